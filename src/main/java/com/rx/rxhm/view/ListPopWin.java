/*
 * A PopupWindow with a ListView field lv that stays null until ButterKnife binds this window
 * against a view holding lv_popup; the constructor does no binding.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.rx.rxhm.R;

public class ListPopWin extends PopupWindow {

    @BindView(R.id.lv_popup)
    ListView lv;

    public ListPopWin(Context context) {
        super(context);
    }
}
