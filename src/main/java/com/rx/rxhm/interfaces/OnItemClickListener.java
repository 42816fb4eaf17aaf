/*
 * Click callback passing a type tag, payload object and position.
 */
package com.rx.rxhm.interfaces;

/**********************
 * 点击事件监听接口
 ***********************/
public interface OnItemClickListener {
    void onItemClick(String type, Object object, int position);
}
