/*
 * Shows searched shops' goods in an AdapterView, one search_shop row per SearchShopBin.ObjBean.
 * getView reuses a recycled row's ViewHolder and fills in the title, subtitle, first picture,
 * market price, the discount of market price minus price, the rating and the sales count. It also
 * gives the row a click that opens MapShopDetail2Activity for that goods id. refresh clears the
 * list and loadMore appends, both through setData, which notifies observers. The Context must be
 * an Activity, since it is cast to one for image loading.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.bin.SearchShopBin;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索商家商品Adapter
 */
public class SearchShopAdapter extends BaseAdapter {
    Context mContext;
    List<SearchShopBin.ObjBean> list = new ArrayList<>();

    public SearchShopAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    public List<SearchShopBin.ObjBean> getList() {
        // Returns the backing list itself.
        return list != null ? list : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.search_shop, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final SearchShopBin.ObjBean objBean = list.get(position);
        vh.name.setText(objBean.getGtitle());
        vh.desc.setText(objBean.getGSubTitle());

        // Only the first semicolon-separated entry of the picture field is loaded, and the field
        // must be non-null. The worker thread posts the Glide request back onto the UI thread,
        // which shows the run drawable until the image arrives.
        String pic = objBean.getGPic();
        final String[] split = pic.split(";");

        final Activity activitys = (Activity) mContext;
        final ViewHolder finalVh = vh;
        Thread thread = new Thread() {
            @Override
            public void run() {
                activitys.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "http://img.shop.example/images" + split[0];
                        Glide.with(activitys).load(new QiNiuImage(url))
                                .placeholder(R.drawable.run).into(finalVh.iv);
                    }
                });
            }
        };
        thread.start();

        vh.jf.setText(objBean.getGMarketPrice());
        // 设置金额
        float i = Float.parseFloat(objBean.getGMarketPrice()) - Float.parseFloat(objBean.getGprice());
        BigDecimal b = new BigDecimal(i);
        float rmb = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        vh.rmb.setText("" + rmb);

        // 评分
        float wholeNums = 0;
        String countMark = objBean.getCountMark();
        // An empty mark counts as zero. The label is built from the parsed float, so 4 shows as
        // "评分4.0", and 4.25 is cut to its first three characters, "评分4.2".
        if (countMark.equals("")) {
            countMark = "0";
        }
        wholeNums = Float.parseFloat(countMark);
        vh.rb.setStar(wholeNums);
        // The bar is display-only, and its settings are applied again on every call because the
        // holder may come from a recycled row.
        vh.rb.setClickable(false);
        vh.rb.setStarImageSize(5.0f);
        String s = "" + wholeNums;
        if (s.length() > 3) {
            String ss = s.substring(0, 3);
            vh.pf.setText("评分" + ss);
        } else {
            vh.pf.setText("评分" + s);
        }


        // The listener is replaced on every call, so a recycled row opens the goods of its current
        // position, passed as the "shopId" extra.
        vh.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MapShopDetail2Activity.class);
                intent.putExtra("shopId", objBean.getGoodsId());
                mContext.startActivity(intent);
            }
        });
        vh.xiao.setText("总销量:" + objBean.getSaleNum());
        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param infoLists
     */
    public void refresh(List<SearchShopBin.ObjBean> infoLists) {
        // Empties the existing list object in place rather than replacing it, then appends the new
        // items.
        Iterator<SearchShopBin.ObjBean> iterator = this.list.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
        this.setData(infoLists);
    }

    /**
     * 加载更多数据
     *
     * @param infoLists
     */
    public void loadMore(List<SearchShopBin.ObjBean> infoLists) {
        this.setData(infoLists);
    }

    public void setData(List<SearchShopBin.ObjBean> mData) {
        // Appends each item in order and notifies once; mData must not be null.
        for (int i = 0; i < mData.size(); i++) {
            // 依次取出数据
            SearchShopBin.ObjBean info = mData.get(i);
            list.add(info);
        }
        this.notifyDataSetChanged();
    }


    static class ViewHolder {
        @BindView(R.id.search_shop_iv)
        ImageView iv;
        @BindView(R.id.search_shop_name)
        TextView name;
        @BindView(R.id.search_shop_desc)
        TextView desc;
        @BindView(R.id.search_shop_rmb)
        TextView rmb;
        @BindView(R.id.search_shop_jf)
        TextView jf;
        @BindView(R.id.shearch_shop_rb)
        RatingBar rb;
        @BindView(R.id.search_shop_pf)
        TextView pf;
        @BindView(R.id.search_shop_item)
        LinearLayout item;
        @BindView(R.id.search_shop_xiao)
        TextView xiao;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
