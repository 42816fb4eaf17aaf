/*
 * Builds a fixed list of three rows. getItemCount is the length of KINDS, and each bind writes the
 * kind at that position together with the same empty-state text.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rx.rxhm.R;

/**
 * The message screen's list: one fixed row per kind of message. The app fetches no messages, so
 * every row says there is nothing new.
 */
public class MsgRlAdapter extends RecyclerView.Adapter<MsgRlAdapter.MsgViewHolder> {

    /**
     * The order here is the row order, and adding a name adds a row.
     */
    private static final String[] KINDS = {"系统消息", "订单消息", "活动消息"};
    private Context context;

    public MsgRlAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row gets the RecyclerView's layout
        // params; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.title.setText(KINDS[position]);
        holder.content.setText("暂无新消息");
    }

    @Override
    public int getItemCount() {
        return KINDS.length;
    }

    static class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        MsgViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_message_title);
            content = (TextView) view.findViewById(R.id.tv_message_content);
        }
    }
}
