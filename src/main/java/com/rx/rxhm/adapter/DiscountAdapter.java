/*
 * Drives a RecyclerView of discount coupon rows in one of two modes picked by flag. In mode 1
 * there are five fixed rows with checkboxes. Their states live in a position-to-Boolean map that
 * setSelectItem toggles and checkCount tallies, and hx equal to "Y" makes the boxes visible. In
 * mode 2 there is one row per coupon in disCounts, showing image, deduction, description and
 * validity, plus a send button for unused coupons. Whole-row clicks go to the adapter itself,
 * which passes the position from the row's tag to a RecyclerViewOnItemClickListener.
 */
package com.rx.rxhm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.AllFriendsActivity;
import com.rx.rxhm.bean.MyDisCount;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.utils.StringFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * 2 selects the coupon list. 1 selects the checkbox rows. Any other value gives five rows that
     * binding leaves untouched.
     */
    private int flag = -1;
    private String hx;
    private List<MyDisCount.ObjBean> disCounts = new ArrayList<>();
    private String type;

    /**
     * initMap runs while disCounts is still empty. So it seeds keys 0 to 4 with false unless flag
     * is 2, in which case it adds nothing.
     */
    public DiscountAdapter(Context context, int flag, String hx) {
        this.context = context;
        this.flag = flag;
        this.hx = hx;
        initMap();
    }

    /**
     * This constructor does not seed the map. In mode 1, entries are added lazily as rows are
     * bound.
     */
    public DiscountAdapter(Context context, int flag, String type, List<MyDisCount.ObjBean> disCounts) {
        this.context = context;
        this.flag = flag;
        this.type = type;
        this.disCounts = disCounts;
    }

    private void initMap() {
        for (int i = 0; i < getItemCount(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Only replaces the value. A rebind is needed before rows reflect it.
     */
    public void updateData(String hx) {
        this.hx = hx;
    }

    /**
     * Keeps the caller's list reference. Nothing here notifies the RecyclerView.
     */
    public void updateDisCountsList(List<MyDisCount.ObjBean> disCounts) {
        this.disCounts = disCounts;
    }

    @Override
    public DViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_discount, parent, false);
        // The adapter handles every row click. It reads the position from the root's tag, which
        // only mode 1 binding sets.
        view.setOnClickListener(this); //设置Item点击事件
        return new DViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DViewHolder holder, final int position) {
        if (flag == 1) {
            // hx must be non-null when flag is 1, since equals is called on it.
            if (hx.equals("Y")) {
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }
            // The old listener is removed before any setChecked. This stops a recycled box's state
            // change from being written into the map under the position it showed before.
            holder.check.setOnCheckedChangeListener(null);
            // When showBox has turned isCheck on, the box is ticked here. The map value applied at
            // the end of this branch still decides the final state.
            if (isCheck) {
                holder.check.setChecked(true);
            }
            holder.root.setTag(position);
            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    map.put(position, isChecked);

                }
            });
            // An absent key is seeded false so that setChecked, which unboxes the Boolean, never
            // receives null.
            if (map.get(position) == null) {
                map.put(position, false);
            }
            // The new listener is already attached. A change of state here writes the same value
            // back into the map for this position.
            holder.check.setChecked(map.get(position));
        }

        if (flag == 2) {
            final MyDisCount.ObjBean discount = disCounts.get(position);
            // Only coupons whose type is 未使用 make the send button visible. Its click opens
            // AllFriendsActivity with the coupon id under "did" and "discount" under "FTYPE".
            if (type.equals("未使用")) {
                holder.send.setVisibility(View.VISIBLE);
                holder.send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AllFriendsActivity.class);
                        intent.putExtra("did", discount.getUserCouponId());
                        intent.putExtra("FTYPE", "discount");
                        context.startActivity(intent);
                    }
                });
            }
            // The context must be an Activity in this mode. The new thread only posts the Glide
            // load back onto the UI thread. That load uses the image URL prefix plus getPic(),
            // with run as placeholder and discount as the error image.
            final Activity activity = (Activity) context;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(activity)
                                    .load(new QiNiuImage("http://img.shop.example/rxshop" + discount.getPic()))
                                    .placeholder(R.drawable.run)
                                    .error(R.drawable.discount)
                                    .into(holder.iv);
                        }
                    });

                }
            };
            thread.start();

            // A price of "10" gives "抵扣10元". That text, the price and R.color.colorVVIP go to
            // StringFormatUtil, and its result is shown.
            String deductionTxt = "抵扣" + discount.getPrice() + "元";
            StringFormatUtil stringFormatUtil = new StringFormatUtil(context, deductionTxt, discount.getPrice(), R.color.colorVVIP).fillColor();
            holder.deduction.setText(stringFormatUtil.getResult());
            holder.explain.setText("描述：" + discount.getComment());
            // Each time must have at least ten characters. A value shaped yyyy-MM-dd HH:mm:ss is
            // cut to yyyy-MM-dd.
            holder.validity.setText("有效期：" + discount.getStartTime().substring(0, 10) + "至" + discount.getEndTime().substring(0, 10));
        }

    }

    @Override
    public int getItemCount() {
        // Mode 2 counts the coupons. Every other mode reports five rows.
        if (flag == 2) {
            return disCounts.size();
        }
        return 5;
    }

    //缓存每个位置的选中状态
    Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Read only by mode 1 binding, where true ticks each box before the map value is applied.
     */
    private boolean isCheck = false;

    /**
     * Flips isCheck, which takes effect only once rows are rebound.
     */
    public void showBox() {
        isCheck = !isCheck;
    }

    /**
     * Unboxing map.get(pos) needs an entry for pos, placed by initMap or by binding that row.
     * notifyDataSetChanged then rebinds every row so the boxes show the new state.
     */
    public void setSelectItem(int pos) {
        if (map.get(pos)) {
            map.put(pos, false);
        } else {
            map.put(pos, true);
        }
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Walks keys 0 to size-1, so it assumes the keys run from 0 without gaps. For {0:true,
     * 1:false, 2:true} it returns 2.
     */
    public int checkCount() {
        int count = 0;
        for (int i = 0; i < getMap().size(); i++) {
            if (map.get(i)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClickListener(v, (int) v.getTag());
        }
    }

    private RecyclerViewOnItemClickListener onItemClickListener;

    //点击事件回调
    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int postion);
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * root is the whole row view, kept so binding can store the position in its tag.
     */
    class DViewHolder extends RecyclerView.ViewHolder {
        private View root;
        @BindView(R.id.iv_discount_head)
        ImageView iv;
        @BindView(R.id.tv_discount_deduction)
        TextView deduction;
        @BindView(R.id.tv_discount_explain)
        TextView explain;
        @BindView(R.id.tv_discount_validity)
        TextView validity;
        @BindView(R.id.iv_discount_send)
        ImageView send;
        @BindView(R.id.cb_discount_check)
        CheckBox check;

        public DViewHolder(View view) {
            super(view);
            this.root = view;
            ButterKnife.bind(this, view);
        }
    }
}
