/*
 * Wraps a BaseDialog built from the dialog_redpacket layout. customVersionDialogTwo creates the
 * dialog, looks up its views into the public fields and shows it. Callers fill the text and attach
 * listeners after that call, because the fields are null before it.
 */
package com.rx.rxhm.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseDialog;

public class RedPacketDialog {
    protected Dialog redPacketDialog;
    public TextView tvNum;
    public TextView tvSubTitle;
    public TextView tvSummary;
    public TextView tvTitle;
    public Button btnGet;
    public ImageView imgCannel;


    /**
     * Each call builds a new dialog and replaces the field, so dissmiss afterwards closes only the
     * most recent one.
     */
    public void customVersionDialogTwo(Context mContext){
        redPacketDialog = new BaseDialog(mContext,R.style.BaseDialog, R.layout.dialog_redpacket);
        tvNum = (TextView) redPacketDialog.findViewById(R.id.tvNum);
        tvSubTitle = (TextView) redPacketDialog.findViewById(R.id.tvSubTitle);
        tvSummary = (TextView) redPacketDialog.findViewById(R.id.tvSummary);
        tvTitle = (TextView) redPacketDialog.findViewById(R.id.tvTitle);
        btnGet = (Button) redPacketDialog.findViewById(R.id.btn_Get);
        imgCannel = (ImageView) redPacketDialog.findViewById(R.id.imgCannel);
        redPacketDialog.show();
    }
    public void dissmiss(){
        // Guards calls made before any dialog was built.
        if (redPacketDialog!=null){
            redPacketDialog.dismiss();
        }
    }
}
