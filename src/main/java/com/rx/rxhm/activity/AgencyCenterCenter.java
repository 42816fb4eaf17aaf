/*
 * Shows the agency center screen. initView inflates the layout, binds the views with ButterKnife,
 * sets the title and prepares the list with an IncomeExRlAdapter. Each of the seven tappable
 * labels either starts another activity, passing it one string extra, or shows a short toast.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.IncomeExRlAdapter;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.RecycleViewDivider;
import com.rx.rxhm.view.TitleBarView;

/**
 * Describe:代理中心
 */

public class AgencyCenterCenter extends BastActivity {
    /**
     * These fields are filled by ButterKnife.bind in initView and stay null until that call.
     */
    @BindView(R.id.iv_agency_head)
    ImageView head;
    @BindView(R.id.title_agency_center)
    TitleBarView titleBarView;
    @BindView(R.id.tv_agency_name)
    TextView agencyName;
    @BindView(R.id.tv_agency_type)
    TextView agencyType;
    @BindView(R.id.tv_agency_number)
    TextView agencyNo;
    @BindView(R.id.tv_agency_detail)
    TextView agencyDetail;
    @BindView(R.id.recycle_agency_detail)
    RecyclerView recyclerView;
    @BindView(R.id.tv_agency_account)
    TextView account;
    @BindView(R.id.tv_agency_coin)
    TextView coin;
    @BindView(R.id.tv_agency_integral)
    TextView integral;
    @BindView(R.id.tv_agency_discount)
    TextView discount;
    @BindView(R.id.tv_agency_currency)
    TextView currency;
    @BindView(R.id.tv_agency_center)
    TextView agencyCenter;


    /**
     * Created in initView and attached to recyclerView; nothing else in this class touches it.
     */
    private IncomeExRlAdapter adapter;

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because bind looks the ids up in the
        // inflated layout and throws if any is missing.
        setContentView(R.layout.activity_agency_center);
        ButterKnife.bind(this);
        titleBarView.setTitleText("代理中心");
        adapter = new IncomeExRlAdapter(this, "利优币");
        // Rows are laid out top to bottom; a RecyclerView without a layout manager shows no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.line_color));
    }

    @OnClick(R.id.tv_agency_detail)
    public void onDetail() {
        // An explicit intent that names the target activity class directly, so no intent filter is
        // involved.
        Intent intent = new Intent(this, IncomeExActivity.class);
        intent.putExtra("TYPE", "storeDetail");
        startActivity(intent);
    }

    @OnClick(R.id.tv_agency_center)
    public void onAgency() {
        ToastUtil.show_short(this, "开发中");
    }

    @OnClick(R.id.tv_agency_account)
    public void onClick() {
        Intent intent = new Intent(this, BalanceActivity.class);
        intent.putExtra("WITHDRAW", "ye");
        startActivity(intent);
    }

    @OnClick(R.id.tv_agency_coin)
    public void onCoin() {
        ToastUtil.show_short(this, "开发中");
    }

    @OnClick(R.id.tv_agency_integral)
    public void onIntegral() {
        // Opens the friends list with FTYPE set to store; the remaining handlers follow the same
        // pattern with their own key and value.
        Intent intent = new Intent(this, AllFriendsActivity.class);
        intent.putExtra("FTYPE", "store");
        startActivity(intent);
    }

    @OnClick(R.id.tv_agency_discount)
    public void onDiscount() {
        Intent intent = new Intent(this, StoreDiscountActivity.class);
        intent.putExtra("KIND", "storeDis");
        startActivity(intent);
    }

    @OnClick(R.id.tv_agency_currency)
    public void onCurrency() {
        ToastUtil.show_short(this, "开发中...");
    }
}
