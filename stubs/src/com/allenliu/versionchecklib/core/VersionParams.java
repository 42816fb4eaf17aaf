/*
 * Stand-in for CheckVersionLib's VersionParams (com.allenliu.versionchecklib): the settings of one
 * update check, built with VersionParams.Builder and handed (as a Parcelable) to the check service
 * and the update dialog activity.
 */
package com.allenliu.versionchecklib.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;

/**
 * Builder fills one VersionParams instance, and build returns that same object, so setters called
 * after build still change it. writeToParcel and createFromParcel must keep the same field order:
 * the strings, then the long, then four ints holding 1 or 0 flags. The request method travels as
 * its enum name and the two classes as their names. Class.forName turns those names back into
 * classes, so a class that cannot be found comes back null. The defaults are GET,
 * VersionDialogActivity, a pause of -1 (no retry) and both progress displays on.
 */
public class VersionParams implements Parcelable {
    /** Intent extra under which the params travel (read by the app's VersionActivity). */
    static final String KEY = "VERSION_PARAMS_KEY";

    private String requestUrl;
    private HttpRequestMethod requestMethod = HttpRequestMethod.GET;
    private String downloadAPKPath;
    private Class<?> customDownloadActivityClass = VersionDialogActivity.class;
    private Class<?> service;
    private long pauseRequestTime = -1L;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private boolean showNotification = true;
    private boolean onlyDownload;

    private VersionParams() {
    }

    String getRequestUrl() {
        return requestUrl;
    }

    HttpRequestMethod getRequestMethod() {
        return requestMethod;
    }

    String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    Class<?> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    Class<?> getService() {
        return service;
    }

    long getPauseRequestTime() {
        return pauseRequestTime;
    }

    boolean isForceRedownload() {
        return forceRedownload;
    }

    boolean isShowDownloadingDialog() {
        return showDownloadingDialog;
    }

    boolean isShowNotification() {
        return showNotification;
    }

    boolean isOnlyDownload() {
        return onlyDownload;
    }

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setRequestMethod(HttpRequestMethod requestMethod) {
            params.requestMethod = requestMethod;
            return this;
        }

        /** Folder the APK is downloaded into (ends with a separator). */
        public Builder setDownloadAPKPath(String downloadAPKPath) {
            params.downloadAPKPath = downloadAPKPath;
            return this;
        }

        /** The activity that shows the update dialog and downloads the APK. */
        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        /** The service that requests the URL and reads the answer. */
        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        /** Milliseconds before a failed request is tried again; 0 or less means never. */
        public Builder setPauseRequestTime(long pauseRequestTime) {
            params.pauseRequestTime = pauseRequestTime;
            return this;
        }

        /** Download again even when the APK is already in the download folder. */
        public Builder setForceRedownload(boolean forceRedownload) {
            params.forceRedownload = forceRedownload;
            return this;
        }

        public Builder setShowDownloadingDialog(boolean showDownloadingDialog) {
            params.showDownloadingDialog = showDownloadingDialog;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        /** When true the dialog activity skips the update dialog and downloads at once. */
        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestUrl);
        dest.writeString(requestMethod == null ? null : requestMethod.name());
        dest.writeString(downloadAPKPath);
        dest.writeString(customDownloadActivityClass == null ? null : customDownloadActivityClass.getName());
        dest.writeString(service == null ? null : service.getName());
        dest.writeLong(pauseRequestTime);
        dest.writeInt(forceRedownload ? 1 : 0);
        dest.writeInt(showDownloadingDialog ? 1 : 0);
        dest.writeInt(showNotification ? 1 : 0);
        dest.writeInt(onlyDownload ? 1 : 0);
    }

    public static final Creator<VersionParams> CREATOR = new Creator<VersionParams>() {
        @Override
        public VersionParams createFromParcel(Parcel in) {
            VersionParams p = new VersionParams();
            p.requestUrl = in.readString();
            String method = in.readString();
            p.requestMethod = method == null ? null : HttpRequestMethod.valueOf(method);
            p.downloadAPKPath = in.readString();
            p.customDownloadActivityClass = classFor(in.readString());
            p.service = classFor(in.readString());
            p.pauseRequestTime = in.readLong();
            p.forceRedownload = in.readInt() == 1;
            p.showDownloadingDialog = in.readInt() == 1;
            p.showNotification = in.readInt() == 1;
            p.onlyDownload = in.readInt() == 1;
            return p;
        }

        @Override
        public VersionParams[] newArray(int size) {
            return new VersionParams[size];
        }
    };

    private static Class<?> classFor(String name) {
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
