/*
 * Keeps a shopping cart of scanned goods grouped by store, and saves it as Gson JSON through
 * SPUtils under the key "superMarketOrder". setData merges one scanned good into the in-memory
 * list, saves it, and refreshes the adapter and totals. setCacheData reloads the list from the
 * saved JSON after 500 ms, drops groups not started today, and saves again. mQrCodeBeanArrayList
 * is the one list shared by the adapter, every listener and the totals, and each change to it is
 * followed by a save so the stored copy matches. Select-all, item removal, totals and the checkout
 * button all work from each good's choose flag.
 */
package com.rx.supermarket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rx.rxhm.R;
import com.rx.rxhm.base.BaseFragment;
import com.rx.rxhm.interfaces.OnItemClickListener;
import com.rx.rxhm.request.ApiResponsFactory;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.supermarket.activity.SuperMarketComfirmOrderActivity;
import com.rx.supermarket.adapter.PurchaseLvAdapter;
import com.rx.supermarket.bean.QRCodeDataBean;
import com.rx.supermarket.bean.QRCodeGoodBean;
import com.rx.supermarket.bean.QRCodeGoodListBean;
import com.rx.supermarket.bean.QRCodeGoodsCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：采购/购物车
 */
public class PurchaseGoodFragment extends BaseFragment {
    public CheckBox checkAll_shopCartFragment;
    public TextView tvTotal_shopCartFragment;
    public TextView tvIncludeIntegral_shopCartFragment;
    /**
     * Labelled with the number of chosen lines by showScoreAndMoney; its click starts checkout
     * rather than clearing anything.
     */
    public Button tvClear_shopCartFragment;
    public ListView lv_purchase;
    QRCodeDataBean dataBean;
    private boolean isChecked;
    public PurchaseLvAdapter mPurchaseAdapter;
    /**
     * Created in initView and handed to the adapter there, so initView must run before initData,
     * setData or setCacheData touch it.
     */
    private ArrayList<QRCodeGoodListBean> mQrCodeBeanArrayList;

