// Stand-in for Banner (com.youth.banner.listener.OnBannerListener): told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
