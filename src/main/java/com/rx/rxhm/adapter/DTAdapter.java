/*
 * Feeds a ListView with one row per shop record. Each row shows a logo, name, address, opening
 * hours, a score split into two percentages, an optional distance, and call and map buttons.
 * Callers hand in the list with setShopData, the two listeners with setCallListener, and the
 * location switch with setLocation. getView reads those fields, plus the longitude and latitude
 * saved through SPUtils, every time it builds a row. Rows are recycled through a ViewHolder kept
 * in the view's tag. Clicks report the row position back through the MapListener callbacks.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.DTShopBean;
import com.rx.rxhm.listener.MapListener;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;

import java.util.ArrayList;

public class DTAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * setShopData can replace this with null, in which case getCount reports no rows.
     */
    private ArrayList<DTShopBean> mShopList = new ArrayList<>();
    private MapListener.OnMapCallListener mCallListener;
    private MapListener.OnGoMapListener mGoMapListener;
    /**
     * One LayoutParams object is shared by every row's logo. It is a square a third of the screen
     * width, so a 1080 px wide screen gives 360 x 360.
     */
    private LinearLayout.LayoutParams mIvShowParams;
    private boolean mIsLocation = true;

    public DTAdapter(Context context) {
        mContext = context;
        mIvShowParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 3,
                ScreenUtils.getScreenWidth(mContext) / 3);
    }


    /**
     * Keeps the caller's list reference itself. Nothing here refreshes the list view, so the new
     * data shows when rows are next drawn.
     */
    public void setShopData(ArrayList<DTShopBean> shopList) {
        mShopList = shopList;
    }

    /**
     * When false, getView hides the distance area whatever coordinates are stored.
     */
    public void setLocation(boolean location) {
        mIsLocation = location;
    }

    /**
     * The click handlers call both listeners without a null check, so both must be set before any
     * row is clicked.
     */
    public void setCallListener(MapListener.OnMapCallListener callListener, MapListener.OnGoMapListener goMapListener) {
        mCallListener = callListener;
        mGoMapListener = goMapListener;
    }


    @Override
    public int getCount() {
        if (mShopList == null || mShopList.size() == 0) {
            return 0;
        } else {
            return mShopList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse. The row is inflated once and its
        // holder stored in the tag, so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_map_lv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The margins are set on the shared params object, so every row's logo gets the same 20 px
        // on each side.
        mIvShowParams.setMargins(20, 20, 20, 20);
        viewHolder.mIvShowMapItem.setLayoutParams(mIvShowParams);

        DTShopBean dtShopBean = mShopList.get(position);

        viewHolder.mTvGoodNameMapItem.setText("" + dtShopBean.getName());
        viewHolder.mTvGoodPlaceMapItem.setText("" + dtShopBean.getStoreAddress());
        viewHolder.mTvTimeMapItem.setText("营业时间:" + dtShopBean.getStoreTime());
        // An empty score is treated as "0" before parsing.
        String score = dtShopBean.getScore();
        if (score.equals("")) {
            score = "0";
        }
        try {
            // The cast drops the fraction. For a score of "72.5", percent is 72, the RMB text
            // shows "28%" and the integral text "72%".
            int percent = (int) Double.parseDouble(score);
            viewHolder.mTvRMBMapItem.setText((100 - percent) + "%");
            viewHolder.mTvIntegralMapItem.setText(percent + "%");
        } catch (Exception e) {
            // Falls back to the raw score text and leaves the remainder blank.
            viewHolder.mTvRMBMapItem.setText("");
            viewHolder.mTvIntegralMapItem.setText(score + "%");
            e.printStackTrace();
        }
        // If nothing is saved, the default string "4.9E-324" parses to Double.MIN_VALUE. The
        // following check uses that value to mean no coordinate is known.
        double lon = Double.valueOf((String) SPUtils.get(MyApplication.getContext(), "lon", new String("4.9E-324")));
        double lat = Double.valueOf((String) SPUtils.get(MyApplication.getContext(), "lat", new String("4.9E-324")));
        if (!mIsLocation || lon == Double.MIN_VALUE || lat == Double.MIN_VALUE) {
            viewHolder.mappingLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mappingLayout.setVisibility(View.VISIBLE);
            // Values above 1000 are divided by 1000 and labelled km. For example, "2350" becomes
            // 2.35 before MyMathUtil.getMathData2 formats it. Exactly "1000" stays in the m
            // branch.
            if (!StringUtils.isEmpty(dtShopBean.getJuli()) && !dtShopBean.getJuli().equals("")) {
                if (Double.valueOf(dtShopBean.getJuli()) > 1000) {
                    viewHolder.tvDistance.setText(MyMathUtil.getMathData2(Double.valueOf(dtShopBean.getJuli()) / 1000) + "km");
                } else {
                    viewHolder.tvDistance.setText(MyMathUtil.getMathData2(Double.valueOf(dtShopBean.getJuli())) + "m");
                }
            } else {
                viewHolder.tvDistance.setText("");
            }
        }
        // The logo URL is a fixed prefix followed by getLogo(), and R.drawable.run is passed as
        // the drawable resource.
        ImageLoaderUtlis.displayImage(mContext, "http://img.shop.example/rxshop" + dtShopBean.getLogo(), R.drawable.run, viewHolder.mIvShowMapItem);


        // Listeners are reattached on every bind. This way a recycled row reports the position it
        // now shows, not the one it was created for.
        viewHolder.mIvCallMapItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCallListener.onMapCallListener(position);
            }
        });

        // The distance area and the address text both lead to the same map callback with this
        // row's position.
        viewHolder.mappingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoMapListener.onGoMapListener(position);
            }
        });
        viewHolder.mTvGoodPlaceMapItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoMapListener.onGoMapListener(position);
            }
        });
        return convertView;
    }

    /**
     * Stored in the row view's tag. Its fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.ivShow_mapItem)
        ImageView mIvShowMapItem;
        @BindView(R.id.tvGoodName_mapItem)
        TextView mTvGoodNameMapItem;
        @BindView(R.id.tvGoodPlace_mapItem)
        TextView mTvGoodPlaceMapItem;
        @BindView(R.id.tvTime_mapItem)
        TextView mTvTimeMapItem;
        @BindView(R.id.tvRMB_mapItem)
        TextView mTvRMBMapItem;
        @BindView(R.id.tvIntegral_mapItem)
        TextView mTvIntegralMapItem;
        @BindView(R.id.ivCall_mapItem)
        ImageView mIvCallMapItem;
        @BindView(R.id.tv_mapItem)
        TextView tvDistance;
        @BindView(R.id.mappingLayout)
        LinearLayout mappingLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
