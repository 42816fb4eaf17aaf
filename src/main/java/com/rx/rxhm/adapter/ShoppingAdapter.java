/*
 * Shows ShoppGoods.ObjBean goods in the item_shopping_data_fsx row layout for a BaseAdapter-backed
 * list. setData and loadMoer append items, while refresh empties the list first and then appends;
 * each of them then calls notifyDataSetChanged. getView reuses convertView through a ButterKnife
 * ViewHolder stored in its tag. It fills in the title, the subtitle, the image and two percentages
 * worked out from the item's scale, and a click opens MapShopDetail2Activity. Every row's image
 * shares one LayoutParams object, a quarter of the screen width on each side.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.ShoppGoods;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created once and then changed only in place by setData and refresh, never replaced.
     */
    private List<ShoppGoods.ObjBean> list;
    private RelativeLayout.LayoutParams ivParam;
    public ShoppingAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        // Each side is screen width / 4, e.g. 1080 px gives 270 × 270; the margins are set once
        // here and shared by every row.
        ivParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 4, ScreenUtils.getScreenWidth(context) / 4);//以屏幕的宽度为准截取
        ivParam.setMargins(10, 10, 0, 10);//设置图片的外边距,靠上一点
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        //在此返回一个模型类
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids are not stable across refresh or appends.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //在getView本质上完成了findviewbyid的操作
        ViewHolder vh = null;

        // A new view is inflated only when there is nothing to recycle; its holder is kept in the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            //把这个过程放到gridview对应的item对象布局中了，（调用findviewid的过程）
            convertView = View.inflate(context, R.layout.item_shopping_data_fsx, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A final copy lets the image runnable below reach the holder.
        final ViewHolder holder = vh;
        //获取位置处相应的集合对象
        final ShoppGoods.ObjBean obj = list.get(position);

        //显示
        vh.ivShoppingItem.setLayoutParams(ivParam);
        vh.tvNameShoppingItem.setText("" + obj.getTitle());
        vh.tvAddressShoppingItem.setText("" + obj.getSubTitle());

        // The context must be an Activity for this cast and for runOnUiThread; the thread only
        // posts to the UI thread, where Glide loads the whole pic string after the fixed host
        // prefix.
        final Activity activitys = (Activity) context;
        new Thread() {
            @Override
            public void run() {
                //此处是在子线程中加载图片的代码
                activitys.runOnUiThread(new Runnable() {
                    public void run() {
                        //需要in的ui代码
                        Glide.with(activitys)
                                .load(new QiNiuImage("http://img.cdn.example/shop" + obj.getPic()))
                                .placeholder(R.drawable.run).error(R.mipmap.default_icon).into(holder.ivShoppingItem);
                    }
                });
            }
        }.start();

        // The scale must be an integer string or parseInt throws. For "30", the expression
        // evaluates 100 − 30 first and then appends "%", giving "70%" and "30%".
        String scale = obj.getScoreParam().getScale();
        int scaleNum = Integer.parseInt(scale);
        vh.tvRMBShoppingItem.setText(100 - scaleNum + "%");//抵扣部分
        vh.tvIntegralShoppingItem.setText(scaleNum + "%");//市场部分

        //设置listview点击监听(跳转，可以放在ViewHolder里，方便调用且提高效率)
        vh.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getContext(), MapShopDetail2Activity.class);
                // The list is read by position when the click happens, not when the row is bound.
                intent.putExtra("shopId", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        //注意将listview的item布局中的imageview的位置靠上为宜

        return convertView;
    }

    /**
     * Same as setData: appends the items and notifies.
     */
    public void loadMoer(List<ShoppGoods.ObjBean> loadMoer) {
        setData(loadMoer);
    }

    //追加数据并刷新
    public void setData(List<ShoppGoods.ObjBean> mData) {

        // Appends in the given order, so duplicates are kept.
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();

    }
    public void refresh(List<ShoppGoods.ObjBean> refresh){
        // Empties the list in place through the iterator before the new items are appended.
        for (Iterator i = list.iterator(); i.hasNext(); ) {
             ShoppGoods.ObjBean bean = (ShoppGoods.ObjBean) i.next();
            i.remove();
        }
        setData(refresh);
    }

    static class ViewHolder {
        @BindView(R.id.iv_shoppingItem)
        ImageView ivShoppingItem;
        @BindView(R.id.tvName_shoppingItem)
        TextView tvNameShoppingItem;
        @BindView(R.id.tvAddress_shoppingItem)
        TextView tvAddressShoppingItem;
        @BindView(R.id.tvRMB_shoppingItem)
        TextView tvRMBShoppingItem;
        @BindView(R.id.tvIntegral_shoppingItem)
        TextView tvIntegralShoppingItem;
        @BindView(R.id.rl_shoppingItem)
        RelativeLayout rlItem;//整条布局

        /**
         * The generated ShoppingAdapter$ViewHolder$$ViewBinder fills the annotated fields from
         * this view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
