/*
 * Shows the user's shopping cart grouped by store, plus a grid of recommended goods, and handles
 * selection, quantity changes, deletion and checkout. getShopCartList fetches the cart, and
 * formatData flattens the parsed stores into mDataArrayList as each StoreBean header followed by
 * its ShopBean rows, then calls getRambleList for the recommendations. Adapter callbacks report
 * list positions. The handlers change beans in that list, send quantity or delete requests where
 * needed, and end with refreshData, which recomputes the check-all box, selected count and total
 * and redraws. Edit mode turns the bottom button from checkout into bulk delete.
 */
package com.rx.rxhm.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.activity.MapStoreDetailActivity;
import com.rx.rxhm.activity.OffLineShop2Activity;
import com.rx.rxhm.activity.OffLineShopMoney2Activity;
import com.rx.rxhm.activity.ShopCartSureIndentActivity;
import com.rx.rxhm.adapter.ShopCartRecyclerAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.ShopBean;
import com.rx.rxhm.bean.StoreBean;
import com.rx.rxhm.listener.ShopCartListener;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.MyMathUtil;
import com.rx.rxhm.utils.NetUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ShopCartParse;
import com.rx.rxhm.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as all eight adapter callbacks. Each callback receives an index into mDataArrayList, or
 * an adapter position for recommendations, so every handler depends on the header-then-rows layout
 * of that list.
 */
