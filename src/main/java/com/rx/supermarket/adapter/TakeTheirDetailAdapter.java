/*
 * Lists the goods of one order for the detail screen, one row per TakeTheirOrderBean, using the
 * same goods line layout that TakeTheirAdapter inflates. Each row shows the item's name,
 * specifications, price, score, quantity and picture. The layout's ll_item section is hidden. Row
 * views are cached in a holder stored in the view's tag.
 */
package com.rx.supermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.MathUtil;
import com.rx.supermarket.bean.TakeTheirOrderBean;

import java.util.ArrayList;

public class TakeTheirDetailAdapter extends BaseAdapter {

    public ArrayList<TakeTheirOrderBean> goodsBeen;
    public Context context;

    /**
     * The list is kept by reference and has no setter, so whoever owns it must call
     * notifyDataSetChanged after changing it.
     */
    public TakeTheirDetailAdapter(Context context, ArrayList<TakeTheirOrderBean> goodsBeen) {
        this.context = context;
        this.goodsBeen = goodsBeen;
    }

    @Override
    public int getCount() {
        return goodsBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SelfOrderDetailViewHolder selfOrderDetailViewHolder = null;
        // The same layout is inflated with a null parent; later binds reuse the holder from the
        // tag and overwrite every field.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfromorder_good_content, null);
            selfOrderDetailViewHolder = new SelfOrderDetailViewHolder(convertView);
            convertView.setTag(selfOrderDetailViewHolder);
        } else {
            selfOrderDetailViewHolder = (SelfOrderDetailViewHolder) convertView.getTag();
        }

        TakeTheirOrderBean goodBean = goodsBeen.get(i);
        selfOrderDetailViewHolder.goodsName.setText(goodBean.getGoodName());
        selfOrderDetailViewHolder.goodDesc.setText(goodBean.getCreateTime());
        selfOrderDetailViewHolder.price.setText(goodBean.getGoodPrice() + "元");

        // A non-numeric value falls back to the raw score text below.
        try {
            double goodScore = Double.parseDouble(String.valueOf(goodBean.getGoodScore()));
            // Zero uses retainOnePoint and any other value uses getTwoDecimalPoint, the same split
            // as the order list.
            if (goodScore == 0) {
                selfOrderDetailViewHolder.score.setText(MathUtil.retainOnePoint(goodScore) + "积分");
            } else {
                selfOrderDetailViewHolder.score.setText(MathUtil.getTwoDecimalPoint(goodScore) + "积分");

            }
        } catch (NumberFormatException e) {
            selfOrderDetailViewHolder.score.setText(goodBean.getGoodScore() + "积分");
        }

        // Quantity is shown with a "×" prefix, so 3 appears as "×3".
        selfOrderDetailViewHolder.goodsNum.setText("×" + goodBean.getGoodNumber());
        // The description ends up showing the specifications, since this runs after the createTime
        // text set above.
        selfOrderDetailViewHolder.goodDesc.setText(goodBean.getSpecifications());
        // The layout's ll_item section is hidden, as it is in the order list.
        selfOrderDetailViewHolder.ll_item.setVisibility(View.GONE);
        // The picture path from the bean is appended to a fixed image base address and loaded
        // through ImageLoaderUtlis.
        ImageLoaderUtlis.displayImage(context, "http://img.shop.example/image/" + goodBean.getGoodPic(), selfOrderDetailViewHolder.pic_item);
        return convertView;
    }

    /**
     * Caches the goods line's views once per inflated row.
     */
    class SelfOrderDetailViewHolder {
        public TextView goodsName;
        public TextView goodDesc;
        public TextView price;
        public TextView score;
        public TextView goodsNum;
        public LinearLayout ll_item;
        public ImageView pic_item;

        public SelfOrderDetailViewHolder(View itemView) {
            goodsName = (TextView) itemView.findViewById(R.id.goodsName);
            goodDesc = (TextView) itemView.findViewById(R.id.goodDesc);
            price = (TextView) itemView.findViewById(R.id.price);
            score = (TextView) itemView.findViewById(R.id.score);
            goodsNum = (TextView) itemView.findViewById(R.id.goodNum);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            pic_item = (ImageView) itemView.findViewById(R.id.pic_item);
        }
    }
}
