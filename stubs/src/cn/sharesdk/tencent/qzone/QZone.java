/*
 * Stand-in for ShareSDK's QZone platform (QQ空间) in cn.sharesdk.tencent.qzone; see framework.Platform.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
