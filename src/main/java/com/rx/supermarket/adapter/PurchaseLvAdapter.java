/*
 * Lists a shopping cart grouped by store. Each row is a QRCodeGoodListBean whose goods are rebuilt
 * as child views with a checkbox, quantity, name, score, price and a slide-in panel for editing
 * the quantity. Every change to a selection or a quantity mutates the bean inside superMarketGoods
 * in place. It then asks PurchaseGoodFragment to recompute totals through showScoreAndMoney and
 * stores the whole list as JSON under the key "superMarketOrder" via SPUtils. A long press opens a
 * confirmation dialog, and on confirm the registered OnItemClickListener receives the good and its
 * row, so the removal happens outside the adapter.
 */
package com.rx.supermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nineoldandroids.animation.ObjectAnimator;
import com.rx.rxhm.R;
import com.rx.rxhm.interfaces.OnItemClickListener;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.view.YNDialog;
import com.rx.supermarket.bean.QRCodeGoodBean;
import com.rx.supermarket.bean.QRCodeGoodListBean;
import com.rx.supermarket.bean.QRCodeGoodsCacheBean;
import com.rx.supermarket.fragment.PurchaseGoodFragment;

import java.util.ArrayList;

public class PurchaseLvAdapter extends BaseAdapter {

    private OnItemClickListener onItemClickListener;
    public PurchaseGoodFragment purchaseGoodsFragment;
    public ArrayList<QRCodeGoodListBean> superMarketGoods;
    public Context context;
    /**
     * Created on the first long press and reused afterwards; its listener reads the pending
     * fields, so the most recent long press is the one confirmed.
     */
    YNDialog affirmDialog;
    //当前待删除的商品及其位置
    private int pendingPosition;
    /**
     * Overwritten by every showDialog call; only read when the dialog's confirm button is pressed.
     */
    private QRCodeGoodBean pendingGood;

    public PurchaseLvAdapter(Context context,ArrayList<QRCodeGoodListBean> superMarketGoods, PurchaseGoodFragment purchaseGoodsFragment) {
        this.context = context;
        this.purchaseGoodsFragment = purchaseGoodsFragment;
        this.superMarketGoods = superMarketGoods;
    }

