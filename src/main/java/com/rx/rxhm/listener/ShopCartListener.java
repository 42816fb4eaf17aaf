/*
 * Holds eight nested callback interfaces for an expandable cart list, split by the marker comments
 * into child-row events and group-row events. Every one passes a position; the two check-change
 * callbacks add a checked flag, and the view callback adds a type string for the implementer to
 * branch on.
 */
package com.rx.rxhm.listener;

/***********************
 * 购物车编辑监听
 */
public class ShopCartListener {
    /**
     * 子条目资源的改变（图片、描述、数量）
     */
    public interface OnExpandChildCheckChangeListener {
        /**
         * Child-level callbacks receive only the parameter named groupPosition; no separate child
         * index is passed.
         */
        void expandChildCheckChangeListener(int groupPosition, boolean isChecked);
    }

    public interface OnExpandChildDeleteListener {
        void expandChildDeleteListener(int groupPosition);
    }

    public interface OnExpandChildReduceListener {
        void expandChildReduceListener(int groupPosition);
    }

    public interface OnExpandChildAddListener {
        void expandChildAddListener(int groupPosition);
    }

    /**** 删除条目或跳转条目（删除事件） ****/
    public interface OnExpandChildViewListener {
        void expandChildViewListener(String Type, int groupPosition);
    }


    /**** 编辑事件****/
    public interface OnExpandGroupChangeListener {
        void expandGroupCheckChangeListener(int groupPosition, boolean isChecked);
    }

    public interface OnExpandGroupEditListener {
        void expandGroupEditListener(int groupPosition);
    }

    public interface OnExpandGroupMerchantListener {
        void expandGroupMerchantListener(int groupPosition);
    }
}
