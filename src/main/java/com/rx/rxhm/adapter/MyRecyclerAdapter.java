/*
 * Shows stores in a RecyclerView with a single row layout. onBindViewHolder fills each row with
 * the store's name, address and logo. It also fills two complementary percentages derived from the
 * store's score. Tapping a row opens OfflineStoreActivity with the store id under storeId. The
 * list is used as given, and null counts as zero rows.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.bin.PagerBin;
import com.rx.rxhm.utils.ImageLoaderUtlis;

import java.util.List;

//门店列表的适配器
public class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PagerBin.ObjBean.StoreListBean> storeList;
    Context mContext;

    public MyRecyclerAdapter(Context context, List<PagerBin.ObjBean.StoreListBean> storelist) {
        this.mContext = context;
        this.storeList = storelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored because every row uses the same layout.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.rv_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        final PagerBin.ObjBean.StoreListBean storeListBean = storeList.get(position);
        vh.syRyTab.setText(storeListBean.getName());
        vh.syRyDesc.setText(storeListBean.getStoreAddress());
        ImageLoaderUtlis.displayImage(mContext, "http://img.mall.example/shop" + storeListBean.getLogo(), R.drawable.run, vh.syRyIv);
        // The score is a numeric string and may be a decimal like "80.5", which is rounded;
        // a null score leaves both fields empty.
        String scale = storeListBean.getScore();
        if (scale == null) {
            vh.syJf.setText("");
            vh.syJb.setText("");
        } else {
            // The text must parse as a number once trimmed. For example, 80.5 rounds to 81, so
            // syJf shows 81% and syJb shows 19%; the two always add up to 100.
            int anInt = (int) Math.round(Double.parseDouble(scale.trim()));
            vh.syJf.setText(anInt+"%");
            vh.syJb.setText((100-anInt)+"%");
        }
        //跳转到线下门店页面
        vh.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // storeListBean was captured when this row was bound, so the id sent belongs to
                // the store currently shown in the row.
                Intent offline = new Intent(mContext, OfflineStoreActivity.class);
                offline.putExtra("storeId", storeListBean.getId());
                mContext.startActivity(offline);
            }
        });
    }

    @Override
    public int getItemCount() {
        return storeList == null ? 0 : storeList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * public so the view binder can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sy_ry_iv)
        public ImageView syRyIv;
        @BindView(R.id.sy_ry_tab)
        public TextView syRyTab;
        @BindView(R.id.sy_ry_desc)
        public TextView syRyDesc;
        @BindView(R.id.mrv_ll)
        public LinearLayout ll;
        @BindView(R.id.sy_jb)
        public TextView syJb;
        @BindView(R.id.sy_jf)
        public TextView syJf;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
