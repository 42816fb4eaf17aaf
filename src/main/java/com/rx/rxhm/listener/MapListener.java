/*
 * Groups four single-method callback interfaces; each passes a child position, and the star
 * callback also passes a star count as a string.
 */
package com.rx.rxhm.listener;

/******************************
 * 地图的监听
 */
public class MapListener {
    /**
     * 点赞
     */
    public interface OnMapStarListener {
        void onStarListener(int childPos, String starCount);
    }

    /**
     * 参与购物
     */
    public interface OnMapJoinShopListener {
        void onJoinShopListener(int childPos);
    }

    /**
     * 电话
     */
    public interface OnMapCallListener {
        void onMapCallListener(int childPos);
    }

    /**
     * 跳转地图
     */
    public interface OnGoMapListener {
        void onGoMapListener(int childPos);
    }
}
