package com.rx.rxhm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The two steps of the password screen, one fragment a page; the pager itself does not scroll, so
 * the pages change only from code. Same pages as {@link TabPageIndicatorAdapter}.
 */
public class PwdPageAdapter extends TabPageIndicatorAdapter {

    public PwdPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
