/*
 * Shows PublicBean entries as item_produces rows with a title, a summary, a picture grid and a
 * creation time, with the control text always hidden. The adapter owns its list from construction.
 * refresh empties that list and appends the new data, loadMore and setData append, and each path
 * ends in a single notifyDataSetChanged. getList exposes the same list object, so outside changes
 * show up only after a notify.
 */
package com.rx.welfare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.welfare.bean.PublicBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublicWelfareProgressAdapter extends BaseAdapter {
    private Context context;
    private List<PublicBean> list;

    public PublicWelfareProgressAdapter(Context context) {
        this.context = context;
        // Starting with an empty list keeps getCount at 0 and lets setData append without a null
        // check.
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows use MyAdapter.MyViewHolder, which binds the same five ids of item_produces.
        MyAdapter.MyViewHolder mvh;
        if (view == null) {
            view = View.inflate(context, R.layout.item_produces, null);
            mvh = new MyAdapter.MyViewHolder(view);
            view.setTag(mvh);
        } else {
            mvh = (MyAdapter.MyViewHolder) view.getTag();
        }
        PublicBean pb = list.get(i);
        mvh.title.setText("" + pb.getTitle());
        mvh.tvDesc.setText("" + pb.getSummary());
        // getSummaryPic must be non-null; "x;y;z" gives three grid entries.
        String[] split = pb.getSummaryPic().split(";");
        mvh.gv.setAdapter(new MyGridViewAdapter(split, context));
        mvh.tvTime.setText("" + pb.getCreateTime());
        // Set on every bind so no row ever shows the control, including recycled ones.
        mvh.tvControl.setVisibility(View.GONE);
        return view;
    }

    public List<PublicBean> getList() {
        return list;
    }

    public void refresh(List<PublicBean> refresh) {
        // Clears the owned list in place before appending, so a refresh with two items leaves
        // exactly two.
        Iterator<PublicBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            // Remove the current element from the iterator and the list.
            iterator.remove();
        }
        setData(refresh);
    }

    public void loadMore(List<PublicBean> loadMore) {
        setData(loadMore);
    }

    /**
     * Appends in order and notifies once; mData1 must be non-null.
     */
    public void setData(List<PublicBean> mData1) {
        for (int i = 0; i < mData1.size(); i++)
            list.add(mData1.get(i));
        notifyDataSetChanged();
    }

    static class MyViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.gv)
        GridView gv;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_control)
        TextView tvControl;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
