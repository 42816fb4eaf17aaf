/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): one share / sign-in platform. The
 * platforms' client apps are not installed here, so share, authorize and showUser never succeed:
 * each reports onError (client missing) to the listener on the main thread, and nobody is ever
 * signed in.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_VIDEO = 6;

    private static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean authorizing;

    protected Platform(String name) {
        this.name = name;
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String site;
        private String siteUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's client app is installed: never, here. */
    public boolean isClientValid() {
        return false;
    }

    /** Whether a sign-in is stored: never, here. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        reportClientMissing(ACTION_SHARE);
    }

    public void authorize() {
        authorizing = true;
        reportClientMissing(ACTION_AUTHORIZING);
    }

    /**
     * Reading the user needs a sign-in first; while one is under way its outcome is the answer,
     * otherwise the missing client is reported.
     */
    public void showUser(String account) {
        if (!authorizing) {
            reportClientMissing(ACTION_USER_INFOR);
        }
    }

    private void reportClientMissing(final int action) {
        final PlatformActionListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                authorizing = false;
                if (l != null) {
                    l.onError(Platform.this, action,
                            new Throwable(name + " 客户端未安装"));
                }
            }
        });
    }
}
