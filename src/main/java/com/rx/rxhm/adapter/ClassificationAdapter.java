/*
 * Binds a list of category beans to rows and turns a tap into a screen launch. Each getView reuses
 * the row and its ViewHolder and fills the name and icon from the bean at that position. It then
 * sets a new click listener that captures that bean, so the launched screen always gets the id and
 * name of the row currently shown. The screen to open is fixed at construction.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.AllActivity;
import com.rx.rxhm.bin.GetMoreClassifyStore;

import java.util.List;

/**
 * Store categories: one row a category with its icon and name. Tapping a row opens the stores of
 * that category (AllActivity reads the "id" and "name" extras).
 */
public class ClassificationAdapter extends BaseAdapter {

    private Context context;
    private List<GetMoreClassifyStore.ObjBean> list;

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;

        ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_store_classification_pic);
            tvName = (TextView) view.findViewById(R.id.tv_store_classification_name);
        }
    }

    /**
     * Activity class launched by row taps; it is AllActivity unless a subclass passes another.
     */
    private Class<?> target;

    public ClassificationAdapter(Context context, List<GetMoreClassifyStore.ObjBean> list) {
        this(context, list, AllActivity.class);
    }

    /** target: the screen a tapped row opens with its "id" and "name". */
    protected ClassificationAdapter(Context context, List<GetMoreClassifyStore.ObjBean> list, Class<?> target) {
        this.context = context;
        this.list = list;
        this.target = target;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty. The list calls getItem and getView only for positions
        // below this count.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_store_classification, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetMoreClassifyStore.ObjBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // The icon URL is the fixed host prefix followed directly by the bean's picPath, with no
        // separator added. The placeholder shows until the load finishes.
        Glide.with(context).load("http://img.mall.example/shop" + bean.getPicPath())
                .placeholder(R.drawable.jiazaishibai)
                .into(holder.ivPic);
        // Replaced on every bind, because a recycled row would otherwise still open the category
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, target);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
