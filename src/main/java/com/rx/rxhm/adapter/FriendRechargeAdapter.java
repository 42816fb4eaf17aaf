/*
 * Fills a RecyclerView with a fixed count of item_friend_recharge rows, each held by an
 * FViewHolder. Binding only hides the month text. The other fields keep what the layout inflates
 * with.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;

public class FriendRechargeAdapter extends RecyclerView.Adapter<FriendRechargeAdapter.FViewHolder> {
    private Context context;

    public FriendRechargeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friend_recharge, parent, false);
        return new FViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FViewHolder holder, int position) {
        // Hidden on every bind, so recycled rows stay hidden too.
        holder.month.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and depends on no data.
        return 10;
    }

    /**
     * Fields are assigned by ButterKnife.bind in the constructor.
     */
    class FViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_friend_recharge_month)
        TextView month;
        @BindView(R.id.tv_friend_recharge_day)
        TextView day;
        @BindView(R.id.iv_friend_recharge_img)
        ImageView img;
        @BindView(R.id.tv__friend_recharge_name)
        TextView name;
        @BindView(R.id.tv__friend_recharge_count)
        TextView count;
        @BindView(R.id.tv_friend_recharge_info)
        TextView info;

        public FViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
