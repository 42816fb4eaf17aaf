package com.rx.rxhm.adapter;

import android.content.Context;

import java.util.List;

/**
 * Similar goods of the offline priced goods screen; the same rows as {@link OffLineSimilarGoodsAdapter}.
 */
public class OffLineMoneySimilarGoodsAdapter extends OffLineSimilarGoodsAdapter {

    public OffLineMoneySimilarGoodsAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