    /**
     * Replaces the list reference rather than copying it, so later edits through the rows change
     * the caller's list too.
     */
    public void setData(ArrayList<QRCodeGoodListBean> superMarketGoods){
        this.superMarketGoods = superMarketGoods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // superMarketGoods must be non-null, since size() is called on it directly.
        return superMarketGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return superMarketGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, final ViewGroup parent) {
        Viewholder viewholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_purchase_container,null);
            viewholder = new Viewholder(convertView);
            convertView.setTag(viewholder);
        }else{
            viewholder = (Viewholder) convertView.getTag();
        }
        viewholder.shopName.setText(superMarketGoods.get(i).getName());
        // Recycled rows keep their old children, so they are removed before this store's goods are
        // added.
        viewholder.itemPurchaseGoodsContainer.removeAllViews();
        for (final QRCodeGoodBean marketGood : superMarketGoods.get(i).getList()) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_purchase_view, null);
            final CheckBox check_child = (CheckBox) contentView.findViewById(R.id.check_child);
            LinearLayout editView = (LinearLayout) contentView.findViewById(R.id.editView);
            // The state is set before the listener is attached, and a freshly inflated checkbox
            // has no listener yet, so restoring it does not trigger a recompute or a cache write.
            check_child.setChecked(marketGood.isChoose());
            //正常视图
            contentView.setTag(marketGood);    //通过tag，标记子视图
            viewholder.itemPurchaseGoodsContainer.addView(contentView);
            final TextView goodsNumber = (TextView) contentView.findViewById(R.id.goodsNumber);
            goodsNumber.setText("×"+marketGood.getGoodNum());

            TextView text_child = (TextView) contentView.findViewById(R.id.text_child);
            text_child.setText(marketGood.getName());

            check_child.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // notifyDataSetChanged rebuilds every row from the beans, so this child view
                    // is discarded and the new state comes from setChoose.
                    marketGood.setChoose(isChecked);
                    notifyDataSetChanged();
                    // The fragment is told only after the bean changes, so its totals include this
                    // selection.
                    purchaseGoodsFragment.showScoreAndMoney();
                    //将当前的对象已经购物清单写入缓存
                    QRCodeGoodsCacheBean cacheBean = new QRCodeGoodsCacheBean();
                    cacheBean.setList(superMarketGoods);
                    String json = new Gson().toJson(cacheBean);
                    SPUtils.put(context, "superMarketOrder",json);
                }
            });

            TextView score = (TextView) contentView.findViewById(R.id.score);
            score.setText("积分"+marketGood.getScore());
            TextView price = (TextView) contentView.findViewById(R.id.price);
            price.setText(marketGood.getPrice() + "元");
            final ImageView editGoodsNum = (ImageView) contentView.findViewById(R.id.editGoodsNum);
            // The tag points the button back to its child view, letting the click handler find
            // that child's edit panel.
            editGoodsNum.setTag(contentView);
            //右侧滑动的删除和取消按钮选项
            TextView tvClear_shopCartFragment = (TextView) contentView.findViewById(R.id.tvClear_shopCartFragment);
            tvClear_shopCartFragment.setTag(contentView);
            final TextView tvNumber_editChild = (TextView) contentView.findViewById(R.id.tvNumber_editChild);
            RelativeLayout tvReduce_editChild = (RelativeLayout) contentView.findViewById(R.id.tvReduce_editChild);
            // Both steppers are tagged with the number TextView; in the reduce handler,
            // findViewById on that TextView returns the TextView itself because a view matches its
            // own id.
            tvReduce_editChild.setTag(tvNumber_editChild);
            RelativeLayout tvAdd_editChild = (RelativeLayout) contentView.findViewById(R.id.tvAdd_editChild);
            tvAdd_editChild.setTag(tvNumber_editChild);
            tvReduce_editChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View childView = (View) v.getTag();
                    TextView tvNumber_editChild = (TextView) childView.findViewById(R.id.tvNumber_editChild);
                    // Reads the displayed number, which the edit button last set from the bean; a
                    // non-integer text makes parseInt throw.
                    int ItemGoodsNum = Integer.parseInt(tvNumber_editChild.getText().toString());
                    // The quantity floors at 1: from 2 a tap gives 1, and further taps at 1 change
                    // nothing.
                    if(ItemGoodsNum == 1){
                        return;
                    }
                    //数量减一
                    ItemGoodsNum--;
                    tvNumber_editChild.setText(ItemGoodsNum + "");
                    // The bean is updated before showScoreAndMoney so the fragment totals the new
                    // quantity; the "×" label in the normal view is then synced.
                    marketGood.setGoodNum(ItemGoodsNum);
                    purchaseGoodsFragment.showScoreAndMoney(); //更改金额和价格
                    goodsNumber.setText("×"+ItemGoodsNum);
                    saveCart();
                }
            });
            tvAdd_editChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tvNumber_editChild = (TextView) v.getTag();
                    int ItemGoodsNum = Integer.parseInt(tvNumber_editChild.getText().toString());
                    //数量加1
                    ItemGoodsNum++;
                    tvNumber_editChild.setText(ItemGoodsNum + "");
                    marketGood.setGoodNum(ItemGoodsNum);
                    purchaseGoodsFragment.showScoreAndMoney(); //更改金额和价格
                    goodsNumber.setText("×"+ItemGoodsNum);
                    saveCart();
                }
            });

            // An attached click listener makes the panel clickable, so taps on the open panel are
            // consumed there.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            editGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parentView = (View) v.getTag();
                    LinearLayout editView = (LinearLayout) parentView.findViewById(R.id.editView);
                    TextView tvNumber_editChild = (TextView) parentView.findViewById(R.id.tvNumber_editChild);
                    // The editor starts from the bean's current quantity each time it opens.
                    tvNumber_editChild.setText("" + marketGood.getGoodNum());
                    // The panel slides from its own width to 0, entering from the right over 500
                    // ms with acceleration.
                    ObjectAnimator animatorTranslate = ObjectAnimator.ofFloat(editView, "translationX", editView.getWidth(), 0);
                    animatorTranslate.setDuration(500);
                    animatorTranslate.setInterpolator(new AccelerateInterpolator());
                    // The panel is made visible before the animation starts so the slide can be
                    // seen.
                    editView.setVisibility(View.VISIBLE);
                    animatorTranslate.start();
                }
            });
            tvClear_shopCartFragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parentView = (View) v.getTag();
                    LinearLayout editView = (LinearLayout) parentView.findViewById(R.id.editView);
                    // Slides the panel back out by its own width over 200 ms; its visibility is
                    // left unchanged.
                    ObjectAnimator animatorTranslate = ObjectAnimator.ofFloat(editView, "translationX", 0, editView.getWidth()).setDuration(200);
                    animatorTranslate.start();
                }
            });

            //长按Item删除
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The good comes from the tag set during binding, while i is the store row's
                    // index, not the good's index within that store.
                    QRCodeGoodBean qrCodeGoodBean = (QRCodeGoodBean) v.getTag();
                    showDialog(i, qrCodeGoodBean);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }

        return convertView;
    }

    /**
     *
     * @param position  列表中的位置
     * @param qrCodeGoodBean  要删除的商品
     */
    private void showDialog(final int position,final QRCodeGoodBean qrCodeGoodBean) {
        // Kept in fields because the dialog listener is created only once and must see the latest
        // long press.
        pendingPosition = position;
        pendingGood = qrCodeGoodBean;
        if(affirmDialog == null){
            affirmDialog = new YNDialog(context);
            affirmDialog.setTitle("确定删除此商品？");
            affirmDialog.setDialogListener(new YNDialog.OnDialogListener() {
                @Override
                public void onCancelClick(View view) {}

                @Override
                public void onSureClick(View view) {
                    if(onItemClickListener!=null){
                        // Passes a null view, the pending good and the store row index; nothing
                        // happens if no listener is registered.
                        onItemClickListener.onItemClick(null,pendingGood,pendingPosition);
                    }
                }
            });
        }
        affirmDialog.show();
    }
    //将购物清单写入缓存
    private void saveCart() {
        // Serializes the entire list, not just the changed good, under the same key used by the
        // checkbox handler.
        QRCodeGoodsCacheBean cacheBean = new QRCodeGoodsCacheBean();
        cacheBean.setList(superMarketGoods);
        SPUtils.put(context, "superMarketOrder", new Gson().toJson(cacheBean));
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    class Viewholder {
        public LinearLayout showTitle;
        public TextView shopName;
        public LinearLayout itemPurchaseGoodsContainer;

        public Viewholder(View convertView) {
            shopName = (TextView) convertView.findViewById(R.id.shopName);
            itemPurchaseGoodsContainer = (LinearLayout) convertView.findViewById(R.id.itemPurchaseGoodsContainer);
            showTitle = (LinearLayout) convertView.findViewById(R.id.showTitle);
        }
    }

}
