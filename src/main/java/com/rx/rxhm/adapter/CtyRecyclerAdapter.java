/*
 * Shows a list of goods in a RecyclerView, one row per list element. Each row has title, subtitle,
 * struck-through market price, a price prefixed with a currency sign, and an image. Tapping a row
 * opens OffLineShopMoney2Activity with the item's id as "shopId". The list is kept exactly as
 * passed in.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.OffLineShopMoney2Activity;
import com.rx.rxhm.bin.PagerBin;
import com.rx.rxhm.utils.ImageLoaderUtlis;

import java.util.List;

public class CtyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<PagerBin.ObjBean.GoodsListBean> goodsList;

    public CtyRecyclerAdapter(Context mContext,List<PagerBin.ObjBean.GoodsListBean> goodsList){
        this.mContext=mContext;
        this.goodsList=goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated without attaching it to the parent.
        return new CtyRecyclerAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.cty_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        final PagerBin.ObjBean.GoodsListBean goodsListBean = goodsList.get(position);

        vh.ctyRyTab.setText(goodsListBean.getTitle());
        vh.ctyRyMs.setText(goodsListBean.getSubTitle());
        // The market price is plain text; the holder constructor gives this view its
        // strike-through.
        vh.ctyRyGs.setText(goodsListBean.getMarketPrice()+"");
        vh.ctyRyRmb.setText("\uffe5"+goodsListBean.getPrice());

        // The pic path is appended to the shop image base URL, with drawable run passed for the
        // image view.
        ImageLoaderUtlis.displayImage(mContext, "http://img.shop.example/shop"+goodsListBean.getPic(),R.drawable.run,vh.ctyRyIv);

        vh.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, OffLineShopMoney2Activity.class);
                intent.putExtra("shopId",goodsListBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than failing.
        return goodsList==null?0:goodsList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cty_ry_iv)
        public ImageView ctyRyIv;
        @BindView(R.id.cty_ry_tab)
        public TextView ctyRyTab;
        @BindView(R.id.cty_ry_ms)
        public TextView ctyRyMs;
        @BindView(R.id.cty_ry_rmb)
        public TextView ctyRyRmb;
        @BindView(R.id.cty_ry_gs)
        public TextView ctyRyGs;
        @BindView(R.id.rv_ll)
        public LinearLayout rvLl;
        @BindView(R.id.cty_ll)
        public LinearLayout ll;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Strike-through is added to the existing paint flags, and this is done once
            // per holder, not per bind.
            ctyRyGs.getPaint().setFlags(ctyRyGs.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        }
    }
}
