/*
 * Shows an order's details as a RecyclerView list of mixed rows. setData supplies a list of
 * OrderDetailHeader, OrderDetailCenter and OrderDetailBottom objects, and getItemViewType maps
 * each object's class to a type code. onCreateViewHolder inflates the matching layout and holder
 * for that code, and onBindViewHolder casts the same list element back to its class for that
 * holder. Rows appear in the order of the supplied list, and the context and activity given to the
 * constructor are passed on to the center and bottom holders.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.OrderDetail.OrderDetailBottom;
import com.rx.rxhm.bean.OrderDetail.OrderDetailCenter;
import com.rx.rxhm.bean.OrderDetail.OrderDetailHeader;
import com.rx.rxhm.viewholder.OrderDetailBottomVH;
import com.rx.rxhm.viewholder.OrderDetailCenterVH;
import com.rx.rxhm.viewholder.OrderDetailHeaderVH;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Type codes start at 1, so none of them equals 0, the value the base class's getItemViewType
     * returns by default.
     */
    private int ITEM_HEADER=1;
    private int ITEM_CENTER=2;
    private int ITEM_BOTTOM=3;
    /**
     * setData replaces this list with the caller's list itself, so later changes to the caller's
     * list show up after the next notify.
     */
    private List<Object> objects=new ArrayList<>();
    Context context;
    Activity activity;
    private View mView;
    public OrderDetailAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity=activity;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Object> objectss){
        objects = objectss;
        // Redraws every row, because the adapter does not track which entries changed.
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_HEADER) {
            View view = inflater.inflate(R.layout.item_order_detail_header, parent, false);
            holder = new OrderDetailHeaderVH(view);
        }else if (viewType==ITEM_CENTER){
            View view= inflater.inflate(R.layout.item_order_detail_center, parent, false);
            holder=new OrderDetailCenterVH(view,context);
        }else if (viewType==ITEM_BOTTOM){
            View view=  inflater.inflate(R.layout.item_order_detail_bottom, parent, false);
            holder= new OrderDetailBottomVH(view,context,activity);
        }



        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder picked the holder class from the class of the same element, so each
        // cast below matches the element at this position.
        if (holder instanceof OrderDetailHeaderVH){
            OrderDetailHeader orderDetailHeader = (OrderDetailHeader) objects.get(position);
            OrderDetailHeaderVH orderDetailHeaderVH = (OrderDetailHeaderVH) holder;
            orderDetailHeaderVH.bindView(orderDetailHeader);
        }else if (holder instanceof OrderDetailCenterVH){
            OrderDetailCenter orderDetailCenter = (OrderDetailCenter) objects.get(position);
            OrderDetailCenterVH orderDetailCenterVH = (OrderDetailCenterVH) holder;
            orderDetailCenterVH.bindView(orderDetailCenter);
        }else if (holder instanceof OrderDetailBottomVH){
            OrderDetailBottom orderDetailBottom = (OrderDetailBottom) objects.get(position);
            OrderDetailBottomVH orderDetailBottomVH = (OrderDetailBottomVH) holder;
            orderDetailBottomVH.bindView(orderDetailBottom);
        }

    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows; mView, when set, adds one more row beyond the list.
        int count = objects == null ? 0 : objects.size();
        return mView != null ? count + 1 : count;

    }

    @Override
    public int getItemViewType(int position) {
        // Example: for a list of header, center, center, bottom, positions 0 to 3 give types 1, 2,
        // 2 and 3.
        Object o = objects.get(position);
        if(o instanceof OrderDetailHeader){
            return ITEM_HEADER;
        }else  if(o instanceof OrderDetailCenter){
            return ITEM_CENTER;
        }else if (o instanceof OrderDetailBottom){
            return ITEM_BOTTOM;
        }
        return super.getItemViewType(position);
    }
}
