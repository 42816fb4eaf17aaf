/*
 * Replaces the update library's version dialog with a custom one and receives the library's
 * callbacks. onCreate reads the VersionParams extra and registers this activity as the download,
 * commit-click and dialog-dismiss listener. showVersionDialog fills a BaseDialog from the update
 * message: cancel closes the screen, and confirm hands off to the library's dealAPK.
 */
package com.rx.rxhm.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.allenliu.versionchecklib.core.VersionParams;
import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseDialog;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.io.File;

public class VersionActivity extends VersionDialogActivity implements CommitClickListener, DialogDismissListener, APKDownloadListener {
    private VersionParams versionParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionParams = getIntent().getParcelableExtra("VERSION_PARAMS_KEY");
        // Registering this activity for all three callbacks routes the library's events to the
        // handlers below, most of which are empty.
        setApkDownloadListener(this);
        setCommitClickListener(this);
        setDialogDimissListener(this);
    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadSuccess(File file) {

    }

    @Override
    public void onDownloadFail() {

    }

    @Override//立即更新
    public void onCommitClick() {

        // Only shows a toast; the confirm button in showVersionDialog calls dealAPK directly.
        ToastUtil.show_short(this, "正在更新");
    }


    @Override
    public void dialogDismiss(DialogInterface dialog) {

    }

    @Override
    protected void showVersionDialog() {
        int width = ScreenUtils.getScreenWidth(this) * 2 / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        versionDialog = new BaseDialog(this, R.layout.dialog_update);
        TextView tv_app_Info = (TextView) versionDialog.findViewById(R.id.tv_app_info);
        TextView tv_update_message = (TextView) versionDialog.findViewById(R.id.tv_update_message);
        CheckBox cb_app_ignore = (CheckBox) versionDialog.findViewById(R.id.cb_app_ignore);
        final TextView tv_update_cancel = (TextView) versionDialog.findViewById(R.id.tv_update_cancel);
        final TextView tv_update_sure = (TextView) versionDialog.findViewById(R.id.tv_update_sure);

        // 版本信息格式："版本号;更新说明"
        String msg = getVersionUpdateMsg();
        // Example: "2.1.0;Bug fixes" gives strings[0] "2.1.0" and strings[1] "Bug fixes"; a
        // message without ';' gives one element, so the update text becomes empty.
        String[] strings = msg.split(";");
        tv_app_Info.setText("最新版本：" + strings[0]);
        tv_update_message.setText(strings.length > 1 ? strings[1] : "");

        tv_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling dismisses the dialog and then closes the activity, so nothing further
                // happens on this screen.
                versionDialog.dismiss();
                finish();

            }
        });
        tv_update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before dealAPK so it no longer covers the library's
                // follow-up UI.
                versionDialog.dismiss();
                dealAPK();

            }
        });
        versionDialog.show();
    }

    @Override
    public void showFailDialog() {
        super.showFailDialog();
    }

    @Override
    public void showLoadingDialog(int currentProgress) {
        super.showLoadingDialog(currentProgress);
    }
}
