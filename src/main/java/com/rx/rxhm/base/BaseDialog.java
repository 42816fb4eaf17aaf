package com.rx.rxhm.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.rx.rxhm.R;

/**
 * A dialog showing one layout, with no title, in the BaseDialog style (transparent background)
 * unless another theme is given.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutId) {
        this(context, R.style.BaseDialog, layoutId);
    }

    public BaseDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
