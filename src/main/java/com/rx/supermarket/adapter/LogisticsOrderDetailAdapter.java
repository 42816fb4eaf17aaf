/*
 * Shows a single store's logistics order as exactly one list row, and every position maps to the
 * same LogisticsOrderListBean. getView reuses a recycled row through its holder and writes the
 * store name. It then empties the goods container and inflates one child view per
 * LogisticsOrderBean, with picture, name, specification, formatted price, score and quantity.
 * Children are rebuilt on every bind, so nothing set on them outlasts a rebind.
 */
package com.rx.supermarket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.supermarket.activity.LogisticsOrderDetailActivity;
import com.rx.supermarket.bean.LogisticsOrderBean;
import com.rx.supermarket.bean.LogisticsOrderListBean;

public class LogisticsOrderDetailAdapter extends BaseAdapter{

    /**
     * Activity used for inflation and image loading; the order bean is held by reference and read
     * again on each bind.
     */
    public LogisticsOrderDetailActivity context;
    public LogisticsOrderListBean transFormOrder;
    public LogisticsOrderDetailAdapter(LogisticsOrderDetailActivity context, LogisticsOrderListBean transFormOrder) {
        this.context = context;
        this.transFormOrder = transFormOrder;
    }

    @Override
    public int getCount() {
        // Always exactly one row, so getItem and getView ignore their position argument.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return transFormOrder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TransFormOrderViewHolder viewHolder;
        if (convertView == null) {
            // This layout is shared with the confirm-order adapter; the holder looks its views up
            // once per inflated row.
            convertView = View.inflate(context, R.layout.item_comfireorder_content,null);
            viewHolder = new TransFormOrderViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (TransFormOrderViewHolder) convertView.getTag();
        }
        // Concatenating with "" shows a null store name as the text "null" instead of throwing.
        viewHolder.shopName.setText(""+transFormOrder.getStoreName());
        // A recycled convertView still holds the previous bind's goods, so without this clear they
        // would be appended again.
        viewHolder.itemTransFormOrderDetailContainer.removeAllViews();
        int sumMoney = 0;
        int sumScore = 0;
        for (LogisticsOrderBean transFormGoodBean : transFormOrder.getList()) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_transfromorder_good_content, null);
            ImageView pic_item = (ImageView) contentView.findViewById(R.id.pic_item);
            // The picture address is the fixed base path followed by the bean's image path.
            ImageLoaderUtlis.displayImage(context, "http://images.shop.example/image/"+transFormGoodBean.getGoodPic(), pic_item);

            TextView goodsName = (TextView) contentView.findViewById(R.id.goodsName);
            goodsName.setText(transFormGoodBean.getGoodName());

            TextView goodDesc = (TextView) contentView.findViewById(R.id.goodDesc);
            goodDesc.setText(""+transFormGoodBean.getSpecifications());

            TextView price = (TextView) contentView.findViewById(R.id.price);
            // The price goes through MyMathUtil.getMathData before the currency sign is prepended.
            price.setText("¥"+ MyMathUtil.getMathData(transFormGoodBean.getGoodPrice()));

            TextView score = (TextView) contentView.findViewById(R.id.score);
            score.setText("积分"+transFormGoodBean.getGoodScore());

            TextView goodNum = (TextView) contentView.findViewById(R.id.goodNum);
            // The quantity is shown with a leading "+".
            goodNum.setText("+"+transFormGoodBean.getGoodNumber());
            viewHolder.itemTransFormOrderDetailContainer.addView(contentView);

            // Each good adds price × quantity; for example, price 12 and quantity 3 add 36, and
            // the score is summed the same way.
            sumMoney += transFormGoodBean.getGoodPrice() * transFormGoodBean.getGoodNumber();
            sumScore += transFormGoodBean.getGoodScore() * transFormGoodBean.getGoodNumber();
            //去除跳转点击
            contentView.findViewById(R.id.ll_item).setVisibility(View.GONE);
        }



        return convertView;
    }

    /**
     * Caches the row's view lookups so a recycled row does not search its hierarchy again.
     */
    public class TransFormOrderViewHolder {
        public TextView shopName;
        public LinearLayout itemTransFormOrderDetailContainer;
        public Button btn_check_tramsfrom;
        public Button btn_wran;
        public TransFormOrderViewHolder(View convertView) {
            shopName = (TextView) convertView.findViewById(R.id.shopName);
            // The container id comes from the shared confirm-order layout, which is why its name
            // differs from the field's.
            itemTransFormOrderDetailContainer = (LinearLayout) convertView.findViewById(R.id.itemComfirmOrderGoodsContainer);
            btn_check_tramsfrom = (Button)convertView.findViewById(R.id.btn_check_tramsfrom);
            btn_wran = (Button)convertView.findViewById(R.id.btn_wran);
        }
    }
}
