/*
 * Stand-in for CheckVersionLib's VersionDialogActivity (com.allenliu.versionchecklib): the screen
 * AVersionService opens when a new version exists. It shows the update dialog, and on confirm
 * downloads the APK with OkHttp into the params' download folder (progress in a dialog and/or a
 * notification, as the params say), then hands the file to the package installer.
 */
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * onCreate reads the params, URL, title and text from the service's extras, then calls dealAPK
 * directly or shows the dialog first. dealAPK reuses "<package name>.apk" in the download folder,
 * or the app's external files folder when none is set, unless a new download is forced. Otherwise
 * it starts one enqueued OkHttp call, and downloadCall blocks a second. The body is written to a
 * ".part" file, which is renamed to the APK name after the stream ends. Worker-thread progress
 * (sent only when the whole percent changes), failure and success are posted to mainHandler and
 * skipped once the activity is destroyed.
 */
public class VersionDialogActivity extends Activity {
    private static final String CHANNEL_ID = "version_update";
    private static final int NOTIFICATION_ID = 0x7e57;

    /** The update dialog; a subclass may replace it with its own in showVersionDialog. */
    protected Dialog versionDialog;

    private VersionParams versionParams;
    private String downloadUrl;
    private String title;
    private String updateMsg;
    private APKDownloadListener apkDownloadListener;
    private CommitClickListener commitClickListener;
    private DialogDismissListener dialogDismissListener;
    private AlertDialog loadingDialog;
    private AlertDialog failDialog;
    private Call downloadCall;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        versionParams = intent.getParcelableExtra(VersionParams.KEY);
        downloadUrl = intent.getStringExtra(AVersionService.EXTRA_DOWNLOAD_URL);
        title = intent.getStringExtra(AVersionService.EXTRA_TITLE);
        updateMsg = intent.getStringExtra(AVersionService.EXTRA_UPDATE_MSG);
        if (versionParams != null && versionParams.isOnlyDownload()) {
            dealAPK();
        } else {
            showVersionDialog();
        }
    }

    /** The update text the check service passed on. */
    public String getVersionUpdateMsg() {
        return updateMsg;
    }

    public void setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
    }

    public void setCommitClickListener(CommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    public void setDialogDimissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    /**
     * Shows the title and update text with a confirm button that starts the download and a cancel
     * button that closes the screen.
     */
    protected void showVersionDialog() {
        versionDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(updateMsg)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (commitClickListener != null) {
                            commitClickListener.onCommitClick();
                        }
                        dealAPK();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .create();
        versionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogDismissListener != null) {
                    dialogDismissListener.dialogDismiss(dialog);
                }
            }
        });
        versionDialog.show();
    }

    /** Offers to retry a failed download. */
    public void showFailDialog() {
        dismissLoading();
        if (failDialog == null) {
            failDialog = new AlertDialog.Builder(this)
                    .setTitle("下载失败")
                    .setMessage("新版本下载失败，是否重试？")
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dealAPK();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        if (!isFinishing()) {
            failDialog.show();
        }
    }

    /** Shows (or updates) the download progress dialog. */
    public void showLoadingDialog(int currentProgress) {
        String text = "正在下载新版本 " + currentProgress + "%";
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this)
                    .setTitle("版本更新")
                    .setMessage(text)
                    .setCancelable(false)
                    .create();
        } else {
            loadingDialog.setMessage(text);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Installs the APK already in the download folder, or downloads it first (always when the
     * params force a new download).
     */
    public void dealAPK() {
        if (versionParams == null || downloadUrl == null || downloadUrl.isEmpty()) {
            onDownloadFailed();
            return;
        }
        File apk = apkFile();
        if (apk.exists() && !versionParams.isForceRedownload()) {
            onDownloaded(apk);
            return;
        }
        download(apk);
    }

    private File apkFile() {
        String folder = versionParams.getDownloadAPKPath();
        File dir = folder == null ? getExternalFilesDir(null) : new File(folder);
        return new File(dir, getPackageName() + ".apk");
    }

    private void download(final File apk) {
        if (downloadCall != null) {
            return;
        }
        if (versionParams.isShowDownloadingDialog()) {
            showLoadingDialog(0);
        }
        showProgressNotification(0);
        Request request = new Request.Builder().url(downloadUrl).build();
        downloadCall = new OkHttpClient().newCall(request);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                File part = new File(apk.getPath() + ".part");
                try {
                    if (!response.isSuccessful() || body == null) {
                        postFailed();
                        return;
                    }
                    File dir = apk.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    postProgress(progress);
                                }
                            }
                        }
                    } finally {
                        out.close();
                    }
                    if (apk.exists()) {
                        apk.delete();
                    }
                    if (!part.renameTo(apk)) {
                        postFailed();
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadCall = null;
                            if (!isDestroyed()) {
                                onDownloaded(apk);
                            }
                        }
                    });
                } catch (IOException e) {
                    part.delete();
                    postFailed();
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (apkDownloadListener != null) {
                    apkDownloadListener.onDownloading(progress);
                }
                if (versionParams.isShowDownloadingDialog()) {
                    showLoadingDialog(progress);
                }
                showProgressNotification(progress);
            }
        });
    }

    private void postFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadCall = null;
                if (!isDestroyed()) {
                    onDownloadFailed();
                }
            }
        });
    }

    private void onDownloadFailed() {
        cancelNotification();
        dismissLoading();
        if (apkDownloadListener != null) {
            apkDownloadListener.onDownloadFail();
        }
        showFailDialog();
    }

    private void onDownloaded(File apk) {
        cancelNotification();
        dismissLoading();
        if (apkDownloadListener != null) {
            apkDownloadListener.onDownloadSuccess(apk);
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(install);
        } catch (RuntimeException e) {
            // No installer can take a file Uri here; the APK stays in the download folder.
        }
        finish();
    }

    private void showProgressNotification(int progress) {
        if (!versionParams.isShowNotification()) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadCall != null) {
            downloadCall.cancel();
            downloadCall = null;
            cancelNotification();
        }
        mainHandler.removeCallbacksAndMessages(null);
        dismissLoading();
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
        super.onDestroy();
    }
}
