package com.rx.rxhm.glide;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide model of an image on the image server: Glide.with(..).load(new QiNiuImage(url)) loads it
 * through Glide's URL loader (registered for GlideUrl, which this extends). The cache key is the
 * URL without its query, so signed or cache-busting parameters don't make new cache entries.
 */
public class QiNiuImage extends GlideUrl {
    private final String imageUrl;

    public QiNiuImage(String url) {
        super(url);
        this.imageUrl = url;
    }

    @Override
    public String getCacheKey() {
        int query = imageUrl.indexOf('?');
        return query >= 0 ? imageUrl.substring(0, query) : imageUrl;
    }
}
