/*
 * Shows shop entries (ShoppClass.ObjBean) as rows of the off_shopping_item layout. The adapter
 * owns one ArrayList from construction on: setData and loadMoer append to it, and refresh empties
 * it first; all of them end in notifyDataSetChanged. getView reuses a row's ViewHolder through the
 * view tag and fills in the name, comment, logo, rating, score split, opening hours, distance and
 * monthly sales. Taps on the distance label and the call icon go to the two listeners with the row
 * position. The Context must be an Activity, because getView casts it.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.bin.ShoppClass;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OffShopClassAdapter extends BaseAdapter {
    Context context;
    List<ShoppClass.ObjBean> list;
    /**
     * Both listeners receive the tapped row's position, captured when the row was bound, as an
     * index into list.
     */
    private MapListener.OnGoMapListener mGoMapListener;
    private MapListener.OnMapCallListener mMapCallListener;


    public void setmGoMapListener(MapListener.OnGoMapListener goMapListener) {
        mGoMapListener = goMapListener;
    }

    public void setmCallListener(MapListener.OnMapCallListener callListener) {
        mMapCallListener = callListener;
    }

    public OffShopClassAdapter(Context context) {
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

    public List<ShoppClass.ObjBean> getList() {
        // Returns the adapter's own list, not a copy, so changes made through it are not followed
        // by notifyDataSetChanged.
        return list != null ? list : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        // A row is inflated and bound only when no recycled row is passed in. The holder is kept
        // on the view's tag, so a reused row skips the id lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.off_shopping_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        ShoppClass.ObjBean bean = list.get(position);
        vh.shoppItemName.setText(bean.getName());
        vh.shoppItemWz.setText(bean.getStoreComment());

        String logo = bean.getLogo();
        // Only the first semicolon-separated entry is used; for example, "a.jpg;b.jpg" gives
        // "a.jpg". A logo without a semicolon is used whole.
        String[] split = logo.split(";");

        final Activity activitys = (Activity) context;

        final ViewHolder holder = vh;
        // The key is recorded on the holder so that the posted load can check that the row still
        // shows this shop. If the row was recycled and rebound before the runnable ran, logoKey no
        // longer matches and the old image is not loaded into it.
        holder.logoKey = split[0];
        new Thread() {
            @Override
            public void run() {
                activitys.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (split[0].equals(holder.logoKey)) {
                            Glide.with(activitys).load(new QiNiuImage("http://img.example/shop" + split[0])).placeholder(R.drawable.run).into(holder.shoppItemIv);
                        }
                    }
                });
            }
        }.start();
        String mark = bean.getMark();
        // The label keeps the first three characters without rounding; for example, "4.567" shows
        // "4.5". The star bar below still gets the full parsed value.
        if (mark.length() > 3) {
            String substring = mark.substring(0, 3);
            vh.pf.setText("评分:" + substring);
        } else {
            vh.pf.setText("评分:" + mark);
        }

        // mark must be numeric text; anything else throws NumberFormatException here.
        float fl = Float.parseFloat(mark);
        vh.rb.setStar(fl);
        vh.rb.setClickable(false);

        String score = bean.getScore();
        // An empty score counts as 0. The two labels split 100 between them: a score of "30" gives
        // jbbl "70%" and jfbl "30%". The subtraction runs before the string concatenation.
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
            vh.map.setVisibility(View.VISIBLE);
            // juli is divided by 1000 and labelled Km, after rounding half up to one decimal
            // through BigDecimal. For example, "1250" gives 1.25 and shows "1.3Km".
            Float aFloat = Float.valueOf(Float.parseFloat(juli)/1000);
            BigDecimal b   =   new BigDecimal(aFloat);
            float f2   =   b.setScale(1,  BigDecimal.ROUND_HALF_UP).floatValue();
            vh.map.setText(f2 + "Km");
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
        String xiao = bean.getSaleNum();
        vh.xiao.setText("月售:" + xiao);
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
        String logoKey;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void loadMoer(List<ShoppClass.ObjBean> loadMoer) {
        setData(loadMoer);
    }

    /**
     * Appends rather than replaces, and notifies once after the whole batch.
     */
    public void setData(List<ShoppClass.ObjBean> mData) {
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the same list instance instead of creating a new one, so a reference taken from
     * getList sees the cleared and refilled content.
     */
    public void refresh(List<ShoppClass.ObjBean> refresh) {
        for (Iterator<ShoppClass.ObjBean> it = list.iterator(); it.hasNext(); ) {
            it.next();
            it.remove();
        }
        setData(refresh);
    }
}
