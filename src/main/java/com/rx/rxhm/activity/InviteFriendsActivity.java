/*
 * Shows a QR code screen in one of two modes chosen by the "EWM" intent extra: a personal sign-up
 * invite or a store payment code. initView fills the labels for the mode and starts
 * createChineseQRCode, whose background task encodes the text and stores the resulting bitmap in
 * bmp. The send button then either opens the share popup (person mode) or writes bmp to external
 * storage on a worker thread (store mode). That thread reports success or failure back through
 * handler so the button can be re-enabled, and onDestroy recycles bmp and drops queued handler
 * messages.
 */
package com.rx.rxhm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.SharePopupwindow;
import com.rx.rxhm.view.TitleBarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsActivity extends BastActivity implements View.OnClickListener {

    /**
     * Latest generated QR bitmap; it stays null until the encode task succeeds, so the store save
     * path checks it before use.
     */
    private Bitmap bmp;
    /**
     * Sign-up link built only in person mode; the copy button puts it on the clipboard, and it
     * stays null in store mode, where copy is hidden.
     */
    private String str;
    @BindView(R.id.fl_invite)
    LinearLayout fl;
    @BindView(R.id.ll_popQRCode)
    LinearLayout ll;
    @BindView(R.id.tv_qrcode_title)
    TextView tvStoreName;
    @BindView(R.id.tvShopName_popQRCode)
    TextView tvShopName;
    @BindView(R.id.ivCode_popQRCode)
    ImageView ivCode;
    @BindView(R.id.tvSendFriend_popQRCode)
    TextView tvSendFriend;
    @BindView(R.id.tvCopy_popQRCode)
    TextView copy;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.tv_ewm_note)
    TextView note;
    @BindView(R.id.title_ewm)
    TitleBarView titleBarView;

    private SharePopupwindow mSharePopupwindow;

    /**
     * Either "PERSON" or "STORE"; any other value leaves the layout defaults in place, generates
     * no code, and makes the send button do nothing.
     */
    private String type;//二维码的类型

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        fl.getBackground().setAlpha(150);//设置背景透明度
        // Makes the code image a square half the screen width, e.g. 540 x 540 px on a 1080 px wide
        // screen; the bitmap itself is encoded at 150dp and scaled into this box.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this)/2, ScreenUtils.getScreenWidth(this)/2);
        ivCode.setLayoutParams(params);
        tvSendFriend.setOnClickListener(this);

        // The same "PHONE" extra carries the user name in person mode and the shop id in store
        // mode.
        type = getIntent().getExtras().getString("EWM");
        if (type != null){
            if (type.equals("PERSON")){
                String userName = getIntent().getExtras().getString("PHONE");
                showPerson(userName);
            }else if (type.equals("STORE")){
                String shopId = getIntent().getExtras().getString("PHONE");
                showStore(shopId);
            }
        }
    }

    private void showPerson(String userName){
        titleBarView.setTitleText("我的二维码");
        tvShopName.setText("邀请您加入");
        tvStoreName.setText("发送二维码");
        tvSendFriend.setText("发送好友");
        copy.setOnClickListener(this);
        // The user name is Base64 encoded for the query; trim removes the trailing line break that
        // Base64.DEFAULT appends, e.g. "abc" encodes to "YWJj\n" and becomes "YWJj".
        String name = Base64.encodeToString(userName.getBytes(), Base64.DEFAULT);
        str = Constant.WXPAYS+ "/signup/?name=" + name.trim();
        createChineseQRCode("邀请您加入",str);
    }

    private void showStore(String shopId){
        titleBarView.setTitleText("我的收款码");
        tvShopName.setText("扫二维码即可向我付钱");
        tvStoreName.setText("二维码收款");
        tvSendFriend.setText("保存收款码");
        note.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        copy.setVisibility(View.GONE);
        // The store code content is the shop id prefixed with "&", not a URL, e.g. shop id "12"
        // encodes "&12"; str is not set in this mode.
        createChineseQRCode("扫二维码即可向我付钱","&"+shopId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvCopy_popQRCode:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建Uri型ClipData
                ClipData mClipData = ClipData.newRawUri("Label", Uri.parse(str));
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(this,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                break;

            case R.id.tvSendFriend_popQRCode:
                if ("PERSON".equals(type)){
                    showShare();
                }else if ("STORE".equals(type)){
                    if (bmp != null){
                        // Saving runs off the main thread; the button is disabled until handler
                        // re-enables it on either result message.
                        tvSendFriend.setClickable(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveImageToGallery(bmp);
                            }
                        }).start();
                    }else {
                        ToastUtil.show_short(this,"图片不存在！");
                    }
                }
                break;
        }
    }


    // 首先保存图片
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "MerchantCode");
        // mkdir creates only this one folder at the external storage root, and its result is not
        // checked, so a failure surfaces as FileNotFoundException below.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "two-dimensional-code.jpg";

        File file = new File(appDir, fileName);
        // The file name is fixed, so each save replaces the previous image and only the latest
        // code is kept.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            synchronized (bmp) {
                if (bmp.isRecycled()) {
                    throw new IOException("Bitmap recycled");
                }
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
            fos.close();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            // Message 1 makes handler re-enable the button and show the save-failed toast;
            // returning here skips the media scan.
            handler.sendEmptyMessage(1);
            return;
        }catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 再次刷新图库，相册即可显示
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
        // Message 0 reports success; a message is sent because this method runs on a worker
        // thread, while the toast and button must be updated on the thread that owns handler.
        handler.sendEmptyMessage(0);

    }

    /**
     * shopName only drives the caption text; ewm is the exact content encoded into the code.
     */
    private void createChineseQRCode(final String shopName, final String ewm) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encodes at a 150dp edge converted to pixels for this screen's density.
                return QRCodeEncoder.syncEncodeQRCode(ewm, BGAQRCodeUtil.dp2px(InviteFriendsActivity.this, 150));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed; bmp then keeps its previous value (null on
                // first run), so a store save reports the image as missing.
                if (bitmap != null) {
                    ivCode.setImageBitmap(bitmap);
                    // An empty caption hides the label with INVISIBLE, which keeps its space in
                    // the layout.
                    if (!shopName.equals("")) {
                        tvShopName.setVisibility(View.VISIBLE);
                        tvShopName.setText(shopName);
                    } else {
                        tvShopName.setVisibility(View.INVISIBLE);
                    }
                    bmp = bitmap;
                } else {
                    ToastUtil.show_short(InviteFriendsActivity.this, "生成中文二维码失败");
                }
            }
        }.execute();
    }


    /**
     * Receives the save result from the worker thread; what 0 is success and 1 is failure, and
     * both re-enable the send button first.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            tvSendFriend.setClickable(true);
            switch (msg.what){
                case 0:
                    ToastUtil.show_short(InviteFriendsActivity.this, "保存成功！");
                    break;
                case 1:
                    ToastUtil.show_short(InviteFriendsActivity.this, "保存失败！");
                    break;
            }
        }
    };

    //分享给好友弹窗
    private void showShare() {
        // Sharing proceeds only when LoginJudge.startLogin returns false.
        if (!LoginJudge.startLogin(this)) {
            // The stored token is a JSON string; phone is read from users.userName, and on a parse
            // error phone stays empty, so an empty name is encoded.
            String string = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            String phone = "";
            try {
                JSONObject jsonObject = new JSONObject(string);
                phone = jsonObject.getJSONObject("users").getString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String name = Base64.encodeToString(phone.getBytes(), Base64.DEFAULT);
            // The shared link is built from the logged-in account, not from the PHONE extra used
            // for the displayed code.
            String shareWeb = Constant.WXPAYS + "/signup/?name=" + name.trim();
            // The popup is created once and reused on later taps.
            if (mSharePopupwindow == null) {
                mSharePopupwindow = new SharePopupwindow(this, tvSendFriend);
            }
            mSharePopupwindow.setShareContent(getString(R.string.red_packets_title), shareWeb, getString(R.string.red_packets_content), "http://api.shop.example/rxshop/upload/logo.png", getString(R.string.red_packets_title), shareWeb);
            mSharePopupwindow.showPopupWindow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap memory; the isRecycled check avoids recycling twice.
        if (bmp != null) {
            synchronized (bmp) {
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
        if (handler != null){
            // Passing null clears every message already queued for this handler, so a queued save
            // result is not delivered to the destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
