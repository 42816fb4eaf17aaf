/*
 * Bottom payment sheet showing an amount, a points value, a commit button and a single-choice list
 * of three fixed payment methods. The caller sets the texts with setMoney, setScore and setPay,
 * registers a handler with onClickListener, and then calls show. show inflates and binds the
 * layout, builds a separate inner PopupWindow in mPopup, dims the host activity and displays that
 * inner window. Commit hands the ListView to the handler, which reads the chosen row from it.
 * Cancel or an outside touch dismisses the inner window and restores full opacity.
 */
package com.rx.rxhm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentPopupWindow extends PopupWindow {

    private Activity mActivity;
    private View parent;
    private PopupWindow mPopup;
    /**
     * Filled in the constructor with three maps. Each map holds an icon key with a drawable id and
     * a text key with a label, and PayAdapter reads both keys by these exact names.
     */
    private List<Map<String,Object>> payWays = new ArrayList<>();
    private PayAdapter adapter;
    private Context context;
    @BindView(R.id.iv_payment_cancel)
    ImageView cancel;
    @BindView(R.id.bt_payment_commit)
    Button commit;
    @BindView(R.id.tv_payment_money)
    TextView money;
    @BindView(R.id.tv_payment_integral)
    TextView integral;
    @BindView(R.id.lv_payment_way)
    ListView wayList;

    /**
     * These values are only copied into the views inside show, so setters called after show do not
     * change what is on screen.
     */
    private String realMoney;
    private String score;
    private String pay;

    public PaymentPopupWindow(Context context, Activity activity, View parent) {
        super(context);
        this.context = context;
        this.mActivity = activity;
        this.parent = parent;
        initData();
    }

    /**
     * All view work is deferred to this call, so the setters and onClickListener must be called
     * before it.
     */
    public void show() {
        initView();

    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_order_payment, null);
        ButterKnife.bind(this, view);
        money.setText(realMoney);
        integral.setText(score);
        commit.setText(pay);
        adapter = new PayAdapter();
        // Single choice mode makes the ListView track one checked position, which the commit
        // handler can read with getCheckedItemPosition.
        wayList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        wayList.setAdapter(adapter);
        // Width is the value from ScreenUtils.getScreenWidth less 10 (for example, 1080 becomes
        // 1070), and the height wraps the content.
        mPopup = new PopupWindow(view, ScreenUtils.getScreenWidth(context) - 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopup.setAnimationStyle(R.style.myPopupWindow_anim_style);
        mPopup.setTouchable(true);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        // Giving the window a background, even a fully transparent one, lets outside touches and
        // the back key dismiss it on older platform versions.
        mPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims the activity before showing the sheet; the dismiss listener sets it back to 1.
        setActivityAlpha(0.6f);
        mPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Every way the inner window closes runs this listener. It nulls mPopup, after which this
        // class's dismiss and onCancel must not rely on it.
        mPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopup.dismiss();
                mPopup = null;
                setActivityAlpha(1f);
            }
        });

    }

    /**
     * 设置 Activity 的不透明度
     *
     * @param alpha 不透明度 [0.0-1.0]
     */
    private void setActivityAlpha(float alpha) {
        // The alpha applies to the whole activity window; setAttributes is what applies the
        // change. For example, 0.6 makes the window 60 percent opaque.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    public void setMoney(String money) {
        this.realMoney = money;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    class PayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always three rows, the entries added by initData in the constructor.
            return payWays.size();
        }

        @Override
        public Object getItem(int position) {
            return payWays.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PViewHolder holder = null;
            // The ListView offers a recycled row when it has one. A new row is inflated and bound
            // only when none is offered, and its holder is stored as the tag for later reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_payment, null);
                holder = new PViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PViewHolder) convertView.getTag();
            }
            // The icon is stored boxed in the map, so it is cast to Integer and unboxed to the
            // resource id. The check field is not touched here; checked state is left to the list.
            holder.icon.setImageResource((Integer) payWays.get(position).get("icon"));
            holder.tv.setText((String) payWays.get(position).get("text"));
            return convertView;
        }

        class PViewHolder {
            public PViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @BindView(R.id.tv_payment_icon)
            ImageView icon;
            @BindView(R.id.tv_payment_text)
            TextView tv;
            @BindView(R.id.cb_payment_way)
            Checkable check;
        }
    }

    /**
     * Rows 0, 1 and 2 follow the order of these three entries, and a handler reading the checked
     * position depends on it.
     */
    private void initData() {
        Map<String,Object> hashMap = new HashMap<>();
        hashMap.put("icon",R.drawable.weixinzhifu);
        hashMap.put("text","微信支付");
        payWays.add(hashMap);
        hashMap = new HashMap<>();
        hashMap.put("icon",R.drawable.zhifubao);
        hashMap.put("text","支付宝支付");
        payWays.add(hashMap);
        hashMap = new HashMap<>();
        hashMap.put("icon",R.drawable.jinbi_xuanzhong);
        hashMap.put("text","利优币支付");
        payWays.add(hashMap);
    }

    /**
     * Callback for the commit button; it receives the method list itself rather than a chosen
     * value.
     */
    public interface OnClickListenerInterface {
        void pay(ListView listView);
    }

    private OnClickListenerInterface listenerInterface;

    /**
     * mPopup is null once the sheet has been dismissed, so this handler relies on the sheet being
     * shown.
     */
    @OnClick(R.id.iv_payment_cancel)
    public void onCancel() {
        mPopup.dismiss();
    }

    @OnClick(R.id.bt_payment_commit)
    public void onCommit() {
        // listenerInterface must have been set through onClickListener before commit is tapped.
        listenerInterface.pay(wayList);
    }

    public void onClickListener(OnClickListenerInterface listenerInterface) {
        this.listenerInterface = listenerInterface;
    }

    /**
     * Overrides the window's own dismiss so that it closes the inner window instead. Once the
     * dismiss listener has nulled mPopup, this does nothing.
     */
    @Override
    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
            setActivityAlpha(1f);
        }
    }
}
