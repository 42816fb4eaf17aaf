/*
 * Shows PublicBean entries as item_produces rows, each with a title, a summary, a grid of summary
 * pictures and a creation time. getView reuses the MyViewHolder kept in a recycled row's tag,
 * fills it from the list and shows the control text only on the last row. Tapping that control
 * opens PublicWelfareProgress with the id, title and src given to the constructor. refresh,
 * loadMore and setData all change the constructor's list in place and then notify the attached
 * view.
 */
package com.rx.welfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.welfare.activity.PublicWelfareProgress;
import com.rx.welfare.bean.PublicBean;

import java.util.Iterator;
import java.util.List;

public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<PublicBean> list;
    /**
     * id, title and src are only read when building the extras for PublicWelfareProgress.
     */
    private String id;
    private String src;
    private String title;

    public MyAdapter(List<PublicBean> list, Context context, String id, String title, String src) {
        this.list = list;
        this.context = context;
        this.id=id;
        this.title=title;
        this.src=src;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem, getView and setData still dereference it.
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
        MyAdapter.MyViewHolder mvh;
        // A new row is inflated and bound once; after that its holder travels in the view tag, so
        // findViewById work is not repeated on scroll.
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
        // getSummaryPic must be non-null; a value such as "a.jpg;b.jpg" yields two entries and so
        // two grid cells.
        String[] split = pb.getSummaryPic().split(";");
        mvh.gv.setAdapter(new MyGridViewAdapter(split, context));
        mvh.tvTime.setText("" + pb.getCreateTime());
        // Both branches are needed because a recycled row may come from the last position with the
        // control still visible; with 3 items only position 2 shows it.
        if (i==list.size()-1){
            mvh.tvControl.setVisibility(View.VISIBLE);
        }else
        {
            mvh.tvControl.setVisibility(View.GONE);
        }

        // The listener is set on every row, hidden or not, and reads the adapter's fields rather
        // than the row's bean.
        mvh.tvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PublicWelfareProgress.class);
                intent.putExtra("title",title);
                intent.putExtra("src",src);
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Emptying through the iterator clears the same list object the caller passed in, so the
     * caller sees it empty too.
     */
    public void refresh(List<PublicBean> refresh) {
        Iterator<PublicBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            // Remove the current element from the iterator and the list.
            iterator.remove();
        }
        setData(refresh);
    }

    public void loadMore(List<PublicBean> loadmoredata) {
        setData(loadmoredata);
    }

    /**
     * Appends each element in order and notifies once at the end; mData1 must be non-null.
     */
    public void setData(List<PublicBean> mData1) {
        for (int i = 0; i < mData1.size(); i++)
            list.add(mData1.get(i));
        notifyDataSetChanged();
    }

    /**
     * PublicWelfareProgressAdapter also uses this holder for the same layout.
     */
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
