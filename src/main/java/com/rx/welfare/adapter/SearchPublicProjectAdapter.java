/*
 * Shows public welfare projects in a ListView from a list the adapter owns and exposes through
 * getList. setData and loadMore append and redraw, while refresh clears first;
 * WeekPublicProjectHomeAdapter inherits all of this. Each row caches its views in a ViewHolder tag
 * and shows title, summary, a love count and the first picture, loaded with Glide.
 */
package com.rx.welfare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.welfare.bean.SearchPublicProjectBin;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益项目搜索结果. getList() 是显示用的列表本身; setData/loadMore 追加, refresh 替换.
 */
public class SearchPublicProjectAdapter extends BaseAdapter {
    private Context context;
    private final List<SearchPublicProjectBin.ObjBean> list = new ArrayList<>();

    public SearchPublicProjectAdapter(Context context) {
        this.context = context;
    }

    public List<SearchPublicProjectBin.ObjBean> getList() {
        return list;
    }

    public void setData(List<SearchPublicProjectBin.ObjBean> data) {
        // Null data appends nothing but still redraws.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void loadMore(List<SearchPublicProjectBin.ObjBean> data) {
        setData(data);
    }

    public void refresh(List<SearchPublicProjectBin.ObjBean> data) {
        // Clearing first makes refresh replace the rows; null data leaves none.
        list.clear();
        setData(data);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_public_project, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SearchPublicProjectBin.ObjBean bean = list.get(position);
        vh.title.setText(bean.getTitle() == null ? "" : bean.getTitle());
        vh.summary.setText(bean.getSummary() == null ? "" : bean.getSummary());
        // A null love count shows as 0.
        vh.love.setText("已收到" + (bean.getLove() == null ? "0" : bean.getLove()) + "份爱心");
        // pic may hold several paths joined by ";" and only the first is shown, so "a.jpg;b.jpg"
        // loads a.jpg; a null pic gives an empty path, which is still passed to Glide with the
        // placeholder.
        String pic = bean.getPic() == null ? "" : bean.getPic().split(";")[0];
        // Loaded on every bind so a recycled row's ImageView is pointed at this row's picture.
        Glide.with(context).load("http://img.example/shop" + pic).placeholder(R.drawable.run).into(vh.pic);
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView title;
        TextView summary;
        TextView love;

        ViewHolder(View view) {
            pic = (ImageView) view.findViewById(R.id.item_public_project_pic);
            title = (TextView) view.findViewById(R.id.item_public_project_title);
            summary = (TextView) view.findViewById(R.id.item_public_project_summary);
            love = (TextView) view.findViewById(R.id.item_public_project_love);
        }
    }
}
