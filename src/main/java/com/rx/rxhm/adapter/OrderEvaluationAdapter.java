/*
 * Builds the product review form: one row per GoodEvalution, each with an image, a rating bar, a
 * text box and a picture grid, followed by a footer row with an anonymity check box. The row
 * listeners write the user's input straight into the GoodEvalution objects of the list, so the
 * caller reads the results back through getGoodEva. The item count is the list size plus one, and
 * the last position is always the footer. Each holder gets its views through ButterKnife in its
 * constructor.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.GoodEvalution;
import com.rx.rxhm.view.MyGridView;
import com.rx.rxhm.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class OrderEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private View VIEW_FOOTER;//footer 底布局
    private int TYPE_NORMAL=1;//正常布局类型
    private int TYPE_FOOTER=2;//底布局类型
    /**
     * The constructor and updateData keep the given list itself rather than a copy, so the caller
     * and the adapter share it.
     */
    private List<GoodEvalution> goodEvaluations = new ArrayList<>();
    private Context context;
    private RecyclerView mRecycleView;
    /**
     * These hold the last values written by the listeners below, across all rows.
     */
    String anonymous;
    String mark;
    String description;
    public OrderEvaluationAdapter(Context context, List<GoodEvalution> goodEvaluations) {
        this.context=context;
        this.goodEvaluations=goodEvaluations;
    }
    public void updateData(List<GoodEvalution> goodEvaluations){
        this.goodEvaluations = goodEvaluations;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_evaluation_footer, parent, false);
            holder = new FooterViewHolder(inflate);
        } else if(viewType == TYPE_NORMAL){
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_evaluation, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each normal row binds to its own item; the footer binds to the first item, or to none
        // when the list is empty.
        final GoodEvalution goods = goodEvaluations.isEmpty() ? null
                : goodEvaluations.get(holder instanceof FooterViewHolder ? 0 : position);
        // setOnCheckedChangeListener replaces any earlier listener, so rebinding the footer still
        // leaves exactly one listener on the check box.
        if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked stores "1" and unchecked stores "2"; only the first item in the list
                    // receives the flag.
                    if (b){
                        anonymous="1";
                    }else {
                        anonymous="2";
                    }
                    if (goods != null) {
                        goods.setAnonymous(anonymous);
                    }
                }
            });
        }else if (holder instanceof MyViewHolder){
            List<Uri> path = goods.getPathes();
            // Each bind builds a new GridImgAdapter from the item's picture Uris and this row's
            // position.
            GridImgAdapter gridImgAdapter = new GridImgAdapter(context, path, position);
            ((MyViewHolder)holder).view.setAdapter(gridImgAdapter);
            ((MyViewHolder)holder).view.setClickable(false);
            ((MyViewHolder)holder).view.setEnabled(false);
            ((MyViewHolder)holder).view.setPressed(false);
            ((MyViewHolder)holder).bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // The float is stored as text, so a rating of 4 is saved as "4.0".
                    mark = String.valueOf(ratingCount);
                    goods.setGrade(mark);
                }
            });
            // Holders are reused for other positions, so the watcher added for the previous item
            // is removed first; otherwise edits here would also overwrite that earlier item's
            // description.
            if (((MyViewHolder)holder).watcher != null) {
                ((MyViewHolder)holder).editText.removeTextChangedListener(((MyViewHolder)holder).watcher);
            }
            ((MyViewHolder)holder).watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}@Override

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Reads the whole current text, not just the changed span, so the item always
                    // holds the full description.
                    description = ((MyViewHolder) holder).editText.getText().toString();
                    goods.setDescription(((MyViewHolder) holder).editText.getText().toString());
                }
            };
            ((MyViewHolder)holder).editText.addTextChangedListener(((MyViewHolder)holder).watcher);

        }

}
    /**
     * Returns the adapter's live list, including any grades, descriptions and anonymity flag the
     * listeners have written.
     */
    public List<GoodEvalution> getGoodEva(){
        return goodEvaluations;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Keeps the first RecyclerView the adapter is attached to and ignores later ones.
            if (mRecycleView == null && mRecycleView != recyclerView) {
                mRecycleView = recyclerView;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows the check box.
        return goodEvaluations.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items the count is 4, so positions 0 to 2 are normal rows and position 3
        // is the footer.
        if (position==getItemCount()-1)
            return TYPE_FOOTER;
        return TYPE_NORMAL;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_evaluation_good_pic)
        ImageView img;

        @BindView(R.id.rb_evaluation_good)
        RatingBar bar;
        @BindView(R.id.et_evaluation_good)
        EditText editText;
        @BindView(R.id.gv_evaluation_pic)
        MyGridView view;
        /**
         * The watcher currently attached to editText, kept so the next bind can detach it.
         */
        TextWatcher watcher;



        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.cb_evaluation_anonymity)
            CheckBox cb;
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }



    }

}
