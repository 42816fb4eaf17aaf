/*
 * Runs a WeChat login through ShareSDK and hands the outcome to an Authorize callback.
 * weChatAuthorize looks up the platform, clears any cached authorization and checks that the
 * WeChat client is installed. It then registers the listener and requests authorization and user
 * info. The listener ignores every completion except the user-info action. On that action it
 * copies token, open id, nickname, avatar and gender from the platform's stored data and passes
 * them on. Errors, cancellations and a missing client all go to nuInstall with a message.
 */
package com.rx.rxhm.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ThirdPartyLoginUtils {
    public Authorize authorize;
    private static Context context;
    private String accessToken;
    private String openId;
    private String nickname;
    private String avatar;
    private String gender;
    /**
     * Assigned only in weChatAuthorize, so calling removeAccount before that throws
     * NullPointerException.
     */
    private Platform weChat;

    public ThirdPartyLoginUtils(Context context) {
        ThirdPartyLoginUtils.context = context;
    }

    public void setAuthorize(Authorize authorize) {
        this.authorize = authorize;
    }



    /* 微信登录授权,返回token等信息 */
    public void weChatAuthorize() {
        weChat = ShareSDK.getPlatform(Wechat.NAME);
        removeAccount();
        // On a missing client the callback is told and authorization is not attempted.
        if (!weChat.isClientValid()) {//判断客户端是否安装
            if (authorize != null)
                authorize.nuInstall("您还未安装此应用,暂不支持此功能!");
            return;
        }
        weChat.setPlatformActionListener(platformActionListener);
        weChat.authorize();
        weChat.showUser(null);
    }


    public void removeAccount() {
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);//移除授权状态和本地缓存，下次授权会重新授权
        }
    }

    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform plat, int action, Throwable throwable) {
            if (authorize != null)
                authorize.nuInstall("" + throwable.getMessage());
        }

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
            // Completions of any other action are ignored, because the profile fields are read
            // only for the user-info action.
            if (action != Platform.ACTION_USER_INFOR)
                return;
            accessToken = weChat.getDb().getToken();
            openId = weChat.getDb().getUserId();
            nickname = weChat.getDb().get("nickname");
            avatar = weChat.getDb().getUserIcon();
            gender = weChat.getDb().getUserGender();
            if (authorize != null)
                authorize.authorize(accessToken, openId, nickname, avatar, gender);
        }

        @Override
        public void onCancel(Platform plat, int action) {
            if (authorize != null)
                authorize.nuInstall("取消登录");
        }
    };


    // 授权成功后数据传出方法接口
    public interface Authorize {
        /**
         * Receives the profile values read from the platform's stored data after a successful
         * user-info request.
         */
        void authorize(String accessToken, String openId, String nickname, String avatar, String gender);

        /**
         * Receives every failure case: missing client, platform error text, or cancellation.
         */
        void nuInstall(String message);
    }


}
