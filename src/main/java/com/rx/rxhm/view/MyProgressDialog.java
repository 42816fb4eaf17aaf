/*
 * Shows a cancelable Dialog with an animated image and a text message, built from the
 * view_progress layout, and hides it again. showDialog inflates the layout, binds its views into
 * the fields and starts the animation. Only then does it dismiss any earlier dialog and create and
 * show the new one. dismiss hides whichever dialog the field currently holds.
 */
package com.rx.rxhm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;

public class MyProgressDialog {
    /**
     * Used for inflating the layout, loading the animation and constructing the Dialog.
     */
    private Context context;
    @BindView(R.id.ll_progress)
    LinearLayout linearLayout;
    @BindView(R.id.iv_load)
    ImageView load;
    @BindView(R.id.tv_loading)
    TextView msg;

    private Dialog dialog;

    public MyProgressDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a fresh layout and a new Dialog; an earlier dialog held in the field is
     * dismissed before being replaced.
     */
    public void showDialog(String message) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_progress, null);
        ButterKnife.bind(this, v);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_progress);
        // A linear interpolator keeps the animation speed constant, so repeated cycles run at a
        // steady rate without easing at each end.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        load.startAnimation(animation);
        msg.setText(message);
        // This runs before the field is overwritten; otherwise the older dialog could no longer be
        // reached and would stay on screen.
        dismiss();
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        // The bound ll_progress view, not the inflated root v, becomes the dialog content, sized
        // to wrap its children.
        dialog.setContentView(linearLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public void dismiss() {
        // This does nothing before the first showDialog. The field still holds the dialog after
        // dismissal, so calling again dismisses the same dialog once more.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
