/*
 * Shows the store name and a stage label at the top of an order card; the views are bound by id in
 * the constructor, and bindView fills them.
 */
package com.rx.rxhm.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.order.OrderHeaderInfo;

/**
 * 上面父Item
 */
public class OrderViewHolderHeader extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_store)TextView store;//商店名
    @BindView(R.id.tv_order_state)TextView state;//state 状态

    View view;
    int type;

    public OrderViewHolderHeader(View itemView,int type) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        view=itemView;
        this.type=type;
    }

    public void bindView(OrderHeaderInfo headerInfo){
        store.setText(headerInfo.getShopName());

        // Only types 0 and 1 set a label; for other types, state keeps whatever text it already
        // had.
        switch (type){
            case 0:
                state.setText("待付款");
                break;
            case 1:
                state.setText("待发货");
                break;
        }
    }
}
