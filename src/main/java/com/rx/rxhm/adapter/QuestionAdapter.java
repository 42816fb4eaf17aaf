/*
 * Shows questions in a RecyclerView, where each row is either a parent row (type 0) or a child row
 * (type 1), chosen by the bean's own type. Each parent holder gets the one shared
 * ItemClickListener. Expanding a row inserts a new child bean just after the parent, which is
 * found by its id, and collapsing removes the row after it. Both paths change the list through
 * add/remove, which pair the list change with a per-row notify call, and then ask the optional
 * OnScrollListener to scroll. updataData swaps in a whole new list and redraws every row.
 */
package com.rx.rxhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rx.rxhm.R;
import com.rx.rxhm.bean.QuestionBean;
import com.rx.rxhm.interfaces.ItemClickListener;
import com.rx.rxhm.viewholder.QuestionChildHolder;
import com.rx.rxhm.viewholder.QuestionParentHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {

    // 数据源
    private List<QuestionBean> questionBeanList = new ArrayList<>();

    // 上下文
    private Context context;

    // 布局填充器
    private LayoutInflater mInflate;

    //item 的展开和收起事件
    private ItemClickListener itemClickListener;

    public QuestionAdapter(Context context, List<QuestionBean> questionBeanList) {
        // 接受上下文 和 数据源
        this.context = context;
        // The caller's list object itself is kept, so later add/remove calls change that same
        // list.
        this.questionBeanList = questionBeanList;
        mInflate = LayoutInflater.from(context);

        // 创建item 的展开 和收起事件
        itemClickListener = new ItemClickListener() {
            // If the id is not found, pos is -1 and the new child is inserted at index 0.
            @Override
            public void onExpandChild(QuestionBean bean) {
                // 拿到展开Item的位置
                int pos = getCurrentPosition(bean.getId());

                // 拿到要展开的子View的Bean 对象
                QuestionBean child = getChildBean(bean);
                if (child != null) {
                    // 添加子条目
                    add(child, pos + 1);

                    // 展开的是最后一个一级条目时，滚动到新加的子条目
                    if (pos == questionBeanList.size() - 2) {
                        // The scroll only happens when the parent just expanded was the last row,
                        // e.g. with parents [A,B,C], expanding C at pos 2 makes the size 4, so 2
                        // == 4-2 and the list scrolls to index 3.
                        if (listener != null) {
                            listener.scroll(pos + 1);
                        }
                    }
                }
            }

            @Override
            public void onHideChild(QuestionBean bean) {
                // 拿到需要收起的条目位置
                int poss = getCurrentPosition(bean.getId());

                // 终止移除的安全条件
                QuestionBean child = bean.getChildBean();
                // The removal runs only when the bean carries a child bean, and it removes
                // whatever row sits directly after the parent.
                if (child != null) {
                    // 移除子view
                    remove(poss + 1);
                    if (listener != null) {
                        // After the child row is gone, the view scrolls back to the parent row.
                        listener.scroll(poss);
                    }
                }
            }
        };

    }
     //有新的数据重新刷新数据
    public void updataData(List<QuestionBean> questionBeanList1) {
         // Replacing the reference drops all earlier inserts, so notifyDataSetChanged rebinds
         // every row without per-row animation.
         this.questionBeanList = questionBeanList1;
         notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 根据不同的状态做不同的事情
        RecyclerView.ViewHolder holder = null;

        // 声明view 对象
        View view;

        // viewType is whatever getItemViewType returned, which is the bean's type; any type other
        // than 0 or 1 falls back to the parent layout.
        switch (viewType) {
            case 0: // 根控件
                // 填充父布局
                view = mInflate.inflate(R.layout.item_question_parent, parent, false);
                // 把填充出来的布局，交给 holder 控制
                holder = new QuestionParentHolder(context, view);
                break;
            case 1: // 子控件
                //填充子布局
                view = mInflate.inflate(R.layout.item_question_child, parent, false);
                // 把填充出来的布局，交给 holder 控制
                holder = new QuestionChildHolder(context, view);
                break;
            default:  //如果都不是的情况下默认父类布局
                view = mInflate.inflate(R.layout.item_question_parent, parent, false);
                // 把填充出来的布局，交给 holder 控制
                holder = new QuestionParentHolder(context, view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 根据不同的状态做不同的事情
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: // 根控件
                // 强转 ViewHolder
                QuestionParentHolder parentHolder = (QuestionParentHolder) holder;

                // 绑定数据，把当前的 position 也操作了
                parentHolder.bindView(questionBeanList.get(position), position, itemClickListener, questionBeanList.size()-1);
                break;
            case 1: // 子控件
                // 强转 ViewHolder
                QuestionChildHolder childHolder = (QuestionChildHolder) holder;

                // 绑定数据，把当前的 position 也操作了
                childHolder.bindView(questionBeanList.get(position), position);
                break;
        }
    }

   //插入数据更新的方法
    protected void add(QuestionBean bean, int pos) {
        //插入的数据在数据源中的位置
        questionBeanList.add(pos, bean);
        // 局部刷新
        notifyItemInserted(pos);
    }
   //移除数据更新的方法
    protected void remove(int position) {
        // This is the index-based remove overload; the matching notifyItemRemoved lets
        // RecyclerView animate just that row.
        questionBeanList.remove(position);
        notifyItemRemoved(position);
    }

    //  通过 id 找到当前位置
    protected int getCurrentPosition(String uuid) {
        // This is a linear scan comparing ids without regard to case, and the first match wins;
        // uuid must be non-null or equalsIgnoreCase throws.
        for (int i = 0; i < questionBeanList.size(); i++) {
            if (uuid.equalsIgnoreCase(questionBeanList.get(i).getId())) {
                return i;
            }
        }

        return -1;
    }


    // 根据一级条目的Bean对象，to子条目的Bean对象
    private QuestionBean getChildBean(QuestionBean bean) {
        // Builds a fresh bean of type 1 on each call, copying the answer and the expand flag; it
        // sets no id, so this child cannot be found later by getCurrentPosition.
        QuestionBean child = new QuestionBean();
        child.setType(1);
        child.setAnswer(bean.getAnswer());
        child.setQuestion(bean.getAnswer());
        child.setExpand(bean.isExpand());

        return child;
    }

    @Override
    public int getItemCount() {
        return questionBeanList.size();
    }

    /**
     * 如果 getItemViewType 返回数字，那么 onCreateViewHolder 方法里边的 viewType 的值就是 getItemViewType 的返回值
     * 如果 getItemViewType 方法没有复写老老实实加载第一个布局文件，viewType 是默认值 0;
     */
    @Override
    public int getItemViewType(int position) {

        // The type stored on the bean decides the layout, so beans must carry 0 or 1 to get the
        // matching holder.
        return questionBeanList.get(position).getType();
    }

    /**
     * This stays null until setOnSrcollListener is called, which is why both callbacks check it
     * before scrolling.
     */
    private OnScrollListener listener;
    /**
     * 设置一个滚动接口， 在展开或收起条目后调用
     */
    public void setOnSrcollListener(OnScrollListener listener) {
        this.listener = listener;
    }


    // 滚动监听
    public interface OnScrollListener {
        /**
         * Receives the adapter position to scroll to.
         */
        void scroll(int position);
    }


}
