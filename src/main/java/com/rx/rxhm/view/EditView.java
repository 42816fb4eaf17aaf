package com.rx.rxhm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Plain search input box (an EditText) used on the friends screen.
 */
public class EditView extends EditText {

    public EditView(Context context) {
        super(context);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
