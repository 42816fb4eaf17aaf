/*
 * Shows a share popup with four rows: QZone, QQ, WeChat Moments and WeChat chat. BasePopupwindow
 * is given the layout from getLayoutId, and the ll_popup view from animationView. Each row hides
 * the popup and shares the content stored by setShareContent as a web page through ShareSDK. That
 * content must be set before a row is tapped. All four platforms report to one listener: success
 * and cancel show a toast right away, and errors pass through a Handler to a toast.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BasePopupwindow;
import com.rx.rxhm.utils.ToastUtil;

import java.util.HashMap;

public class SharePopupwindow extends BasePopupwindow {
    private LinearLayout ll_popup;
    /**
     * Share content set by setShareContent; siteUrl is read only by shareWeixinFriend.
     */
    private String title,titleUrl,text,imageUrl,site,siteUrl;

    /**
     * Message code the listener sends to handler when a share fails.
     */
    private final int SHARE_ERROR=1;

    /**
     * Maps one to one onto the Platform.SHARE_* constants in each share method; the row listeners
     * pass SHARE_WEBPAGE only.
     */
    public enum ShareType{
        SHARE_WEBPAGE,SHARE_IMAGE,SHARE_MUSIC,SHARE_VIDEO
    }
    public SharePopupwindow(Context mContext,View views){
        super(mContext,views);

    }

    @Override
    public void initView(View view) {
        LinearLayout ll_shared_space = (LinearLayout) view.findViewById(R.id.ll_shared_space);
        LinearLayout ll_shared_qq = (LinearLayout) view.findViewById(R.id.ll_shared_qq);
        LinearLayout ll_shared_friend = (LinearLayout) view.findViewById(R.id.ll_shared_friend);
        LinearLayout ll_shared_weixin = (LinearLayout) view.findViewById(R.id.ll_shared_weixin);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        // Each row hides the popup before the share starts; the outcome arrives later through
        // platformActionListener.
        ll_shared_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupWindow();
                shareQzone(ShareType.SHARE_WEBPAGE);
            }
        });
        ll_shared_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupWindow();
                shareQQ(ShareType.SHARE_WEBPAGE);
            }
        });
        ll_shared_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupWindow();
                shareWeixinCircle(ShareType.SHARE_WEBPAGE);
            }
        });
        ll_shared_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupWindow();
                shareWeixinFriend(ShareType.SHARE_WEBPAGE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.popupwindow_share;
    }

    @Override
    public View animationView() {
        return ll_popup;
    }

    /**
     * Stores the values only; a share started without this call sends null fields.
     */
    public void setShareContent(String title, String titleUrl,String text, String imageUrl,String site,String siteUrl){
        this.title = title;
        this.titleUrl = titleUrl;
        this.text = text;
        this.imageUrl = imageUrl;
        this.site = site;
        this.siteUrl = siteUrl;
    }

    public void shareQQ(ShareType shareType){
        // Passes titleUrl, not siteUrl, as the site URL, then sends the params to the QQ platform
        // with the shared listener; a null shareType throws NullPointerException at the switch.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setSite(site);
        sp.setSiteUrl(titleUrl);
        switch (shareType){
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
        }

        Platform platforms = ShareSDK.getPlatform(QQ.NAME);
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp);
    }

    public void shareQzone(ShareType shareType){
        // Same params as shareQQ, sent to QZone.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setSite(site);
        sp.setSiteUrl(titleUrl);
        switch (shareType){
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
        }

        Platform platforms = ShareSDK.getPlatform(QZone.NAME);
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp);
    }

    public void shareWeixinFriend(ShareType shareType){
        // WeChat chat uses a single link, taken from siteUrl, and leaves out titleUrl and site.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(siteUrl);
        switch (shareType){
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
        }

        Platform platforms = ShareSDK.getPlatform(Wechat.NAME);
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp);
    }

    public void shareWeixinCircle(ShareType shareType){
        // Moments differs from shareWeixinFriend only in its link, which is titleUrl rather than
        // siteUrl.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(titleUrl);
        switch (shareType){
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
        }
        Platform platforms = ShareSDK.getPlatform(WechatMoments.NAME);
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp);
    }

    /**
     * One listener for all four platforms; success and cancel show a toast directly, while errors
     * go through handler.
     */
    public PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onError(Platform plat, int action, Throwable throwable) {//失败的callback
            // Every error, whatever its cause, ends in the same "app not installed" toast.
            handler.sendEmptyMessage(SHARE_ERROR);
        }

        @Override
        public void onComplete(Platform plat, int action,
                               HashMap<String, Object> hashMap) {//成功的callback
            ToastUtil.show(mContext, "分享成功了");
        }

        @Override
        public void onCancel(Platform plat, int action) {//取消分享的callback
            ToastUtil.show(mContext, "取消了分享");
        }
    };
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * popup, and handleMessage runs there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHARE_ERROR){
                ToastUtil.show(mContext, "您还未安装此应用，暂不支持此功能");
            }

        }

    };

    /**
     * Dispatches by view id to the same share calls as the row listeners set in initView, hiding
     * the popup first.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hidePopupWindow();
            switch (v.getId()) {
                case R.id.ll_shared_weixin:
                    shareWeixinFriend(ShareType.SHARE_WEBPAGE);
                    break;
                case R.id.ll_shared_friend:
                    shareWeixinCircle(ShareType.SHARE_WEBPAGE);
                    break;
                case R.id.ll_shared_qq:
                    shareQQ(ShareType.SHARE_WEBPAGE);
                    break;
                case R.id.ll_shared_space:
                    shareQzone(ShareType.SHARE_WEBPAGE);
                    break;

            }
        }
    };
}