    @Override
    public void initData() {
        super.initData();
        // Runs first so the cart saved by an earlier session is loaded, although the load itself
        // happens 500 ms later.
        setCacheData();
        mPurchaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(String type, Object date, int position) {
                QRCodeGoodBean qrCodeGoodBean = (QRCodeGoodBean) date;
                // The clicked good is removed from the group at position by list equality; a group
                // left with no goods is dropped so no empty store header remains.
                mQrCodeBeanArrayList.get(position).getList().remove(qrCodeGoodBean);
                if (mQrCodeBeanArrayList.get(position).getList() == null || mQrCodeBeanArrayList.get(position).getList().size() == 0) {
                    mQrCodeBeanArrayList.remove(position);
                }
                QRCodeGoodsCacheBean cacheBean = new QRCodeGoodsCacheBean();
                cacheBean.setList(mQrCodeBeanArrayList);
                Gson gson = new Gson();
                String json = gson.toJson(cacheBean);
                SPUtils.put(getActivity(), "superMarketOrder", json);
                mPurchaseAdapter.setData(mQrCodeBeanArrayList);
                // Re-reads the JSON just written, so after the delay the list holds the
                // deserialized copy and totals and the select-all box are recomputed.
                setCacheData();
            }
        });

        tvClear_shopCartFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQrCodeBeanArrayList != null && mQrCodeBeanArrayList.size() != 0) {
                    boolean isCount = false;
                    // The break leaves only the inner loop; the outer loop keeps going, but
                    // isCount stays true once any chosen good is found.
                    for (int i = 0; i < mQrCodeBeanArrayList.size(); i++) {
                        List<QRCodeGoodBean> qrCodeGoodBeans = mQrCodeBeanArrayList.get(i).getList();
                        for (QRCodeGoodBean superMarketGoodBean : qrCodeGoodBeans) {
                            if (superMarketGoodBean.isChoose()) {
                                isCount = true;
                                break;
                            }
                        }
                    }
                    if (!isCount) {
                        ToastUtil.showError(getActivity(), "请勾选商品");
                    } else {
                        Intent intent = new Intent(getActivity(), SuperMarketComfirmOrderActivity.class);
                        // The whole list goes out, unchosen goods included, as a Serializable
                        // extra, so every group and good must serialize.
                        intent.putExtra("data", mQrCodeBeanArrayList);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showError(getActivity(), "暂时还没有任何订单，请前去扫码获取订单信息");
                }
            }
        });
    }

    @Override
    protected void initView() {
        // layoutView is the inflated layout supplied by BaseFragment; all five views must exist in
        // fragment_purchase_content.
        lv_purchase = (ListView) layoutView.findViewById(R.id.lv_purchase);
        checkAll_shopCartFragment = (CheckBox) layoutView.findViewById(R.id.checkAll_shopCartFragment);
        tvTotal_shopCartFragment = (TextView) layoutView.findViewById(R.id.tvTotal_shopCartFragment);
        tvIncludeIntegral_shopCartFragment = (TextView) layoutView.findViewById(R.id.tvIncludeIntegral_shopCartFragment);
        tvClear_shopCartFragment = (Button) layoutView.findViewById(R.id.tvClear_shopCartFragment);
        mQrCodeBeanArrayList = new ArrayList<>();
        mPurchaseAdapter = new PurchaseLvAdapter(getActivity(), mQrCodeBeanArrayList, this);
        lv_purchase.setAdapter(mPurchaseAdapter);
        // The box's own state decides, since showScoreAndMoney may tick it without a click;
        // isChecked only records the last select-all action.
        checkAll_shopCartFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQrCodeBeanArrayList != null && mQrCodeBeanArrayList.size() != 0) {
                    if (checkAll_shopCartFragment.isChecked()) {
                        for (int i = 0; i < mQrCodeBeanArrayList.size(); i++) {
                            List<QRCodeGoodBean> qrCodeGoodBeans = mQrCodeBeanArrayList.get(i).getList();
                            for (QRCodeGoodBean superMarketGoodBean : qrCodeGoodBeans) {
                                superMarketGoodBean.setChoose(true);
                            }
                        }
                        checkAll_shopCartFragment.setChecked(true);
                        isChecked = true;
                    } else {
                        for (int i = 0; i < mQrCodeBeanArrayList.size(); i++) {
                            List<QRCodeGoodBean> qrCodeGoodBeans = mQrCodeBeanArrayList.get(i).getList();
                            for (QRCodeGoodBean superMarketGoodBean : qrCodeGoodBeans) {
                                superMarketGoodBean.setChoose(false);
                            }
                        }
                        isChecked = false;
                        checkAll_shopCartFragment.setChecked(isChecked);
                    }
                    // After the flags change, the adapter, totals and saved JSON are all updated,
                    // so the selection survives the next reload.
                    mPurchaseAdapter.setData(mQrCodeBeanArrayList);
                    showScoreAndMoney();
                    QRCodeGoodsCacheBean cacheBean = new QRCodeGoodsCacheBean();
                    cacheBean.setList(mQrCodeBeanArrayList);
                    Gson gson = new Gson();
                    String json = gson.toJson(cacheBean);
                    SPUtils.put(getActivity(), "superMarketOrder", json);
                } else {
                    // With an empty cart, a click on the box is undone so it never shows as
                    // ticked.
                    isChecked = false;
                    checkAll_shopCartFragment.setChecked(isChecked);
                }
            }
        });
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_purchase_content;
    }

    /**
     * Only the first element of getObj is used. A good whose store id and good id match an
     * existing line replaces that line, keeps its choose flag and takes the old count plus one: if
     * the line held goodNum 2, the new bean ends with goodNum 3 whatever count it arrived with. An
     * unknown store gets a new group stamped with the current date. getStoreId must not be null
     * once groups exist, since equals is called on it.
     */
    public void setData(QRCodeDataBean dataBean) {
        this.dataBean = dataBean;
        if (dataBean != null && dataBean.getObj() != null && dataBean.getObj().size() > 0) {
            QRCodeGoodBean qrCodeGoodBean = dataBean.getObj().get(0);
            if (qrCodeGoodBean != null) {
                if (mQrCodeBeanArrayList.size() == 0) {
                    QRCodeGoodListBean qrCodeGoodListBean = new QRCodeGoodListBean();
                    qrCodeGoodListBean.setId(qrCodeGoodBean.getStoreId());
                    qrCodeGoodListBean.setName(qrCodeGoodBean.getStoreName());
                    qrCodeGoodListBean.setStartTime(DateUtil.getCurrentDate());
                    qrCodeGoodListBean.getList().add(qrCodeGoodBean);
                    mQrCodeBeanArrayList.add(qrCodeGoodListBean);
                } else {
                    boolean isAddShop = true;
                    for (int i = 0; i < mQrCodeBeanArrayList.size(); i++) {
                        if (qrCodeGoodBean.getStoreId().equals(mQrCodeBeanArrayList.get(i).getId())) {
                            isAddShop = false;
                            if (mQrCodeBeanArrayList.get(i).getList().size() == 0) {
                                mQrCodeBeanArrayList.get(i).getList().add(qrCodeGoodBean);
                            } else {
                                boolean isAddGood = true;
                                for (int j = 0; j < mQrCodeBeanArrayList.get(i).getList().size(); j++) {
                                    if (mQrCodeBeanArrayList.get(i).getList().get(j).getStoreId().equals(qrCodeGoodBean.getStoreId()) && mQrCodeBeanArrayList.get(i).getList().get(j).getId().equals(qrCodeGoodBean.getId())) {
                                        isAddGood = false;
                                        int shopNumber = mQrCodeBeanArrayList.get(i).getList().get(j).getGoodNum();
                                        boolean isChoose = mQrCodeBeanArrayList.get(i).getList().get(j).isChoose();
                                        // Replacing with the new bean keeps its latest fields,
                                        // such as price and score, while the old quantity and
                                        // selection are carried over on the next two lines.
                                        mQrCodeBeanArrayList.get(i).getList().set(j, qrCodeGoodBean);
                                        mQrCodeBeanArrayList.get(i).getList().get(j).setGoodNum(shopNumber + 1);
                                        mQrCodeBeanArrayList.get(i).getList().get(j).setChoose(isChoose);
                                    }
                                }
                                if (isAddGood) {
                                    mQrCodeBeanArrayList.get(i).getList().add(qrCodeGoodBean);
                                }
                            }
                        }
                    }
                    if (isAddShop) {
                        QRCodeGoodListBean qrCodeGoodListBean = new QRCodeGoodListBean();
                        qrCodeGoodListBean.setStartTime(DateUtil.getCurrentDate());
                        qrCodeGoodListBean.setId(qrCodeGoodBean.getStoreId());
                        qrCodeGoodListBean.setName(qrCodeGoodBean.getStoreName());
                        qrCodeGoodListBean.getList().add(qrCodeGoodBean);
                        mQrCodeBeanArrayList.add(qrCodeGoodListBean);
                    }
                }
            }
        }
        // The save and refresh run even when dataBean is null or empty, rewriting the current list
        // unchanged.
        QRCodeGoodsCacheBean cacheBean = new QRCodeGoodsCacheBean();
        cacheBean.setList(mQrCodeBeanArrayList);
        Gson gson = new Gson();
        String json = gson.toJson(cacheBean);
        SPUtils.put(getActivity(), "superMarketOrder", json);
        mPurchaseAdapter.setData(mQrCodeBeanArrayList);
        showScoreAndMoney();
    }

    @SuppressLint("SetTextI18n")
    public void showScoreAndMoney() {
        // Only chosen goods count, each adding goodNum times its price and score. For 2 units at
        // 3.5 and 1 unit at 1.2, sumMoney is 8.2, which MyMathUtil formats. The score total is
        // cast to int after each addition.
        int sumScore = 0;
        double sumMoney = 0;
        int checkedCount = 0;
        for (int i = 0; i < mQrCodeBeanArrayList.size(); i++) {
            List<QRCodeGoodBean> qrCodeGoodBeans = mQrCodeBeanArrayList.get(i).getList();
            for (QRCodeGoodBean superMarketGoodBean : qrCodeGoodBeans) {
                if (superMarketGoodBean.isChoose()) {
                    sumScore = (int) (sumScore + superMarketGoodBean.getGoodNum() * superMarketGoodBean.getScore());
                    sumMoney = sumMoney + (superMarketGoodBean.getGoodNum() * superMarketGoodBean.getPrice());
                    // Counts chosen lines, not units, so 2 units of one good add 1 to the checkout
                    // label.
                    checkedCount++;
                }
            }
        }
        tvTotal_shopCartFragment.setText("￥" + MyMathUtil.getMathData(sumMoney));
        // A zero total uses the same text that setUnCheck shows.
        if (sumScore == 0) {
            tvIncludeIntegral_shopCartFragment.setText("积分:0.0");
        } else {
            tvIncludeIntegral_shopCartFragment.setText(sumScore + "积分");
        }
        tvClear_shopCartFragment.setText("结算(" + checkedCount + ")");

        // The select-all box is ticked only if no good is unchosen; the first unchosen good
        // unticks it and returns. With no goods at all, the loops find nothing and the box ends up
        // ticked, which setCacheData avoids by calling setUnCheck for an empty cart.
        for (int i = 0; i < mQrCodeBeanArrayList.size(); i++) {
            List<QRCodeGoodBean> qrCodeGoodBeans = mQrCodeBeanArrayList.get(i).getList();
            for (QRCodeGoodBean superMarketGoodBean : qrCodeGoodBeans) {
                if (!superMarketGoodBean.isChoose()) {
                    checkAll_shopCartFragment.setChecked(false);
                    return;
                }
            }
        }
        checkAll_shopCartFragment.setChecked(true);
    }


    public void setCacheData() {
        // The delay is 500 ms on a Handler for the calling thread's looper; if the fragment has
        // lost its activity by then, nothing is loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // Cleared first, so an empty or unreadable saved value leaves an empty cart.
                mQrCodeBeanArrayList.clear();
                String cacheString = (String) SPUtils.get(getActivity(), "superMarketOrder", "");
                if (!TextUtils.isEmpty(cacheString)) {
                    QRCodeGoodsCacheBean cacheBean = ApiResponsFactory.onReponseWithResult(QRCodeGoodsCacheBean.class, cacheString);
                    if (cacheBean != null && cacheBean.getList() != null && cacheBean.getList().size() > 0) {
                        mQrCodeBeanArrayList.addAll(cacheBean.getList());
                        // 只保留当天加入的订单，日期不同的清除
                        //获取当前日期
                        String[] newData = DateUtil.getCurrentDate().split(" ");
                        for (int i = 0; i < mQrCodeBeanArrayList.size(); i++) {
                            String[] oldTime = mQrCodeBeanArrayList.get(i).getStartTime().split(" ");
                            if (!newData[0].equals(oldTime[0])) {
                                //日期不同
                                mQrCodeBeanArrayList.remove(i);
                                // Steps back so the element that moved into slot i after the
                                // removal is not skipped.
                                i--;
                            }
                        }
                        mPurchaseAdapter.setData(mQrCodeBeanArrayList);
                        QRCodeGoodsCacheBean bean = new QRCodeGoodsCacheBean();
                        bean.setList(mQrCodeBeanArrayList);
                        Gson gson = new Gson();
                        String json = gson.toJson(bean);
                        // Saves the filtered list so groups dropped for an old date stay gone.
                        SPUtils.put(getActivity(), "superMarketOrder", json);
                    }
                }
                if (mQrCodeBeanArrayList != null && mQrCodeBeanArrayList.size() > 0) {
                    showScoreAndMoney();
                } else {
                    setUnCheck();
                }
            }
        }, 500);
    }

    /**
     * Shows the empty-cart state: all labels are set to zero and the box is unticked, without
     * counting goods.
     */
    private void setUnCheck() {
        mPurchaseAdapter.setData(mQrCodeBeanArrayList);
        checkAll_shopCartFragment.setChecked(false);
        tvTotal_shopCartFragment.setText("￥0");
        tvIncludeIntegral_shopCartFragment.setText("积分:0.0");
        tvClear_shopCartFragment.setText("结算(0)");
    }
}
