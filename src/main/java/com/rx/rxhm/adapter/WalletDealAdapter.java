/*
 * Shows wallet transactions in a RecyclerView, using one row layout for two kinds of data. The
 * type string given at construction sets the mode: "商家" reads StoreTransaction items from
 * transactionList, and any other value reads CurrencyBean items from cList. getItemCount and
 * onBindViewHolder both branch on that value, so an update method only changes what is shown when
 * it matches the mode.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.CurrencyBean;
import com.rx.rxhm.bean.StoreTransaction;
import com.rx.rxhm.utils.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class WalletDealAdapter extends RecyclerView.Adapter<WalletDealAdapter.DealViewHolder> {

    private Context context;
    private List<CurrencyBean> cList = new ArrayList<>();
    private List<StoreTransaction> transactionList = new ArrayList<>();

    /**
     * Set only by the constructors. A null type throws at the first equals call in getItemCount or
     * onBindViewHolder.
     */
    private String type;

    public WalletDealAdapter(Context context, List<CurrencyBean> cList, String type) {
        this.context = context;
        this.cList = cList;
        this.type = type;
    }

    /**
     * Leaves cList as its empty default, so with any type other than "商家" this adapter shows no
     * rows.
     */
    public WalletDealAdapter(Context context, List<StoreTransaction> transactionList, String type,String aa) {
        this.context = context;
        this.transactionList = transactionList;
        this.type = type;
    }

    public void updateList(List<CurrencyBean> cList) {
        this.cList = cList;
        notifyDataSetChanged();
    }

    public void updateStoreList(List<StoreTransaction> transactionList) {
        this.transactionList = transactionList;
        notifyDataSetChanged();
    }

    @Override
    public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet_deal, parent, false);
        return new DealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DealViewHolder holder, int position) {
        if (type.equals("商家")) {
            StoreTransaction transaction = transactionList.get(position);
            // The first five characters are dropped, so a value shaped like "YYYY-MM-DD hh:mm"
            // keeps "MM-DD hh:mm". A string shorter than five characters throws.
            holder.time.setText(transaction.getPaymentTime().substring(5, transaction.getPaymentTime().length()));
            holder.type.setText(transaction.getGoodsTitle());
            // A money value of "0" or "0.00" shows gold and score with the gold line colored.
            // Otherwise money and score are shown when gold is zero. When both are non-zero,
            // money, gold and score are all shown.
            if (transaction.getGoodsMoney().equals("0") || transaction.getGoodsMoney().equals("0.00")) {
                String s = "利优币：+" + transaction.getGoodsgold() + "\n积分：+" + transaction.getGoodsScore();
                StringFormatUtil formatUtil = new StringFormatUtil(context, s, "利优币：+" + transaction.getGoodsgold(), R.color.colorVVIP).fillColor();
                holder.count.setText(formatUtil.getResult());
            } else {
                // Gold is compared as text, so a value such as "0.0" counts as non-zero and takes
                // the three-line branch.
                if (transaction.getGoodsgold().equals("0") || transaction.getGoodsgold().equals("0.00")) {
                    String ss = "金额：+"+ transaction.getGoodsMoney() + "\n积分：+"+ transaction.getGoodsScore();
                    StringFormatUtil formatUtil = new StringFormatUtil(context, ss, "金额：+"+ transaction.getGoodsMoney(), R.color.colorVIP).fillColor();
                    holder.count.setText(formatUtil.getResult());
                } else {
                    // Here no line is colored, unlike the two branches above.
                    holder.count.setText("金额：+" + transaction.getGoodsMoney() + "\n利优币：+" + transaction.getGoodsgold() + "\n积分：+" + transaction.getGoodsScore());
                }
            }
        } else {
            CurrencyBean bean = cList.get(position);
            holder.type.setText(bean.getMassage());
            // The same five-character cut applies as in the store branch.
            holder.time.setText(bean.getCreateTime().substring(5, bean.getCreateTime().length()));
            String s = "";
            // A type other than "支出" or "收入" leaves the sign empty. For example, num 20 under "收入"
            // gives "+20" followed by the recharge type text.
            if (bean.getType().equals("支出")) {
                s = "-";
            } else if (bean.getType().equals("收入")) {
                s = "+";
            }
            holder.count.setText(s + bean.getNum() + bean.getRechargeType());
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list the mode reads, so the list not in use never changes the row count.
        return type.equals("商家") ? transactionList.size() : cList.size();
    }

    class DealViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_deal_type)
        TextView type;
        @BindView(R.id.tv_deal_count)
        TextView count;
        @BindView(R.id.tv_deal_time)
        TextView time;

        public DealViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
