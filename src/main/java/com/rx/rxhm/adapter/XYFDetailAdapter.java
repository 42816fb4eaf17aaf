/*
 * Binds XYFDetailBean items into item_xyf_detail rows through BaseQuickAdapter, setting the from,
 * number and time text on each row. The list given to the constructor goes to the base adapter and
 * is also kept here. LoadMoreData appends to that same object, and getList returns it.
 */
package com.rx.rxhm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rx.rxhm.R;
import com.rx.rxhm.bean.XYFDetailBean;

import java.util.ArrayList;
import java.util.List;

public class XYFDetailAdapter extends BaseQuickAdapter<XYFDetailBean, BaseViewHolder> {

    private List<XYFDetailBean> xyfDetailBeanList = new ArrayList<>();

    public XYFDetailAdapter(List<XYFDetailBean> data) {
        super(R.layout.item_xyf_detail, data);
        xyfDetailBeanList = data;
    }

    public List<XYFDetailBean> getList() {
        return xyfDetailBeanList;
    }

    //上拉加载更多
    public void LoadMoreData(List<XYFDetailBean> data) {
        // A null batch is skipped, but the list is still redrawn.
        if (data != null) {
            xyfDetailBeanList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, XYFDetailBean item) {
        helper.setText(R.id.tv_xyf_from, item.getFrom())
                .setText(R.id.tv_xyf_number, item.getNumber())
                .setText(R.id.tv_xyf_time, item.getTime());

    }
}
