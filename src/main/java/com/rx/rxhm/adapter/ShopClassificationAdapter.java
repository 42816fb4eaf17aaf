package com.rx.rxhm.adapter;

import android.content.Context;

import com.rx.rxhm.activity.AllShopActivity;
import com.rx.rxhm.bin.TwoThreeClassifyGoodBin;

import java.util.List;

/**
 * Sub-categories of one goods category: one row each with its icon and name, as the store
 * categories show them. Tapping a row opens the goods of that sub-category (AllShopActivity reads
 * the "id" and "name" extras).
 */
public class ShopClassificationAdapter extends ClassificationAdapter {

    public ShopClassificationAdapter(Context context, List<TwoThreeClassifyGoodBin.ObjBean> list) {
        super(context, list, AllShopActivity.class);
    }
}
