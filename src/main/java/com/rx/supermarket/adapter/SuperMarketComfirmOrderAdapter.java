/*
 * Builds the confirm-order list, one row per store group. For each good it inflates a child that
 * shows name, specification, formatted price, score, quantity, delivery method and picture. While
 * binding, it sums price × quantity and score × quantity for that row's goods. It then hands the
 * group count and these sums to the activity's setBottomLabelValue on every bind.
 */
package com.rx.supermarket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.supermarket.activity.SuperMarketComfirmOrderActivity;
import com.rx.supermarket.bean.QRCodeGoodBean;
import com.rx.supermarket.bean.QRCodeGoodListBean;

import java.util.ArrayList;

public class SuperMarketComfirmOrderAdapter extends BaseAdapter{

    public SuperMarketComfirmOrderActivity context;
    /**
     * Held by reference; getCount and getView read it directly, so it must be non-null.
     */
    public ArrayList<QRCodeGoodListBean> superMarketGoodBeen;
    public SuperMarketComfirmOrderAdapter(SuperMarketComfirmOrderActivity context, ArrayList<QRCodeGoodListBean> superMarketGoodBeen) {
        this.context = context;
        this.superMarketGoodBeen = superMarketGoodBeen;
    }

    @Override
    public int getCount() {
        return superMarketGoodBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return superMarketGoodBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ComfireOrderViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comfireorder_content,null);
            viewHolder = new ComfireOrderViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ComfireOrderViewHolder) convertView.getTag();
        }
        viewHolder.shopName.setText(superMarketGoodBeen.get(position).getName());
        // The money total is a double here; for example, price 9.5 and quantity 2 add 19.0.
        double sumMoney = 0;
        int sumScore = 0;

        //填充清空
        viewHolder.itemComfirmOrderGoodsContainer.removeAllViews();
        // The goods come from the store group at this position; each one gets a freshly inflated
        // child.
        for (QRCodeGoodBean marketGood : superMarketGoodBeen.get(position).getList()) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_transfromorder_good_content, null);

            TextView goodsName = (TextView) contentView.findViewById(R.id.goodsName);
            goodsName.setText(marketGood.getName());

            TextView goodDesc = (TextView) contentView.findViewById(R.id.goodDesc);
            goodDesc.setText(marketGood.getSpecifications());

            TextView price = (TextView) contentView.findViewById(R.id.price);
            // The price goes through MyMathUtil.getMathData before the currency sign is prepended.
            price.setText("¥"+MyMathUtil.getMathData(marketGood.getPrice()));

            TextView score = (TextView) contentView.findViewById(R.id.score);
            // The score is shown as a bare number, with no label text.
            score.setText(""+marketGood.getScore());

            TextView goodNum = (TextView) contentView.findViewById(R.id.goodNum);
            goodNum.setText("X"+marketGood.getGoodNum());

            viewHolder.itemComfirmOrderGoodsContainer.addView(contentView);
            sumMoney += marketGood.getPrice() * marketGood.getGoodNum();
            // The score adds score × quantity, so a score of 5 with quantity 3 adds 15.
            sumScore +=  marketGood.getScore() * marketGood.getGoodNum();

            //对配送方式赋值
            TextView tv_express = (TextView) contentView.findViewById(R.id.tv_express);
            TextView tv_freight = (TextView) contentView.findViewById(R.id.tv_freight);
            // An isLogistics value of 0 means self pickup with the freight hidden; any other value
            // shows express delivery and its freight.
            if(marketGood.getIsLogistics() == 0){
                tv_express.setText("配送方式：自提");
                tv_freight.setVisibility(View.GONE);
            }else{
                tv_express.setText("配送方式：快递");
                tv_freight.setVisibility(View.VISIBLE);
                tv_freight.setText("运费："+marketGood.getFreight());
            }

            //设置商品的图片
            ImageView pic_item = (ImageView) contentView.findViewById(R.id.pic_item);

            // The picture address is the fixed base path followed by the good's image path.
            ImageLoaderUtlis.displayImage(context,"http://images.shop.example/image/"+marketGood.getPicPath(),pic_item);
        }
        // This runs for every row drawn; the activity totals the whole order itself, so the row's
        // own totals passed here are not what the bottom label shows.
        context.setBottomLabelValue(superMarketGoodBeen.size(),sumMoney,sumScore);
        return convertView;
    }


    /**
     * Caches the store name and goods container so recycled rows skip lookups.
     */
    class ComfireOrderViewHolder {
        public TextView shopName;
        public LinearLayout itemComfirmOrderGoodsContainer;

        public ComfireOrderViewHolder(View convertView) {
            shopName = (TextView) convertView.findViewById(R.id.shopName);
            itemComfirmOrderGoodsContainer = (LinearLayout) convertView.findViewById(R.id.itemComfirmOrderGoodsContainer);
        }
    }
}
