/*
 * Shows toasts through two static instances, each created lazily. show_short, show_long and the
 * three-argument show share a plain text toast. show, showSuccess, showError and showWarning use a
 * centered custom-layout toast with an optional icon. Each call updates and re-shows the same
 * instance rather than creating a new one. Both are created from the application context, so the
 * static fields do not keep a passed-in activity alive.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rx.rxhm.R;

public class ToastUtil {

    /**
     * Plain toast, created by the first show_short, show_long or three-argument show call and
     * reused afterwards.
     */
    private static Toast mToast;

    /**
     * toastRoot, iv_photo and tv_message stay null until initToast first runs; showMessage and
     * setImage use iv_photo, so they rely on initToast being called first.
     */
    private static View toastRoot;
    private static ImageView iv_photo;
    private static TextView tv_message;
    public static int snackbarHeight = 200;
    public static Toast toastStart;

    private ToastUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static void show_short(Context context, String message){
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            // Reusing the toast swaps its text and resets the duration for this call.
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void show_long(Context context, String message){
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public static void show(Context context, String message, int time) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), message, time);
        } else {
            mToast.setText(message);
            // time goes straight to makeText or setDuration, so it is expected to be
            // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
            mToast.setDuration(time);
        }
        mToast.show();
    }

    public static void show(Context context, int messageResourceId) {
        // Appending "" turns the CharSequence resource text into a String.
        showMessage(context, context.getResources().getText(messageResourceId) + "");
    }

    public static void show(Context context, String message) {
        // Appending "" turns a null message into the text "null".
        showMessage(context, message + "");
    }

    private static void showMessage(Context context, String message) {
        initToast(context, message);
        iv_photo.setVisibility(View.GONE);
    }

    public static void showSuccess(Context context, String message) {
        initToast(context, message);
        setImage(context, R.drawable.icon_success);
    }

    public static void showError(Context context, String message) {
        initToast(context, message);
        setImage(context, R.drawable.icon_error);
    }

    public static void showWarning(Context context, String message) {
        initToast(context, message);
        setImage(context, R.drawable.icon_warning);
    }

    private static void setImage(Context context, int resId) {
        iv_photo.setImageDrawable(context.getResources().getDrawable(resId));
    }

    /**
     * The custom view and toastStart are built once from the application context and reused
     * afterwards.
     */
    private static void initToast(Context context, String message) {
        if (toastRoot == null) {
            toastRoot = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast, null);
            iv_photo = (ImageView) toastRoot.findViewById(R.id.iv_photo);
            tv_message = (TextView) toastRoot.findViewById(R.id.tv_message);
            toastStart = new Toast(context.getApplicationContext());
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.setView(toastRoot);
        }
        // A message equal to this fixed string is dropped without showing anything, although
        // showMessage still hides the icon afterwards.
        if(!"失效的token".equals(message)) {
            tv_message.setText(message);
            toastStart.show();
        }
    }

}
