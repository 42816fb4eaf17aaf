/*
 * Backs a ListView of stores, where each row shows the name, comment, opening hours, address,
 * logo, score split, star mark, distance and sales count of a RecBin.ObjBean. Rows reuse their
 * inflated view through a ViewHolder kept in the view's tag. The list only grows through setData,
 * which appends and notifies; refresh empties the list first, while loadMore just appends. Taps on
 * the address or distance go to the map listener, taps on the call area go to the call listener,
 * and a tap on the row opens OfflineStoreActivity with the store id. Both listeners must be set
 * before any tap, and the context must be an Activity.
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
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.bin.RecBin;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.view.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SYAdapter extends BaseAdapter {
    List<RecBin.ObjBean> list = new ArrayList<RecBin.ObjBean>();
    Context mContext;
    private MapListener.OnGoMapListener mGoMapListener;

    public SYAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        // The null check lets the list report zero rows if the field is ever null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public List<RecBin.ObjBean> getList() {
        if (list != null) {
            // Returns the adapter's own list, not a copy, so changes made through it show up on
            // the next notify.
            return list;
        } else {
            return null;
        }
    }

    public void setmGoMapListener(MapListener.OnGoMapListener mLater) {
        this.mGoMapListener = mLater;
    }

    private MapListener.OnMapCallListener mCallListener;

    public void setMCallListener(MapListener.OnMapCallListener mListener) {
        this.mCallListener = mListener;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder vh;
        // A new row is inflated only when the ListView has no recycled view; otherwise the holder
        // is fetched from the tag.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.sy_lv_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final RecBin.ObjBean objBean = list.get(position);
        vh.syLvTab.setText(objBean.getName());
        vh.syLvDesc.setText(objBean.getStoreComment());//推荐
        vh.syLvSj.setText("营业时间:" + objBean.getStoreTime());//营业时间
        String storeAddress = objBean.getStoreAddress();
        vh.syLvActivity.setText(storeAddress);//地址
        String logo = objBean.getLogo();
        // The logo field holds names separated by ';', and only the first is loaded, e.g.
        // "a.png;b.png" loads the base path plus "a.png".
        final String[] split = logo.split(";");
        // The cast throws unless the adapter was built with an Activity context.
        final Activity activity = (Activity) mContext;
        final ViewHolder finalVh = vh;
        // The worker thread only posts back to the UI thread, so the Glide load itself runs on the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity)
                                .load(new QiNiuImage("http://img.shop.example/shop" + split[0]))
                                .placeholder(R.drawable.run)
                                .into(finalVh.syLvIv);
                    }
                });
            }
        }.start();
        String score = objBean.getScore();
        // An empty score is treated as 0; any other non-numeric text makes parseInt throw.
        if (score.equals("")) {
            score = "0";
        }
        int jf = Integer.parseInt(score);
        // With a score of "70", the two labels read "70%" and "30%".
        vh.syLvJf.setText(jf + "%");
        vh.syLvRmb.setText(100 - jf + "%");

        float mark = Float.parseFloat(objBean.getMark());
        vh.syLvRb.setStar(mark);
        vh.syLvRb.setClickable(false);
        vh.syLvRb.setStarImageSize(5);

        // The mark text is cut to three characters, not rounded, e.g. 4.25 becomes "4.25" and then
        // "4.2", while 4.0 stays "4.0".
        String il = mark + "";
        if (il.length() > 3) {
            String substring = il.substring(0, 3);
            vh.syLvPf.setText(substring);//评分
        } else {
            vh.syLvPf.setText(il);//评分
        }
        String juli = objBean.getJuli();//距离
        // Distances over 1000 are shown in km, rounded half up to one decimal place, e.g. 1250
        // becomes 1.25 and then "1.3Km"; 1000 or less shows the raw string, e.g. "800m".
        Float fl = Float.parseFloat(juli);

        if (fl > 1000) {
            float v = fl / 1000;
            BigDecimal bg = new BigDecimal(v);
            float v2 = bg.setScale(1, bg.ROUND_HALF_UP).floatValue();
            vh.syLvLcation.setText(v2 + "Km");//距离
        } else {
            vh.syLvLcation.setText(juli + "m");//距离
        }

        // Listeners are attached again on every bind, so a recycled view always reports the
        // position it was last bound to.
        vh.syLvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoMapListener.onGoMapListener(position);
            }
        });
        vh.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallListener.onMapCallListener(position);
            }
        });
        vh.syLvLcation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoMapListener.onGoMapListener(position);
            }
        });
        vh.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click uses the objBean captured at bind time, so it opens the store shown in
                // the row.
                Intent intent = new Intent(mContext, OfflineStoreActivity.class);
                intent.putExtra("storeId", objBean.getId());
                mContext.startActivity(intent);
            }
        });
        vh.xiao.setText("已售"+ objBean.getSaleNum());

        return view;
    }

    public void refresh(List<RecBin.ObjBean> refresh) {
        // The list is cleared in place, so any reference handed out by getList sees the new
        // contents.
        for (Iterator<RecBin.ObjBean> iterator = list.iterator(); iterator.hasNext(); ) {
            iterator.next();
            iterator.remove();
        }
        setData(refresh);
    }


    public void loadMore(List<RecBin.ObjBean> loadMore) {
        setData(loadMore);
    }

    //将数据追加到集合里
    public void setData(List<RecBin.ObjBean> mData) {
        // mData must be non-null; an empty list still triggers a redraw.
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        //数据改变了，刷新adapter
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these fields in the constructor, so each id must exist in sy_lv_item.
     */
    static class ViewHolder {
        @BindView(R.id.sy_lv_iv)
        ImageView syLvIv;
        @BindView(R.id.sy_lv_j)
        ImageView syJ;
        @BindView(R.id.sy_lv_tab)
        TextView syLvTab;
        @BindView(R.id.sy_lv_rb)
        RatingBar syLvRb;
        @BindView(R.id.sy_lv_desc)
        TextView syLvDesc;
        @BindView(R.id.sy_lv_lcation)
        TextView syLvLcation;
        @BindView(R.id.sy_lv_activity)
        TextView syLvActivity;
        @BindView(R.id.sy_lv_sj)
        TextView syLvSj;
        @BindView(R.id.sy_lv_rmb)
        TextView syLvRmb;
        @BindView(R.id.sy_lv_jf)
        TextView syLvJf;
        @BindView(R.id.sy_lv_pf)
        TextView syLvPf;
        @BindView(R.id.sy_item)
        LinearLayout item;
        @BindView(R.id.sy_call)
        LinearLayout call;
        @BindView(R.id.sy_lv_xiao)
        TextView xiao;

        ViewHolder(View view) {
            //绑定初始化（绑定view）
            ButterKnife.bind(this, view);
        }
    }
}
