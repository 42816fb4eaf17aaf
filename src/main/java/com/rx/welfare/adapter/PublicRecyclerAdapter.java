/*
 * Feeds a RecyclerView from PublicWelfareBin.ObjBean items, one item_public card each.
 * onCreateViewHolder inflates a card and its ButterKnife-bound holder. onBindViewHolder fills the
 * title, the love value and an image loaded by Glide. It also sets a click on the card container
 * that opens PublicDetailsActivity with the item's id.
 */
package com.rx.welfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.welfare.activity.PublicDetailsActivity;
import com.rx.welfare.bean.PublicWelfareBin;

import java.util.List;

public class PublicRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PublicWelfareBin.ObjBean> list;
    public PublicRecyclerAdapter(Context context, List<PublicWelfareBin.ObjBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every card uses the same layout; it is inflated without a
        // parent.
        ViewHolder vh=new ViewHolder(View.inflate(context,R.layout.item_public,null));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh= (ViewHolder) holder;
        // final lets the click listener keep the bean for this position at bind time.
        final PublicWelfareBin.ObjBean objBean = list.get(position);
        vh.name.setText(""+objBean.getTitle());
        // Both the money and count texts show getLove.
        vh.money.setText(""+objBean.getLove());
        vh.vount.setText("" + objBean.getLove());
        // The image address is a fixed prefix joined with getPic; the run drawable shows until
        // Glide finishes loading.
        Glide.with(context).load("http://img.example/shop"+objBean.getPic()).placeholder(R.drawable.run).into(vh.iv);
        vh.publicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, PublicDetailsActivity.class);
                // The id is sent as a String by concatenation, so a null id arrives as "null".
                intent.putExtra("id",""+objBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no bind is attempted.
        return list==null?0:list.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_iv)
        ImageView iv;
        @BindView(R.id.rv_name)
        TextView name;
        @BindView(R.id.rv_money)
        TextView money;
        @BindView(R.id.rv_count)
        TextView vount;
        @BindView(R.id.rv_ll)
        LinearLayout rvLl;
        @BindView(R.id.public_ll)
        LinearLayout publicLl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
