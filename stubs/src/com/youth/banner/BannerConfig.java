// Stand-in for Banner (com.youth.banner.BannerConfig): the banner's style constants.
package com.youth.banner;

public class BannerConfig {
    /** Banner style without the page dots (any other style value shows them). */
    public static final int NOT_INDICATOR = 0;
}
