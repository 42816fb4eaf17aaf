/*
 * Builds a list with two row kinds: position 0 shows a project summary and its pictures, and each
 * later position shows a nested list of entries. getViewTypeCount and getItemViewType tell the
 * ListView which kind a recycled row belongs to, so getView can cast the view tag to the matching
 * holder. Position 0 reads a Map from the first element of the first inner list; every later
 * position hands its whole inner list to a new MyAdapter together with the id, title and src held
 * here.
 */
package com.rx.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.view.MyListView;

import java.util.List;
import java.util.Map;

public class PublicDetailsAdapter extends BaseAdapter {
    /**
     * Element 0 must hold a list whose first entry is a Map with projectSummary and summaryPic
     * keys; every later element is passed on as a list of PublicBean.
     */
    private List<List> list;
    private Context context;
    private LayoutInflater mInflater;
    private String id;
    private String title;
    private String src;

    public PublicDetailsAdapter(Context context, List<List> list, String id, String title, String src) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.id = id;
        this.title = title;
        this.src = src;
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With this rule and two view types, a convertView arriving for position 0 was always
        // built from item_public_desc, so the ViewHolder cast is sound.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        MyViewHolder mvh;
        int type = getItemViewType(i);
        switch (type) {
            case 0:
                if (view == null) {
                    view = mInflater.inflate(R.layout.item_public_desc, null);
                    vh = new ViewHolder(view);
                    view.setTag(vh);
                } else {
                    vh = (ViewHolder) view.getTag();
                }
                // This always reads list.get(0); it does not use i, because only position 0
                // reaches this case.
                List child = list.get(0);
                Map<String, String> map = (Map<String, String>) child.get(0);

                String projectSummary = map.get("projectSummary");
                vh.itemPublicDescs.setText(projectSummary);
                String summaryPic = map.get("summaryPic");
                // summaryPic must be present in the map; "a;b" becomes two picture entries for
                // MyListViewAdapter.
                String[] split = summaryPic.split(";");
                vh.itemPublicSrc.setAdapter(new MyListViewAdapter(context, split));
                break;

            case 1:
                if (view == null) {
                    view = View.inflate(context, R.layout.item_list, null);
                    mvh = new MyViewHolder(view);
                    view.setTag(mvh);
                } else {
                    mvh = (MyViewHolder) view.getTag();
                }
                // The raw inner list goes to MyAdapter unchecked, so its elements must really be
                // PublicBean or a cast fails later in MyAdapter.getView.
                List list1 = list.get(i);
                // A new MyAdapter is built on every bind, and MyAdapter's refresh or setData would
                // change this inner list in place.
                mvh.itemMlv.setAdapter(new MyAdapter(list1, context, id, title, src));
                break;
        }

        return view;
    }

    static class MyViewHolder {
        @BindView(R.id.tv_baoming)
        TextView tvBaoming;
        @BindView(R.id.item_mlv)
        MyListView itemMlv;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_baoming)
        TextView tvBaoming;
        @BindView(R.id.item_public_descs)
        TextView itemPublicDescs;
        @BindView(R.id.item_public_src)
        MyListView itemPublicSrc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
