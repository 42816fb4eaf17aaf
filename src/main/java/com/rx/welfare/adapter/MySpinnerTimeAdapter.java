/*
 * Adds no behaviour: it passes the month strings and context straight to MySpinnerAdapter, whose
 * rows it uses unchanged.
 */
package com.rx.welfare.adapter;

import android.content.Context;

import com.rx.exchange.adapter.MySpinnerAdapter;

import java.util.List;

/**
 * 捐赠记录的月份下拉框: 每行一个月份文字; 与兑换门店下拉框 ({@link MySpinnerAdapter}) 同一做法.
 */
public class MySpinnerTimeAdapter extends MySpinnerAdapter {

    public MySpinnerTimeAdapter(List<String> list, Context context) {
        super(list, context);
    }
}
