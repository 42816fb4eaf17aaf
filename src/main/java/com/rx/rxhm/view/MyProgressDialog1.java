package com.rx.rxhm.view;

import android.app.Activity;
import android.content.Context;

/**
 * Loading dialog: a spinner with the given text under it (the text is hidden when empty). It is
 * built once and can be shown and dismissed any number of times. Built as {@link ProgressBarDialog}.
 */
public class MyProgressDialog1 extends ProgressBarDialog {

    private Context context;

    public MyProgressDialog1(Context context, String message) {
        super(context, message, 110);
        this.context = context;
    }

    /**
     * Does nothing while the owning activity is finishing, since its window can no longer take a
     * dialog.
     */
    @Override
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }
}
