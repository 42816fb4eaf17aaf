/*
 * Adds nothing of its own; paging, refresh and row binding all come from
 * SearchPublicProjectAdapter.
 */
package com.rx.welfare.adapter;

import android.content.Context;

/**
 * 本周公益项目列表; 行与搜索结果相同 ({@link SearchPublicProjectAdapter}).
 */
public class WeekPublicProjectHomeAdapter extends SearchPublicProjectAdapter {

    public WeekPublicProjectHomeAdapter(Context context) {
        super(context);
    }
}
