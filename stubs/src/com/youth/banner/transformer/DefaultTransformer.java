// Stand-in for Banner (com.youth.banner.transformer.DefaultTransformer): plain sliding pages.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setTranslationX(0f);
    }
}
