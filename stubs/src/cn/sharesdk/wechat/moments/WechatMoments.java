/*
 * Stand-in for ShareSDK's WechatMoments platform (微信朋友圈) in cn.sharesdk.wechat.moments; see framework.Platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
