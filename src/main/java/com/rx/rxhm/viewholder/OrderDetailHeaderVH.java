/*
 * Shows the order's consignee, phone, delivery address and store name at the top of an order
 * detail. The constructor binds the views through ButterKnife, and bindView fills them from an
 * OrderDetailHeader.
 */
package com.rx.rxhm.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.OrderDetail.OrderDetailHeader;

public class OrderDetailHeaderVH extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_order_consignee)
    TextView consigneeTv;
    @BindView(R.id.tv_order_phone)
    TextView phoneTv;
    @BindView(R.id.tv_order_address)
    TextView addressTv;
    @BindView(R.id.tv_order_shop_name)
    TextView shopName;
    @BindView(R.id.rl_order_detail_address)
    RelativeLayout relativeLayout;

    public OrderDetailHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView(OrderDetailHeader header) {
        String consignee = header.getUserAddressReceiveName();
        // When the consignee name is null or empty the whole address block is hidden; it is set
        // visible again otherwise, because reused holders keep their last visibility.
        if (TextUtils.isEmpty(consignee)){
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        consigneeTv.setText("收货人：" + consignee);
        phoneTv.setText(header.getUserAddressTelephone());
        // Address is the main address and the detail address joined by one space after the label.
        addressTv.setText("收货地址：" + header.getUserAddressAddress() + " " + header.getUserAddressDetailAddress());
        shopName.setText(header.getStoreName());
    }
}
