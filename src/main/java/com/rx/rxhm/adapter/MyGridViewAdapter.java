/*
 * Feeds a grid of category entries, where each cell shows an icon and a name and a tap opens a
 * screen chosen by the category. getView recycles cells through a ViewHolder stored in the view's
 * tag. It loads the icon by posting a Glide request to the UI thread. It also attaches a click
 * handler that routes on the entry's name or on a fixed negative id. The list is kept as passed
 * in, and a null list yields zero cells.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.header.progresslayout.CircleImageView;
import com.rx.exchange.activity.ShoppingMallChangeActivity;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.BeautyActivity;
import com.rx.rxhm.activity.ShoppingMallActivity;
import com.rx.rxhm.activity.ShoppingMallDetailActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.ClassifyBin;
import com.rx.rxhm.glide.QiNiuImage;

import java.util.List;

//分类的gridview适配器
public class MyGridViewAdapter extends BaseAdapter {
    private List<ClassifyBin.ObjBean> list;
    private Context context;

    public MyGridViewAdapter(List<ClassifyBin.ObjBean> data, Context ctx) {
        context = ctx;
        list = data;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            view = View.inflate(context, R.layout.classfiy_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.names.setText("" + list.get(position).getName());
        // context must be an Activity, because it is cast here for runOnUiThread and Glide.
        final Activity activity = (Activity) context;
        final ViewHolder finalVh = vh;
        // 在主线程加载图标
        new Thread() {
            @Override
            public void run() {
                // The thread only posts back to the UI thread, so the Glide request is built and
                // attached there; a placeholder is given but no error image.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Glide.with(activity)
                                .load(new QiNiuImage("http://img.mall.example/shop" + list.get(position).getPicPath()))
                                .placeholder(R.drawable.jiazaishibai)
                                .into(finalVh.src);
                    }
                });
            }
        }.start();
        // Reassigned on every bind so a recycled cell routes by its current position.
        vh.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches are checked in order and the first match wins. The name must be
                // non-null, and the id too whenever the name checks fail. An id of -1, -2 or -3
                // selects the mall, overseas or exchange screen, unless an earlier branch already
                // matched by name. For example, an entry with id -2 and name Imports opens
                // ShoppingMallDetailActivity with id -2 and title Imports. Any entry that matches
                // no branch falls through to BeautyActivity.
                if (list.get(position).getName().equals("购物商城") || list.get(position).getName().equals("商城") || list.get(position).getId().equals("-1")) {
                    //跳转到商城
                    Intent intent = new Intent(context, ShoppingMallActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }else if (list.get(position).getName().equals("海外购") || list.get(position).getName().equals("海外代购") || list.get(position).getId().equals("-2")) {
                    //跳转到海外购
                    Intent spmc = new Intent(MyApplication.getContext(), ShoppingMallDetailActivity.class);
                    spmc.putExtra("id", list.get(position).getId());
                    spmc.putExtra("title", list.get(position).getName());
                    context.startActivity(spmc);
                } else if (list.get(position).getName().equals("兑换商城") || list.get(position).getId().equals("-3")) {
                    //跳转到兑换商城
                    context.startActivity(new Intent(MyApplication.getContext(), ShoppingMallChangeActivity.class));
                } else {
                    //跳转到美业版块
                    Intent bd = new Intent(MyApplication.getContext(), BeautyActivity.class);
                    // Unlike the other branches, this one sends the name under layout_title_bar
                    // and the id under data.
                    bd.putExtra("layout_title_bar", list.get(position).getName());
                    bd.putExtra("data", list.get(position).getId());
                    context.startActivity(bd);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.classfly_src)
        CircleImageView src;//图标
        @BindView(R.id.classfly_name)
        TextView names;//名字
        @BindView(R.id.classfly_item)
        LinearLayout item;//项

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
