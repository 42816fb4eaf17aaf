/*
 * Shows store transaction records in a RecyclerView, one item_store_detail row per
 * StoreTransaction2. onBindViewHolder picks a sign, text and color from the reflect type. It adds
 * a quantity to the subtitle for types "1" and "4" and shortens the pay time into two lines. The
 * list passed in is held by reference and replaced whole by updateList, which then redraws every
 * row.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.StoreTransaction2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailAdapter extends RecyclerView.Adapter<StoreDetailAdapter.SDViewHolder> {

    private Context context;
    /**
     * The constructor replaces this default list with its argument, so a null argument makes
     * getItemCount throw.
     */
    private List<StoreTransaction2> transactionList = new ArrayList<>();

    public StoreDetailAdapter(Context context, List<StoreTransaction2> transactionList) {
        this.context = context;
        this.transactionList = transactionList;
    }

    public void updateList(List<StoreTransaction2> transactionList) {
        this.transactionList = transactionList;
        notifyDataSetChanged();
    }

    @Override
    public SDViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_detail, parent, false);
        return new SDViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SDViewHolder holder, int position) {
        StoreTransaction2 storeTransaction = transactionList.get(position);
        // The head image is hidden on every bind, so it never shows in this list.
        holder.head.setVisibility(View.GONE);
        String balanceText = "";
        String countText = "";
        String reflectType = storeTransaction.getReflectType();
        String moneyType = storeTransaction.getMoneyType();
        String goodsMoney = storeTransaction.getMoney();
        // Type "2" shows the money as a negative balance and the service fee as the count. equals
        // is called on the type itself, so a null reflect type throws.
        if (reflectType.equals("2")) {
            balanceText = "-" + storeTransaction.getMoney();
            countText = "手续费：" + storeTransaction.getServiceMoney();
            holder.count.setTextColor(context.getResources().getColor(R.color.colorPrimaryGreen));
            holder.ye.setTextColor(context.getResources().getColor(R.color.colorPrimaryGreen));
        } else if (reflectType.equals("4")) {
            countText = "-" + storeTransaction.getScore() + "积分";
            // A money type other than "0" or "1" leaves balanceText empty, so the balance text is
            // cleared.
            if (moneyType.equals("0")) {
                balanceText = "-" + goodsMoney + "利优币";
            } else if (moneyType.equals("1")) {
                balanceText = "-" + goodsMoney + "金额";
            }
            holder.count.setTextColor(context.getResources().getColor(R.color.colorPrimaryGreen));
            holder.ye.setTextColor(context.getResources().getColor(R.color.colorPrimaryGreen));
        } else {
            // Any other type, including "1", counts as income: plus signs in the VVIP color.
            countText = "+" + storeTransaction.getScore() + "积分";
            if (moneyType.equals("0")) {
                balanceText = "+" + goodsMoney + "利优币";
            } else if (moneyType.equals("1")) {
                balanceText = "+" + goodsMoney + "金额";
            }
            holder.count.setTextColor(context.getResources().getColor(R.color.colorVVIP));
            holder.ye.setTextColor(context.getResources().getColor(R.color.colorVVIP));
        }
        String subTitle = storeTransaction.getSubTitle();
        // For example, subtitle "Tea" with goods number 3 becomes "Tea (x3)".
        if (reflectType.equals("1") || reflectType.equals("4")) {
            subTitle = subTitle + " (x" + storeTransaction.getGoodsNumber() + ")";
        }
        holder.name.setText(storeTransaction.getTitle());
        holder.good.setText(subTitle);
        // The time keeps the text from index 5 up to three characters before the end, with the
        // space turned into a line break. For example, "2020-05-06 12:30:45" becomes
        // "05-06\n12:30". Strings shorter than 8 characters throw. Empty times clear the
        // time text.
        if (!TextUtils.isEmpty(storeTransaction.getPayTime().trim())) {
            holder.time.setText(storeTransaction.getPayTime().substring(5, storeTransaction.getPayTime().length() - 3).replace(" ", "\n"));
        } else {
            holder.time.setText("");
        }
        // Both texts are set on every bind, even when empty, and every branch sets both colors. A
        // recycled row therefore never keeps the previous item's balance, count or color.
        holder.ye.setText(balanceText);
        holder.count.setText(countText);


    }

    @Override
    public int getItemCount() {
        return transactionList.size();
    }

    class SDViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_detail_time)
        TextView time;
        @BindView(R.id.tv_store_detail_name)
        TextView name;
        @BindView(R.id.tv_store_detail_count)
        TextView count;
        @BindView(R.id.tv_store_detail_good)
        TextView good;
        @BindView(R.id.iv_store_detail_img)
        CircleImageView head;
        @BindView(R.id.tv_store_detail_ye)
        TextView ye;

        public SDViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