public class ShoppingCarFragment extends Fragment implements ShopCartListener.OnExpandChildCheckChangeListener,
        ShopCartListener.OnExpandGroupChangeListener, ShopCartListener.OnExpandGroupEditListener, ShopCartListener.OnExpandChildDeleteListener, ShopCartListener.OnExpandChildReduceListener,
        ShopCartListener.OnExpandChildAddListener, ShopCartListener.OnExpandGroupMerchantListener, ShopCartListener.OnExpandChildViewListener, View.OnClickListener {

    private TextView mTvEdit;
    private ShopCartRecyclerAdapter mShopCartAdapter;

    /**
     * True while the cart is in edit mode: the bottom button deletes instead of checking out,
     * totals are hidden and pull-to-refresh does not reload.
     */
    private boolean isEdit = false;
    /**
     * Mirrors the check-all box; it is set to true after each load and on resume, and read back
     * from the box when the box is clicked.
     */
    private boolean isCheckAll = false;
    private TextView mTvClear;
    private TextView mTvTotal;
    private TextView mTvIncludeIntegral;
    /**
     * Builders kept for the single-delete and bulk-delete confirmations; their confirm listener is
     * replaced on every use so it captures the current position or selection.
     */
    private AlertDialog.Builder sureDialog, sureDelMoreDialog;

    /**
     * Flat cart list in which each StoreBean header is directly followed by its ShopBean rows. The
     * header's curLength must equal that number of rows, because group loops walk curLength slots
     * after the header. Example: [storeA, x, y, storeB, z] with curLength 2 and 1.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    private GridLayoutManager recyclerManager;
    /**
     * Stores parsed from the last successful cart response; null when the parser returns none,
     * which shows the empty state.
     */
    private ArrayList<StoreBean> mStoreList;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Filled by countChooseData with the selected rows plus a header copy for each store that has
     * any; passed to checkout.
     */
    private ArrayList<Object> mChooseData;
    private CheckBox mCheckAll;
    private RecyclerView mRecycler;
    private LoadingView mProgressBar;
    private ImageView mIvNull;
    private TextView mTvTotalName;
    private RelativeLayout mRlCenter;
    /**
     * Recommended goods shown after the cart rows; replaced on each successful recommendation
     * request.
     */
    private ArrayList<Object> mRambleArrayList = new ArrayList<>();
    /**
     * Selected row count and price total, recomputed by refreshData and getPriceAndClearNum and
     * used in the button text and the checkout extras.
     */
    private int shopNum = 0;
    private double shopPrice = 0;
    /**
     * Result code of the latest delete response; a value other than 1 shows the server's message.
     */
    private int delResult;
    /**
     * Paging sent with the recommendation request; nothing in this class changes these, so each
     * request asks for page 1 of size 10.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Shared Intent for navigation; the checkout path sets its target class on whatever instance
     * this field holds at that moment.
     */
    private Intent intent = new Intent();
    private TextView mTvCheckAllText;
    /**
     * Posts the delayed reload that follows a bulk delete.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout file's root are not resolved
        // against the container.
        View mShoppingCarFragment = inflater.inflate(R.layout.fragment_shopping_car, null);
        ButterKnife.bind(this, mShoppingCarFragment);

        // Views must be looked up before init, which configures the RecyclerView, the progress
        // view and the empty image.
        initShopCartView(mShoppingCarFragment);

        mShopCartAdapter = new ShopCartRecyclerAdapter(getContext());
        // init creates its own adapter and assigns it to mShopCartAdapter, so the calls below
        // configure that instance.
        init();
        mShopCartAdapter.setShopData(mDataArrayList);
        mShopCartAdapter.setRambleData(mRambleArrayList);
        mRecycler.setAdapter(mShopCartAdapter);
        // The adapter reports every kind of tap through these eight callbacks, all handled by this
        // fragment.
        mShopCartAdapter.setListener(this, this, this, this, this, this, this, this);
        mShopCartAdapter.notifyDataSetChanged();


        // Without a network, the empty image is shown and no request is made; tapping the image
        // retries through onClick.
        if (!NetUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "亲，你的网络开小差了~", Toast.LENGTH_SHORT).show();
            mRecycler.setVisibility(View.GONE);
            mIvNull.setVisibility(View.VISIBLE);
            mIvNull.setImageResource(R.mipmap.no_data);
            mRlCenter.setBackgroundResource(R.color.background_color);
        } else if (mDataArrayList == null || mDataArrayList.size() == 0) {
            getShopCartList("start");
        }

        return mShoppingCarFragment;
    }

    /**
     * Looks up the cart widgets. The tap listener on the empty image is what makes that image act
     * as a retry button.
     */
    private void initShopCartView(View mShoppingCarFragment) {
        mRecycler = (RecyclerView) mShoppingCarFragment.findViewById(R.id.recycler_shopCartFragment);
        mProgressBar = (LoadingView) mShoppingCarFragment.findViewById(R.id.progressBar_shopCartFragment);
        mCheckAll = (CheckBox) mShoppingCarFragment.findViewById(R.id.checkAll_shopCartFragment);
        mTvEdit = (TextView) mShoppingCarFragment.findViewById(R.id.tvEdit_shopCartFragment);
        mTvClear = (TextView) mShoppingCarFragment.findViewById(R.id.tvClear_shopCartFragment);
        mTvCheckAllText = (TextView) mShoppingCarFragment.findViewById(R.id.tvCheckAll_shopCartFragment);
        mTvTotal = (TextView) mShoppingCarFragment.findViewById(R.id.tvTotal_shopCartFragment);
        mTvTotalName = (TextView) mShoppingCarFragment.findViewById(R.id.tvTotalName_shopCartFragment);
        mTvIncludeIntegral = (TextView) mShoppingCarFragment.findViewById(R.id.tvIncludeIntegral_shopCartFragment);
        mIvNull = (ImageView) mShoppingCarFragment.findViewById(R.id.ivNull_shopCartFragment);
        refreshLayout = (TwinklingRefreshLayout) mShoppingCarFragment.findViewById(R.id.refresh_shopCartFragment);
        mRlCenter = (RelativeLayout) mShoppingCarFragment.findViewById(R.id.rlCenter_shopCartFragment);

        mIvNull.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the fragment resumes. Only the checkbox is set here; the
        // beans' choose flags come from the parsed data, and refreshData later sets the box from
        // them once recommendations load.
        getShopCartList("refresh");
        isCheckAll = true;
        mCheckAll.setChecked(isCheckAll);
    }

    /**
     * Sets up the two-column grid, the confirmation dialogs and pull-to-refresh; the list stays
     * hidden and the progress view shown until the first response.
     */
    private void init() {
        mRecycler.setVisibility(View.GONE);
        mIvNull.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        recyclerManager = new GridLayoutManager(getContext(), 2);
        // cart rows and headers take the full width, recommended goods are shown two per row
        recyclerManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With an empty cart, positions 0 and 1 span both columns and recommendations
                // follow from 2. Otherwise positions 0 through size span both columns, covering
                // the cart rows plus one more, and recommendations start at size + 1. Example: 5
                // cart rows gives full width for 0 to 5 and half width from 6.
                if (mDataArrayList == null || mDataArrayList.size() == 0) {
                    if (mRambleArrayList != null && mRambleArrayList.size() != 0) {
                        if (position == 0 || position == 1) {
                            return 2;
                        } else {
                            return 1;
                        }
                    } else {
                        // No cart and no recommendations, so every position fills the row.
                        return 2;
                    }
                }
                if (position <= mDataArrayList.size()) {
                    return 2;
                }
                return 1;
            }
        });
        mRecycler.setLayoutManager(recyclerManager);
        mShopCartAdapter = new ShopCartRecyclerAdapter(getContext());

        sureDialog = new AlertDialog.Builder(getContext()).setTitle("确认删除").setMessage("确认要删除这件商品吗？")
                .setPositiveButton("取消", null);
        // The bulk message is set when the dialog is used, because it includes the selected count.
        sureDelMoreDialog = new AlertDialog.Builder(getContext()).setTitle("确定删除").setPositiveButton("取消", null);
        setRefreshListener();
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Skipped in edit mode so that the current selection and edit state are not
                // replaced by a reload.
                if (!isEdit) {
                    getShopCartList("refresh");
                }
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // There is no paging for the cart, so pulling up only stops the spinner and
                // reports that there is no more data.
                refreshLayout.finishLoadmore();
                Toast.makeText(MyApplication.getContext(), "没有更多数据了~", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Sets the edit flag on each store header; rows are left unchanged.
     */
    private void setGroupIsEdit(boolean isEdit) {
        for (int i = 0; i < mDataArrayList.size(); i++) {
            if (isGroup(i)) {
                getGroupUserBean(i).setEdit(isEdit);
            }
        }
    }

    /**
     * Select-all sets choose on every header and every row alike.
     */
    private void setGroupIsCheck(boolean isCheck) {
        for (int i = 0; i < mDataArrayList.size(); i++) {
            if (isGroup(i)) {
                getGroupUserBean(i).setChoose(isCheck);
            } else {
                getChildUser(i).setChoose(isCheck);
            }
        }
    }

    /**
     * Cast helpers over the flat list. getChildUser on a header index, or getGroupUserBean on a
     * row index, throws ClassCastException, so callers check isGroup or rely on the layout.
     */
    private ShopBean getChildUser(int i) {
        return (ShopBean) mDataArrayList.get(i);
    }

    public StoreBean getGroupUserBean(int i) {
        return (StoreBean) mDataArrayList.get(i);
    }

    /**
     * Headers are told apart from rows only by their type.
     */
    private boolean isGroup(int i) {
        return (mDataArrayList.get(i) instanceof StoreBean);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void expandChildCheckChangeListener(int groupPosition, boolean isChoose) {
        // groupPosition is the flat index of the tapped row. After its flag is set, the owning
        // header is marked chosen only if every row of that store is chosen. Example: [S, a, b]
        // with a chosen and b now unchosen leaves S unchosen.
        int curAllGroup = getCurGroup(groupPosition);
        ShopBean shopBean = getChildUser(groupPosition);
        shopBean.setChoose(isChoose);
        mDataArrayList.set(groupPosition, shopBean);

        StoreBean storeBean = (StoreBean) mDataArrayList.get(curAllGroup);
        boolean isAllCurItemChoose = isAllCurItemChoose(curAllGroup, storeBean);
        storeBean.setChoose(isAllCurItemChoose);
        mDataArrayList.set(curAllGroup, storeBean);
        refreshData();
    }


    @Override
    public void expandChildDeleteListener(final int groupPosition) {
        // Confirming decrements the store's curLength before the row is removed, so group loops
        // stay in step. It then sends the delete request and removes the row locally without
        // waiting for the response; a failure only shows the server's message.
        sureDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int curGroupLength = getGroupUserBean(getCurGroup(groupPosition)).getCurLength();
                getGroupUserBean(getCurGroup(groupPosition)).setCurLength(--curGroupLength);
                delShop(getChildUser(groupPosition).getShopCartId(), groupPosition, curGroupLength);
                mDataArrayList.remove(groupPosition);
                // When the store has no rows left, its header is removed too. getCurGroup still
                // finds it because only entries after it moved. Example: in [S0, a, S2, b],
                // deleting b at 3 leaves [S0, a, S2]; getCurGroup(3) returns 2, and S2 is removed.
                if (curGroupLength == 0) {
                    mDataArrayList.remove(getCurGroup(groupPosition));
                }
                refreshData();
            }
        });
        // The builder is reused, so each show uses the listener just set for this position.
        sureDialog.create().show();
    }

    @Override
    public void expandChildReduceListener(int groupPosition) {
        int number = getChildUser(groupPosition).getNumber();
        // Quantity does not drop below 1 here; at 1 the tap does nothing. The local count changes
        // before the asynchronous server request is sent.
        if (number > 1) {
            getChildUser(groupPosition).setNumber(--number);
            editShopNum(getChildUser(groupPosition).getShopCartId(), String.valueOf(number));
            refreshData();
        }
    }

    @Override
    public void expandChildAddListener(int groupPosition) {
        int number = getChildUser(groupPosition).getNumber();
        float stack = Float.valueOf(getChildUser(groupPosition).getStack());
        // The stock string is parsed as a number, and the count only grows while it is strictly
        // less than stock. Example: stock 3 and quantity 2 becomes 3; a further tap shows the
        // out-of-stock toast.
        if (stack > number) {
            getChildUser(groupPosition).setNumber(++number);
            editShopNum(getChildUser(groupPosition).getShopCartId(), String.valueOf(number));
            refreshData();
        } else {
            Toast.makeText(getContext(), "亲，没那么多库存哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void expandGroupCheckChangeListener(int groupPosition, boolean isChoose) {
        getGroupUserBean(groupPosition).setChoose(isChoose);
        // The store checkbox state is copied to the curLength rows right after the header.
        // Example: a header at 4 with curLength 2 updates rows 5 and 6. With curLength 0 the loop
        // does not run.
        for (int i = groupPosition + 1;
             getGroupUserBean(groupPosition).getCurLength() > 0 && i > groupPosition && i < getGroupUserBean(groupPosition).getCurLength() + groupPosition + 1;
             i++) {
            getChildUser(i).setChoose(isChoose);
        }
        refreshData();
    }

    @Override
    public void expandGroupEditListener(int groupPosition) {
        // Toggles edit mode for this one store only; the global isEdit and the bottom button are
        // unaffected.
        getGroupUserBean(groupPosition).setEdit(!getGroupUserBean(groupPosition).isEdit());
        refreshData();
    }

    @Override
    public void expandGroupMerchantListener(int groupPosition) {
        // Opens the store detail page with the header's store id.
        intent = new Intent(getContext(), MapStoreDetailActivity.class);
        intent.putExtra("storeId", getGroupUserBean(groupPosition).getStoreId());
        startActivity(intent);
    }

    @Override
    public void expandChildViewListener(String tag, int childPosition) {
        intent = new Intent();
        // A recommendation tap carries the adapter position. It is turned into an index in
        // mRambleArrayList following the span lookup layout: minus 2 with an empty cart, otherwise
        // minus cart size plus 1. Type 1 opens product detail; type 2 opens one of two offline
        // pages depending on whether shopScore is empty.
        if (tag.equals("ramble")) {
            if (mDataArrayList == null || mDataArrayList.size() == 0) {
                String type = ((ShopBean) mRambleArrayList.get(childPosition - 2)).getType();
                if (type.equals("1")) {
                    intent = new Intent(getContext(), MapShopDetail2Activity.class);
                    intent.putExtra("shopId", ((ShopBean) mRambleArrayList.get(childPosition - 2)).getGoodId());
                } else if ("2".equals(type)) {
                    if (((ShopBean) mRambleArrayList.get(childPosition - 2)).getShopScore().equals("")) {
                        intent = new Intent(getContext(), OffLineShop2Activity.class);
                    } else {
                        intent = new Intent(getContext(), OffLineShopMoney2Activity.class);
                    }
                    intent.putExtra("shopId", ((ShopBean) mRambleArrayList.get(childPosition - 2)).getGoodId());
                }
            } else {
                if (mRambleArrayList != null && mRambleArrayList.size() > 0) {
                    // Example: with 5 cart rows, position 6 maps to recommendation 0.
                    if (childPosition >= mDataArrayList.size() - 1) {
                        String type = ((ShopBean) mRambleArrayList.get(childPosition - mDataArrayList.size() - 1)).getType();
                        if (!TextUtils.isEmpty(type) && type.equals("1")) {
                            intent = new Intent(getContext(), MapShopDetail2Activity.class);
                            intent.putExtra("shopId", ((ShopBean) mRambleArrayList.get(childPosition - mDataArrayList.size() - 1)).getGoodId());
                        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                            if (((ShopBean) mRambleArrayList.get(childPosition - mDataArrayList.size() - 1)).getShopScore().equals("")) {
                                intent = new Intent(getContext(), OffLineShop2Activity.class);
                            } else {
                                intent = new Intent(getContext(), OffLineShopMoney2Activity.class);
                            }
                            intent.putExtra("shopId", ((ShopBean) mRambleArrayList.get(childPosition - mDataArrayList.size() - 1)).getGoodId());
                        }
                    }
                }
            }
        } else {
            // Any other tag is a cart row, and childPosition is its index in the flat list.
            intent = new Intent(getContext(), MapShopDetail2Activity.class);
            intent.putExtra("shopId", getChildUser(childPosition).getGoodId());
        }
        // If the ramble tag matches no type branch, nothing is started.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    private void refreshData() {
        // Called after each local change and after recommendations load; the check-all box follows
        // whether every header is chosen.
        mCheckAll.setChecked(isAllItemChoose());
        shopNum = getShopNum();
        // In edit mode the button shows the delete count and the totals are hidden; otherwise it
        // shows the checkout count and the total is recomputed.
        if (isEdit) {
            mTvClear.setText("删除（" + shopNum + "）");
            mTvTotal.setVisibility(View.GONE);
            mTvIncludeIntegral.setVisibility(View.GONE);
            mTvTotalName.setVisibility(View.GONE);
        } else {
            mTvClear.setText("结算（" + shopNum + "）");
            mTvTotal.setVisibility(View.VISIBLE);
            mTvIncludeIntegral.setVisibility(View.VISIBLE);
            mTvTotalName.setVisibility(View.VISIBLE);
            getPriceAndClearNum();
            mTvTotal.setText("￥" + MyMathUtil.getMathData(shopPrice));
        }
        // The adapter is notified at once unless the list is computing layout, in which case the
        // notify is posted. Notifying during a layout pass throws in RecyclerView.
        if (!mRecycler.isComputingLayout()) {
            mShopCartAdapter.notifyDataSetChanged();
        } else {
            mRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mShopCartAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Counts chosen rows; headers are not counted even when chosen.
     */
    private int getShopNum() {
        int num = 0;
        for (int i = 0; i < mDataArrayList.size(); i++) {
            if (!isGroup(i) && getChildUser(i).getChoose()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns the last header index strictly before the given position, or 0 if there is none.
     * Example: [S0, a, S2, b, c] gives 2 for position 4 and 0 for position 1.
     */
    private int getCurGroup(int groupPosition) {
        int curAllGroup = 0;
        for (int i = 0; i < groupPosition; i++) {
            if (isGroup(i)) {
                curAllGroup = i;
            }
        }
        return curAllGroup;
    }

    /**
     * Sums price times quantity over chosen rows, skipping rows with an empty price, and recounts
     * the chosen rows. Example: chosen rows at 12.5 x2 and 3 x1 give 28.0 and a count of 2.
     */
    public void getPriceAndClearNum() {
        shopPrice = 0;
        shopNum = 0;
        for (int i = 0; i < mDataArrayList.size(); i++) {
            if (!isGroup(i) && getChildUser(i).getChoose()) {
                String price = getChildUser(i).getPrice();
                if (!price.equals("") && !StringUtils.isEmpty(price)) {
                    shopPrice += Double.valueOf(getChildUser(i).getPrice()) * getChildUser(i).getNumber();
                }
                shopNum++;
            }
        }
    }

    /**
     * True when each of the curLength rows after the header is chosen; with curLength 0 the loop
     * is skipped and the result is true.
     */
    private boolean isAllCurItemChoose(int curAllGroup, StoreBean storeBean) {
        boolean isAllChoose = true;
        for (int i = curAllGroup + 1; i > curAllGroup && i < storeBean.getCurLength() + curAllGroup + 1; i++) {
            if (!getChildUser(i).getChoose()) {
                isAllChoose = false;
                break;
            }
        }
        return isAllChoose;
    }

    /**
     * Checks headers only, so it depends on header flags staying in step with their rows; an empty
     * cart counts as all chosen.
     */
    private boolean isAllItemChoose() {
        boolean isAllChoose = true;
        for (int i = 0; i < mDataArrayList.size(); i++) {
            if (isGroup(i) && !getGroupUserBean(i).getChoose()) {
                isAllChoose = false;
                break;
            }
        }
        return isAllChoose;
    }


    @OnClick({R.id.tvClear_shopCartFragment, R.id.checkAll_shopCartFragment, R.id.tvEdit_shopCartFragment})
    public void onViewClicked(View view) {
        // The edit toggle flips isEdit, relabels itself and sets every header's edit flag.
        if (view.getId() == mTvEdit.getId()) {
            isEdit = !isEdit;
            if (isEdit) {
                mTvEdit.setText(R.string.shop_finish);
                setGroupIsEdit(true);
            } else {
                mTvEdit.setText(R.string.shop_edit);
                setGroupIsEdit(false);
            }
            refreshData();
        } else if (view.getId() == mCheckAll.getId()) {
            // Select-all takes the flag from the checkbox, which has already toggled. onResume and
            // each successful load reset the flag to true.
            isCheckAll = mCheckAll.isChecked();
            setGroupIsCheck(isCheckAll);
            refreshData();
        } else if (view.getId() == mTvClear.getId()) {
            // The bottom button either checks out or asks to delete, depending on isEdit.
            setCheckAll();
        }
    }

    private void setCheckAll() {
        // Shows only a toast unless some row is chosen. Outside edit mode, the chosen data and the
        // formatted total go to the order confirmation screen with type shopCart. In edit mode, a
        // confirmation deletes all chosen rows.
        if (!countChooseData()) {
            Toast.makeText(getContext(), "请选择商品~", Toast.LENGTH_SHORT).show();
        } else {
            if (!isEdit) {
                intent.setClass(getContext(), ShopCartSureIndentActivity.class);
                intent.putExtra("shopCart", mChooseData);
                intent.putExtra("allMoney", MyMathUtil.getMathData(shopPrice));
                intent.putExtra("type", "shopCart");
                startActivity(intent);
            } else {
                sureDelMoreDialog.setMessage("确认删除这" + shopNum + "件商品吗").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        // Each chosen row gets its own delete request. Rows are not removed
                        // locally here; the reload below rebuilds the list from the server.
                        for (int i = 0; i < mDataArrayList.size(); i++) {
                            if (!isGroup(i) && getChildUser(i).getChoose()) {
                                int curGroupLength = getGroupUserBean(getCurGroup(i)).getCurLength();
                                delShop(getChildUser(i).getShopCartId(), i, curGroupLength);
                            }
                        }

                        // The reload follows a fixed 2000 ms delay rather than the delete
                        // responses, and it also leaves edit mode.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setVisibility(View.GONE);
                                isEdit = false;
                                mTvEdit.setText("编辑");
                                getShopCartList("refresh");
                                refreshData();
                            }
                        }, 2000);
                    }
                }).show();
            }
        }
    }


    private boolean countChooseData() {
        // Builds mChooseData in list order. For each store with at least one chosen row, it adds a
        // new StoreBean built from the header's fields and that count, followed by the store's
        // chosen rows. Returns true only when some store has a chosen row. Example: [S, a(chosen),
        // b] yields [S copy with count 1, a].
        mChooseData = new ArrayList<>();
        boolean isNotNull = false;
        for (int i = 0; i < mDataArrayList.size(); i++) {
            int curNum = 0;
            if (isGroup(i)) {
                // Counts chosen rows among the curLength rows after the header.
                for (int y = i + 1; y <= getGroupUserBean(i).getCurLength() + i; y++) {
                    if (getChildUser(y).getChoose()) {
                        curNum++;
                    }
                }
            }
            if (!isGroup(i)) {
                if (getChildUser(i).getChoose()) {
                    mChooseData.add(getChildUser(i));
                }
            }
            if (curNum > 0) {
                StoreBean bean = getGroupUserBean(i);
                mChooseData.add(new StoreBean(bean.getStoreId(), bean.getType(), bean.getShopBeen(),
                        bean.getChoose(), curNum, bean.getChoose()));
                isNotNull = true;
            }
        }
        return isNotNull;
    }

    private void delShop(String shopCartId, final int position, final int curGroupLength) {
        // Sends the cart row id and the stored user token as a hand-built JSON string in the param
        // field; the token is inserted without quotes. The response is handled asynchronously and
        // only failures are reported.
        OkGo.<String>post(MyUrl.getShopDelUri).params("param", "{\n" +
                "    \"id\": \"" + shopCartId + "\",\n" +
                "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.e("fsx", "onSuccess:删除数据 " + response.body().toString());
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    delResult = jsonObject.getInt("result");
                    if (delResult != 1) {
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private boolean editShopNum(String shopCartId, String number) {
        final boolean[] isSuccess = {false};

        // Sends the new quantity as key for this cart row. The caller has already updated the
        // local bean, and the response only sets a flag inside the callback.
        OkGo.<String>post(MyUrl.getEditShopNumUri).params("param", "{\n" +
                "    \"id\": \"" + shopCartId + "\",\n" +
                "    \"key\": \"" + number + "\",\n" +
                "    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    int result = new JSONObject(response.body().toString()).getInt("result");
                    if (result == 1) {
                        isSuccess[0] = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return isSuccess[0];
    }


    private void getShopCartList(final String type) {
        // On result 1, the parsed stores decide between the list and the empty image (check-all
        // and edit are hidden when there are none), then formatData flattens them. Any other
        // result, or a network error, shows the empty image.
        OkGo.<String>get(MyUrl.getShopCartListUri).params("param", "{\n" +
                "    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        Log.e("fsx", "onSuccess: 购物车数据" + response.body().toString());
                        mStoreList = ShopCartParse.getShopCartList(response.body().toString());
                        if (mStoreList == null) {
                            mRecycler.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            mIvNull.setImageResource(R.mipmap.no_data);
                            mIvNull.setVisibility(View.VISIBLE);
                            mRlCenter.setBackgroundResource(R.color.background_color);
                            mCheckAll.setVisibility(View.GONE);
                            mTvCheckAllText.setVisibility(View.GONE);
                            mTvEdit.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            mRecycler.setVisibility(View.VISIBLE);
                            mIvNull.setVisibility(View.GONE);
                            mRlCenter.setBackgroundResource(R.color.white);
                        }
                        // A null parse result still reaches formatData, which then yields an empty
                        // cart list.
                        formatData();
                        // Resets the box after a load; refreshData sets it again from the header
                        // flags once recommendations arrive.
                        isCheckAll = true;
                        mCheckAll.setChecked(isCheckAll);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        mRecycler.setVisibility(View.GONE);
                        mIvNull.setImageResource(R.mipmap.no_data);
                        mIvNull.setVisibility(View.VISIBLE);
                        mRlCenter.setBackgroundResource(R.color.background_color);
                    }
                    refreshLayout.finishRefreshing();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                refreshLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mRecycler.setVisibility(View.GONE);
                mIvNull.setImageResource(R.mipmap.no_data);
                mIvNull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the progress view on every outcome.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void formatData() {
        // Replaces both lists with new instances, so the adapter must be handed the new cart list.
        // Recommendations are cleared here and refilled by getRambleList.
        mDataArrayList = new ArrayList<>();
        mRambleArrayList = new ArrayList<>();
        if (mStoreList != null) {
            for (int i = 0; i < mStoreList.size(); i++) {
                mDataArrayList.add(mStoreList.get(i));
                for (int j = 0; j < mStoreList.get(i).getShopBeen().size(); j++) {
                    mDataArrayList.add(mStoreList.get(i).getShopBeen().get(j));
                }
            }
        }
        mShopCartAdapter.setShopData(mDataArrayList);
        mShopCartAdapter.notifyDataSetChanged();
        getRambleList();
    }

    private void getRambleList() {
        // On result "1" the recommendation list is replaced. After any successful HTTP response,
        // even one that fails to parse, the spinner is stopped and refreshData runs so that totals
        // and check-all reflect the newly loaded cart.
        OkGo.<String>post(MyUrl.getRambleListUri).params("param", "{\n" +
                "    \"userToken\": " + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + ",\n" +
                "    \"pageSize\": \"" + pageSize + "\",\n" +
                "    \"pageNum\": \"" + pageNum + "\"\n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String resultStr = response.body().toString();
                    JSONObject jsonObject = new JSONObject(resultStr);
                    // Here the result is compared as a string, while the cart request reads it as
                    // an int.
                    String result = jsonObject.getString("result");
                    if ("1".equals(result)) {
                        mRambleArrayList = ShopCartParse.getRambleList(resultStr);
                        mShopCartAdapter.setRambleData(mRambleArrayList);
                        mShopCartAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                refreshLayout.finishRefreshing();
                refreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty image shows the progress view and retries the cart load.
        switch (v.getId()) {
            case R.id.ivNull_shopCartFragment:
                mProgressBar.setVisibility(View.VISIBLE);
                mIvNull.setVisibility(View.GONE);
                getShopCartList("refresh");
                break;
        }
    }
}
