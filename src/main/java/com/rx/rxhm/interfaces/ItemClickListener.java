package com.rx.rxhm.interfaces;

import com.rx.rxhm.bean.QuestionBean;

/**
 * 展开、隐藏子条目的操作点击事件
 */
public interface ItemClickListener {

    /**
     * 展开子条目
     *
     * @param questionBean questionBean
     */
    void onExpandChild(QuestionBean questionBean);

    /**
     * 隐藏子条目
     *
     * @param questionBean questionBean
     */
    void onHideChild(QuestionBean questionBean);

}
