/*
 * Shows a list of store entries in an Android BaseAdapter that has two row layouts.
 * getItemViewType maps each entry's type field to a layout. getView inflates that layout, wraps it
 * in the matching holder (filled by ButterKnife), writes name, prices, picture, score and monthly
 * sales, and sets a click listener. The listener opens a store screen with the entry's id as
 * "shopId". The adapter owns its list: refresh empties it, loadMore appends, and both go through
 * setData, which notifies the view.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.OffLineShop2Activity;
import com.rx.rxhm.activity.OffLineShopMoney2Activity;
import com.rx.rxhm.bin.StoreList;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MathUtil;
import com.rx.rxhm.view.RatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OffLineAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created empty in the constructor and changed only by refresh, loadMore and setData; getItem
     * and getItemViewType index it directly, so position must be below getCount.
     */
    private List<StoreList.ObjBean> list;

    public OffLineAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return list == null ? 0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_BUTTON = 1;
    @Override
    public int getItemViewType(int position) {
    	 // Trace: a getType() of 0 returns TYPE_BUTTON (1), so getView fills an item_offline row;
    	 // any other value returns TYPE_TEXT (0) and getView fills an offline_item row.
    	 int tapy = list.get(position).getType();
    	 if(tapy==0){
    		 return TYPE_BUTTON;
    	 }else{
    		 return TYPE_TEXT;
    	 }
     }
    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType can return, 0 and 1.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	// Each call inflates a new row for the chosen type and stores the holder as its tag; the
    	// incoming convertView is replaced, not read.
    	int type = getItemViewType(position);
    	list.get(position).getPic();
    	if(type==0){
    		StoreList.ObjBean objBean = list.get(position);
    		convertView =View.inflate(context, R.layout.offline_item, null);
        	ViewHolder vh = new ViewHolder(convertView);
        	convertView.setTag(vh);
        	setOffLineItem(vh,objBean.getId());
        	 String name = objBean.getName(); 
        	vh.similarGoodsItemName.setText(name);
        	// Market price, shown next to the selling price, gets a strike-through in
        	// setOffLineItem.
        	vh.similarGoodsItemGs.setText("￥"+objBean.getMarketPrice());
        	vh.similarGoodsItemMoney.setText("￥"+objBean.getPrice());
        	vh.similarGoodsItemDesc.setText(objBean.getSubTitle());
        	vh.xiao.setText("月售:"+objBean.getSaleNum());
        	ImageLoaderUtlis.displayImage(context, "http://img.shop.example/rxshop"+objBean.getPic(), R.drawable.run, vh.similarGoodsItemIv);
        	// An empty mark becomes "0" so Float.parseFloat has a number to read; a non-numeric
        	// mark makes parseFloat throw.
        	String mark = objBean.getMark();
        	if(mark.equals("")){
        		mark="0";
        	}
        	float f = Float.parseFloat(mark);
        	// Only the first three characters are shown, while the star bar gets the full value:
        	// mark "4.567" displays "4.5" and sets 4.567 stars.
        	if (mark.length()>3) {
             	String substring = mark.substring(0, 3);
             	vh.pf.setText("评分:"+substring);
        	}else{
        		vh.pf.setText("评分:"+mark);
        	}
        	vh.rb.setStar(f);
        	vh.rb.setClickable(false);
    	}else if(type==1){
    		convertView=View.inflate(context, R.layout.item_offline, null);
    		MyViewHolder mvh = new MyViewHolder(convertView);
    		convertView.setTag(mvh);
    		StoreList.ObjBean objBean = list.get(position);
    		setItemOffLien(mvh,objBean.getId());
    		String scoreScale = objBean.getScoreScale();
    		if(scoreScale.equals("")){
    			scoreScale="0";
    		}
    		double parseDouble = Double.parseDouble(scoreScale);
    		// jf shows the rounded scoreScale as a percentage and rmb the remainder up to 100; if
    		// getTwoDecimalPoint returns 12.5, jf reads "12.5%" and rmb "87.5%".
    		double twoDecimalPoint = MathUtil.getTwoDecimalPoint(parseDouble);
    		mvh.jf.setText(twoDecimalPoint+"%");
    		mvh.rmb.setText((100-twoDecimalPoint)+"%");
    		mvh.shoppItemName.setText(objBean.getName());
    		mvh.shoppItemWz.setText(objBean.getSubTitle());
    		ImageLoaderUtlis.displayImage(context, "http://img.shop.example/rxshop"+objBean.getPic(), R.drawable.run, mvh.shoppItemIv);
    		String mark = objBean.getMark();
    		if(mark.equals("")){
    			mark="0";
    		}
    		float f = Float.parseFloat(mark);
    		if (mark.length()>3) {
    			String substring = mark.substring(0, 3);
    			mvh.pf.setText("评分:"+substring);
    		}else{
    			mvh.pf.setText("评分:"+mark);
    		}
    		mvh.rb.setStar(f);
    		mvh.rb.setClickable(false);
    		mvh.xiaol.setText("月售:"+objBean.getSaleNum());
    	}
        return convertView;
    }
    
    /**
     * The listener captures id, so tapping this row opens OffLineShop2Activity for the entry it
     * was built for.
     */
    private void setItemOffLien(MyViewHolder mvh,  String id) {
		mvh.itemOffline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,OffLineShop2Activity.class);
				intent.putExtra("shopId", id);
				context.startActivity(intent);
			}
		});
   
    }

   
    /**
     * Besides striking through the market price, it attaches a listener that opens
     * OffLineShopMoney2Activity with this row's id as "shopId".
     */
    private void setOffLineItem(ViewHolder vh, String id) {
    	// Adds strike-through to the market price text's other paint flags.
    	vh.similarGoodsItemGs.getPaint().setFlags(vh.similarGoodsItemGs.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		vh.offline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,OffLineShopMoney2Activity.class);
				intent.putExtra("shopId", id);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Holder for item_offline rows; its constructor has ButterKnife fill every annotated field
	 * from the given view, so the fields are usable as soon as it is built.
	 */
	static class MyViewHolder{
    	@BindView(R.id.shopp_item_iv)
    	ImageView shoppItemIv;
    	@BindView(R.id.shopp_item_name)
    	TextView shoppItemName;
    	@BindView(R.id.shopp_item_wz)
    	TextView shoppItemWz;
    	@BindView(R.id.online_jf)
    	TextView jf;
    	@BindView(R.id.online_rmb)
    	TextView rmb;
    	@BindView(R.id.item_offline)
    	LinearLayout itemOffline;
    	@BindView(R.id.stop_lv_rb)
    	RatingBar rb;
    	@BindView(R.id.stop_lv_pf)
    	TextView pf;
    	@BindView(R.id.stop_lv_xiaol)
    	TextView xiaol;
    	MyViewHolder(View view){
    		ButterKnife.bind(this, view);
    	}
    }
	/**
	 * Holder for offline_item rows; like MyViewHolder, its fields are set by ButterKnife in the
	 * constructor.
	 */
	static class ViewHolder{
    	@BindView(R.id.similar_goods_item_iv)
    	ImageView similarGoodsItemIv;
    	@BindView(R.id.similar_goods_item_name)
    	TextView similarGoodsItemName;
    	@BindView(R.id.similar_goods_item_desc)
    	TextView similarGoodsItemDesc;
    	@BindView(R.id.similar_goods_item_money)
    	TextView similarGoodsItemMoney;
    	@BindView(R.id.similar_goods_item_gs)
    	TextView similarGoodsItemGs;
    	@BindView(R.id.offline_item)
    	LinearLayout offline;
    	@BindView(R.id.stop_lv_rb)
    	RatingBar rb;
    	@BindView(R.id.stop_lv_pf)
    	TextView pf;
    	@BindView(R.id.stop_lv_xiao)
    	TextView xiao;
    	ViewHolder(View view){
    		ButterKnife.bind(this, view);
    	}
    }
    /**
     * 清空后重新设置数据
     *
     */
    public void refresh(List<StoreList.ObjBean> refresh) {
        // Removes entries one at a time through the iterator, emptying the same list in place
        // before setData appends the new ones.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            iterator.next();
            iterator.remove();
        }

        setData(refresh);
    }

    /**
     * 追加数据
     *
     */
    public void loadMore(List<StoreList.ObjBean> loadMore) {
        // Appends after the current entries, so positions of rows already shown stay the same.
        setData(loadMore);
    }

    /**
     * 设置数据
     *
     */
    public void setData(List<StoreList.ObjBean> mData) {
        // mData must not be null; its entries are appended in order, and notifyDataSetChanged runs
        // once afterwards, even when mData is empty.
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i));
        }
        notifyDataSetChanged();
    }
}
