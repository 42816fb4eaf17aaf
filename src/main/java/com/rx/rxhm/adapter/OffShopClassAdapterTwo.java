/*
 * Shows shop entries (ShoppClassTwo.ObjBean) as rows of the off_shopping_item layout, using one
 * ArrayList owned from construction on. setData and loadMoer append to that list, refresh empties
 * it first, and each ends in notifyDataSetChanged. getView reuses a row's ViewHolder through the
 * view tag and fills in the name, comment, logo, rating, score split, hours, distance and monthly
 * sales. Distance is shown in metres or kilometres, and sales are cut to their whole part. Taps on
 * the distance label and the call icon go to the listeners with the row position. The Context must
 * be an Activity, because getView casts it.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bin.ShoppClassTwo;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OffShopClassAdapterTwo extends BaseAdapter {
    Context context;
    List<ShoppClassTwo.ObjBean> list;
    /**
     * Both listeners are called with the row position captured when the row was bound, as an index
     * into list.
     */
    private MapListener.OnGoMapListener mGoMapListener;
    private MapListener.OnMapCallListener mMapCallListener;


    public void setmGoMapListener(MapListener.OnGoMapListener goMapListener) {
        mGoMapListener = goMapListener;
    }

    public void setmCallListener(MapListener.OnMapCallListener callListener) {
        mMapCallListener = callListener;
    }

    public OffShopClassAdapterTwo(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    public List<ShoppClassTwo.ObjBean> getList() {
        // Returns the live list, not a copy, so edits made through it do not notify the list view.
        return list != null ? list : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        // A row is inflated only when none is recycled. The holder is stored in the tag so that
        // reuse skips the id lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.off_shopping_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        ShoppClassTwo.ObjBean bean = list.get(position);
        vh.shoppItemName.setText(bean.getName());
        vh.shoppItemWz.setText(bean.getStoreComment());

        String logo = bean.getLogo();
        // Only the first semicolon-separated entry becomes the image key; for example,
        // "a.jpg;b.jpg" gives "a.jpg".
        String[] split = logo.split(";");

        final Activity activitys = (Activity) context;

        final ViewHolder holder = vh;
        new Thread() {
            @Override
            public void run() {
                activitys.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activitys).load(new QiNiuImage("http://img.example/shop" + split[0])).placeholder(R.drawable.run).into(holder.shoppItemIv);
                    }
                });
            }
        }.start();
        String mark = bean.getMark();
        // Shows at most three characters without rounding, so "4.567" shows "4.5". The star bar
        // below gets the full parsed value, and non-numeric text throws NumberFormatException.
        if (mark.length() > 3) {
            String substring = mark.substring(0, 3);
            vh.pf.setText("评分:" + substring);
        } else {
            vh.pf.setText("评分:" + mark);
        }

        float fl = Float.parseFloat(mark);
        vh.rb.setStar(fl);
        vh.rb.setClickable(false);

        String score = bean.getScore();
        // An empty score becomes 0. The labels split 100: a score of "30" gives jbbl "70%" and
        // jfbl "30%", because the subtraction happens before the concatenation.
        if (score.equals("")) {
            score = "0";
        }
        int i = Integer.parseInt(score);
        vh.jbbl.setText(100 - i + "%");
        vh.jfbl.setText(i + "%");

        vh.yysj.setText("营业时间:  " + bean.getStoreTime());

        vh.map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoMapListener.onGoMapListener(position);
            }
        });
        String juli = bean.getJuli();
        // this fixed distance value hides the distance label
        if (!juli.equals("1.2985789E7")) {
            // Visibility is set in both branches because a recycled row may still be GONE from an
            // earlier shop.
            vh.map.setVisibility(View.VISIBLE);
            Float aFloat = Float.parseFloat(juli);
            // Values above 1000 are divided by 1000 and rounded half up to one decimal, so "1250"
            // shows "1.3Km". Values of 1000 and below keep the original text with an m suffix, so
            // "850" shows "850m".
            if (aFloat > 1000) {
                float v = aFloat / 1000;
                BigDecimal b = new BigDecimal(v);
                float f2 = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                vh.map.setText(f2 + "Km");
            } else {
                vh.map.setText(juli + "m");
            }
        } else {
            vh.map.setVisibility(View.GONE);
        }
        vh.map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoMapListener.onGoMapListener(position);
            }
        });
        vh.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapCallListener.onMapCallListener(position);
            }
        });
        String sales=bean.getSaleNum();
        String aa="";
        // Null or empty sales leave only the prefix. Otherwise the part from the first dot on is
        // dropped, so "12.0" shows 12.
        if (!TextUtils.isEmpty(sales)){
            if (sales.contains(".")){
                aa = sales.split("\\.")[0];
            }else {
                aa=sales;
            }
        }
        vh.xiao.setText("月售:" + aa);
        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.shopp_item_iv)
        ImageView shoppItemIv;
        @BindView(R.id.shopp_item_name)
        TextView shoppItemName;
        @BindView(R.id.shopp_item_wz)
        TextView shoppItemWz;
        @BindView(R.id.shopp_pf)
        TextView pf;
        @BindView(R.id.shopp_rb)
        RatingBar rb;
        @BindView(R.id.shopp_jb)
        TextView jb;
        @BindView(R.id.shopp_scj)
        TextView scj;
        @BindView(R.id.shopp_jb_bl)
        TextView jbbl;
        @BindView(R.id.shopp_jf_bl)
        TextView jfbl;
        @BindView(R.id.off_yysj)
        TextView yysj;
        @BindView(R.id.store_call)
        ImageView call;
        @BindView(R.id.store_map)
        TextView map;
        @BindView(R.id.shopp_xiao)
        TextView xiao;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void loadMoer(List<ShoppClassTwo.ObjBean> loadMoer) {
        setData(loadMoer);
    }

    /**
     * Adds every entry of mData to the end of the existing list, then notifies once.
     */
    public void setData(List<ShoppClassTwo.ObjBean> mData) {
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

    public void refresh(List<ShoppClassTwo.ObjBean> refresh) {
        // Clears the existing list in place, so references obtained from getList stay valid and
        // see the refilled data.
        for (Iterator<ShoppClassTwo.ObjBean> it = list.iterator(); it.hasNext(); ) {
            it.next();
            it.remove();
        }
        setData(refresh);
    }
}
