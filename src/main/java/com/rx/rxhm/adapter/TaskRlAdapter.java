/*
 * Backs a RecyclerView with exactly two item_task_center rows. The count is a constant and no data
 * list is held.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.rx.rxhm.R;

public class TaskRlAdapter extends RecyclerView.Adapter<TaskRlAdapter.TViewHolder> {
    private Context context;

    public TaskRlAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_center, parent, false);
        return new TViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskRlAdapter.TViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 2;
    }

    class TViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_task_img)
        ImageView iv;

        public TViewHolder(View inflate) {
            super(inflate);
        }
    }
}
