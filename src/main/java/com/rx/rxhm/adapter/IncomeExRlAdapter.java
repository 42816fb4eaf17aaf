/*
 * Lists income and expense records, one CurrencyBean per row, in a RecyclerView. Each row shows a
 * signed amount coloured by currency type, a shortened timestamp and a message. Data comes in
 * through the constructor or updateList, and either way the adapter keeps the caller's list
 * reference. The currency string passed in is stored but not read by the code shown.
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

import java.util.ArrayList;
import java.util.List;

public class IncomeExRlAdapter extends RecyclerView.Adapter<IncomeExRlAdapter.InExViewHolder> {

    private Context context;
    private String currency;
    private List<CurrencyBean> cList = new ArrayList<>();

    public IncomeExRlAdapter(Context context, String currency) {
        this.context = context;
        this.currency = currency;
    }

    public IncomeExRlAdapter(Context context, String currency, List<CurrencyBean> cList) {
        this.context = context;
        this.currency = currency;
        this.cList = cList;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateList(List<CurrencyBean> cList) {
        this.cList = cList;
        notifyDataSetChanged();
    }

    @Override
    public InExViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_in_ex_detail_2, parent, false);
        return new InExViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InExViewHolder holder, int position) {
        CurrencyBean currencyBean = cList.get(position);

        String currencyType = currencyBean.getRechargeType();
        String flag = "";

        // "收入" gets a plus sign and "支出" a minus sign. Any other type gets no sign.
        if (currencyBean.getType().equals("收入")) {
            flag = "+";
        } else if (currencyBean.getType().equals("支出")) {
            flag = "-";
        }

        // The colour depends on the record's own recharge type, so one list can mix colours. An
        // unknown type keeps the layout or recycled colour.
        if (currencyType.equals("利优币")) {
            holder.count.setTextColor(context.getResources().getColor(R.color.colorVVIP));
        } else if (currencyType.equals("积分")) {
            holder.count.setTextColor(context.getResources().getColor(R.color.title_bar_color));
        } else if (currencyType.equals("兑换币")) {
            holder.count.setTextColor(context.getResources().getColor(R.color.colorVIP));
        }

        // The count reads sign, amount and currency name together, so "+" with 100 and 积分 gives
        // "+100积分". The time line drops the last three characters of createTime, so "12:30:45"
        // becomes "12:30", and it needs at least three characters.
        holder.count.setText(flag + currencyBean.getNum() + currencyBean.getRechargeType());
        //截取时间，去掉末尾三个字符
        holder.time.setText(currencyBean.getCreateTime().substring(0, currencyBean.getCreateTime().length() - 3));

        holder.good.setText(currencyBean.getMassage());

    }

    @Override
    public int getItemCount() {
        return cList.size();
    }

    class InExViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_in_ex_time_2)
        TextView time;
        @BindView(R.id.tv_in_ex_count_2)
        TextView count;
        @BindView(R.id.tv_in_ex_good_2)
        TextView good;

        public InExViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
