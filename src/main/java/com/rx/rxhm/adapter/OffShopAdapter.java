package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture carousel of the goods and store detail screens. The caller builds one ImageView per
 * picture path (views and paths in the same order) and loads the pictures into them; the pages
 * reuse those views. With three or more pictures the pager turns without end: page p shows view
 * p % size, which is why the callers may start at a large page and map positions back the same
 * way. With fewer pictures the pages are just the pictures.
 */
public class OffShopAdapter extends PagerAdapter {

    private List<ImageView> images;
    /**
     * The page each view was last added for. A view is shared by many pages, so it is removed only
     * by the page that still holds it.
     */
    private Map<View, Integer> shownAt = new HashMap<>();

    public OffShopAdapter(Context context, List<ImageView> images, String[] paths) {
        this.images = images;
    }

    private boolean endless() {
        return images != null && images.size() >= 3;
    }

    @Override
    public int getCount() {
        if (images == null || images.isEmpty()) {
            return 0;
        }
        return endless() ? Integer.MAX_VALUE : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = images.get(position % images.size());
        ViewGroup parent = (ViewGroup) iv.getParent();
        if (parent != null) {
            parent.removeView(iv);
        }
        container.addView(iv);
        shownAt.put(iv, position);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        Integer current = shownAt.get(view);
        if (current != null && current == position) {
            container.removeView(view);
            shownAt.remove(view);
        }
    }
}
