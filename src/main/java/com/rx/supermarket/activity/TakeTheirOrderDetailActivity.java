/*
 * Shows one self-pickup order passed in through the intent and lets the user request its pickup
 * code. initView binds the views and reads the order bean from the "data" extra. initData fills
 * the goods list and the summary fields from that bean, and initEvent wires the submit button.
 * Both depend on what initView set up, so they must run after it. submitOrder posts the order
 * number and user id; on a state of 1 it shows a popup filled with the returned object. When that
 * popup reports success, the button is hidden and the state reads completed.
 */
package com.rx.supermarket.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.request.HttpRequestListener;
import com.rx.rxhm.request.InterfaceUrl;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.MathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyListView;
import com.rx.rxhm.view.TakeTheirPopupwindow;
import com.rx.supermarket.adapter.TakeTheirDetailAdapter;
import com.rx.supermarket.bean.TakeTheirOrderBean;
import com.rx.supermarket.bean.TakeTheirOrderListBean;
import com.rx.supermarket.bean.TakeTheirSubmitOrderDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TakeTheirOrderDetailActivity extends BaseActivity{

    @BindView(R.id.lv_self_order_detail)
    public MyListView lv_self_order_detail;
    @BindView(R.id.orderNumber)
    public TextView orderNo;
    @BindView(R.id.goodsNum)
    public TextView goodsNum;//商品件数
    @BindView(R.id.payMoneyValue)
    public TextView payMoneyValue;
    @BindView(R.id.payScoreValue)
    public TextView payScoreValue;
    @BindView(R.id.otherOrderNoValue)
    TextView otherOrderNoValue;
    @BindView(R.id.tv_created_time)
    TextView tv_created_time;//提交时间
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_wicket)
    TextView tvWicket;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    public TakeTheirDetailAdapter detailAdapter;
    /**
     * The order on screen, set once in initView and read by both initData and submitOrder.
     */
    TakeTheirOrderListBean mBean;
    /**
     * Created on the first successful submit and reused afterwards, so its success listener is
     * attached only once.
     */
    TakeTheirPopupwindow mTakeTheirPopupwindow;

    @Override
    public void initView() {
        super.initView();
        // Must run before any view field is touched; it fills those fields through the generated
        // binder.
        ButterKnife.bind(this);
        //标题栏
        setTitleBar(false, getString(R.string.self_order_detail), "", R.mipmap.arrow_left_green, 0, null);
        setTextTitleColor(R.color.heises);
        setTitleBackground(R.color.white);
        setView_line(true);
        // The extra must hold a TakeTheirOrderListBean; if it is absent, mBean stays null.
        mBean = (TakeTheirOrderListBean) getIntent().getSerializableExtra("data");

    }

    @Override
    public void initData() {
        super.initData();
        ArrayList<TakeTheirOrderBean> mGoodsBeanArrayList = new ArrayList<>();
        // The goods lines are copied into a new list, so the adapter holds its own list object
        // rather than the bean's.
        mGoodsBeanArrayList.addAll(mBean.getListStraightOrderVo());

        detailAdapter = new TakeTheirDetailAdapter(this, mGoodsBeanArrayList);
        lv_self_order_detail.setAdapter(detailAdapter);

        //订单详情
        tvWicket.setText(mBean.getPrintWin() + "号窗口");
        if (mBean != null) {
            // The status comes from the first entry of getList(), so that list needs at least one
            // element. States 1 to 3 all read as awaiting pickup, and only state 4 hides the
            // submit button. Any other value leaves the status text unchanged.
            switch (mBean.getList().get(0).getState()) {
                case 0:
                    tvOrderState.setText("未支付");
                    break;
                case 1:
                    tvOrderState.setText("待提货");
                    break;
                case 2:
                    tvOrderState.setText("待提货");
                    break;
                case 3:
                    tvOrderState.setText("待提货");
                    break;
                case 4:
                    tvSubmit.setVisibility(View.GONE);
                    tvOrderState.setText("已完成");
                    break;
            }
            orderNo.setText("订单号: " + mBean.getOrderNumber());
            otherOrderNoValue.setText("" + mBean.getOrderNumber());
            tv_created_time.setText(DateUtil.getDate(Long.valueOf(mBean.getCreateTime())));

            // Adds up the quantities of all goods lines; for example, lines of 2 and 3 give
            // "共5件商品".
            int goodNumber=0;
            for (TakeTheirOrderBean goodsBean:mBean.getListStraightOrderVo()) {
                goodNumber = goodNumber+goodsBean.getGoodNumber();
            }

            payMoneyValue.setText(mBean.getPriceAll()+"元");

            goodsNum.setText("共"+goodNumber+"件商品");

            // Non-positive score totals are formatted with retainOnePoint, and positive ones with
            // getTwoDecimalPoint.
            if (mBean.getScoreAll()<=0){
                payScoreValue.setText(MathUtil.retainOnePoint(mBean.getScoreAll()));
            }else {
                payScoreValue.setText(""+MathUtil.getTwoDecimalPoint(mBean.getScoreAll()));
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        //提交订单
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_take_their_order_detail;
    }


    //提交订单，生成提货码
    private void submitOrder() {
        Map<String, Object> mapParameter;
        mapParameter = new HashMap<>();
        mapParameter.put("orderNumber", mBean.getOrderNumber());
        // The user id comes from the stored login data in SPUtils, not from the order bean.
        mapParameter.put("userId", SPUtils.getUserId());
        HttpAsyncTask.getInstance().onPostJson(this, "正在生成提货码...", true, InterfaceUrl.TAKE_THEIR_CREATE_ORDER,
                TakeTheirSubmitOrderDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            TakeTheirSubmitOrderDataBean bean = (TakeTheirSubmitOrderDataBean) result;
                            // Only a state of 1 counts as success; any other state shows the
                            // server's message as an error toast.
                            if (bean.getState()==1){
                                if (mTakeTheirPopupwindow==null){
                                    // The popup is anchored on the submit button.
                                    mTakeTheirPopupwindow = new TakeTheirPopupwindow(mContext, tvSubmit);
                                    mTakeTheirPopupwindow.setOnSuccessListener(new TakeTheirPopupwindow.OnSuccessListener() {
                                        @Override
                                        public void onSuccess() {
                                            tvSubmit.setVisibility(View.GONE);
                                            tvOrderState.setText("已完成");
                                        }
                                    });
                                }
                                // Each successful response hands its fresh obj to the reused popup
                                // before showing it.
                                mTakeTheirPopupwindow.valuation(bean.getObj());
                                mTakeTheirPopupwindow.show();
                            }else
                                ToastUtil.showError(mContext, bean.getMessage());

                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Request failures only show a warning, and the screen is left as it was.
                        ToastUtil.showWarning(mContext, message);

                    }
                });
    }
}
