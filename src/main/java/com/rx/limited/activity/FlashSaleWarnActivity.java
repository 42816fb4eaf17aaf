/*
 * Shows the flash-sale items the user asked to be reminded about, as stored in the local table
 * reached through MyApplication's DAO session. On start it keeps only rows that
 * DateUtil.compareDateTime reports as "2", rewrites the table with just those and hands them to a
 * FlashSaleAdapter with refresh and load-more turned off. Taps on a row's reminder button come
 * back through the adapter's listener: type "2" runs settingWran to cancel a set reminder, and "1"
 * opens the shop detail page. The displayed list and the table are kept in step by rewriting the
 * whole table after each change.
 */
package com.rx.limited.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rx.limited.adapter.FlashSaleAdapter;
import com.rx.limited.bean.FlashSaleGoodsBean;
import com.rx.limited.wran.AlarmAlertUtlis;
import com.rx.limited.wran.AlarmsSetting;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseActivity;
import com.rx.rxhm.interfaces.OnItemClickListener;
import com.rx.rxhm.utils.DateUtil;
import com.rx.rxhm.utils.EmptyUtlis;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;

public class FlashSaleWarnActivity extends BaseActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tw_refresh)
    TwinklingRefreshLayout twRefresh;
    AlarmsSetting alarmsSetting;
    private FlashSaleAdapter mFlashSaleAdapter;
    /**
     * Adapter position of the most recent reminder-button tap, which settingWran reads to pick the
     * item.
     */
    int mPosition;

    /**
     * Rows currently shown in the list; after initView it holds the same objects that were written
     * back to the table.
     */
    private ArrayList<FlashSaleGoodsBean> mFlashSaleGoodsBeens;
    /**
     * Snapshot of every row in the reminder table, reloaded before each change and then written
     * back in full.
     */
    private ArrayList<FlashSaleGoodsBean> mSofweekFlashSaleGoodsBeen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_limited_remind;
    }

    @Override
    public void initView() {
        super.initView();

        ButterKnife.bind(this);
        setTitleBar(false, "我的提醒", "", R.mipmap.arrow_left_green, 0, null);
        setTextTitleColor(R.color.heises);
        setTitleBackground(R.color.white);

        //获取所有提醒商品
        mSofweekFlashSaleGoodsBeen = (ArrayList<FlashSaleGoodsBean>) MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().loadAll();
        mFlashSaleGoodsBeens = new ArrayList<>();

        //清除闹钟
        AlarmAlertUtlis.removeAlert(mContext);
        // Rows not reported as "2" are removed in place, and i steps back so the element that
        // shifts into slot i is not skipped. For example, with [A:"2", B:"0", C:"2"], B is removed
        // at i=1, i returns to 0, and C is then checked at i=1.
        if (mSofweekFlashSaleGoodsBeen != null && mSofweekFlashSaleGoodsBeen.size() > 0) {
            for (int i = 0; i < mSofweekFlashSaleGoodsBeen.size(); i++) {
                String flashType = DateUtil.compareDateTime(mSofweekFlashSaleGoodsBeen.get(i).getStartTime(),
                        mSofweekFlashSaleGoodsBeen.get(i).getEndTime(),
                        mSofweekFlashSaleGoodsBeen.get(i).getServerTimes());
                if (null != flashType && "2".equals(flashType)) {
                    mFlashSaleGoodsBeens.add(mSofweekFlashSaleGoodsBeen.get(i));
                } else {
                    mSofweekFlashSaleGoodsBeen.remove(i);
                    i--;
                }
            }
        }
        //删除所有，重新添加没有过期的

        MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().deleteAll();
        // Together with deleteAll, this replaces the table contents with only the kept rows in one
        // transaction, so dropped rows are gone on the next load.
        MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().insertInTx(mSofweekFlashSaleGoodsBeen);
        // Null times and a zero server time are passed, so the adapter takes its start, end and
        // title times from the first item it binds.
        mFlashSaleAdapter = new FlashSaleAdapter(null, null, null, 0, R.layout.item_flash_sale);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(mFlashSaleAdapter);

        // The list was just created, so only the size check can be true; an empty result shows the
        // hint view instead of rows.
        if (mFlashSaleGoodsBeens == null || mFlashSaleGoodsBeens.size() == 0) {
            mFlashSaleAdapter.setEmptyView(new EmptyUtlis().getEmptyView(mContext, "还未设置任何开售提醒，快去设置吧~"));
        } else {
            mFlashSaleAdapter.setNewData(mFlashSaleGoodsBeens);
        }
        twRefresh.setEnableRefresh(false);
        twRefresh.setEnableLoadmore(false);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mFlashSaleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(String type, Object date, int position) {
                // Stored before the switch because settingWran reads the position from this field
                // rather than from a parameter.
                mPosition = position;
                switch (type) {
                    case "2":
                        settingWran();
                        break;
                    case "1":
                        Intent intent = new Intent(mContext, MapShopDetail2Activity.class);
                        // Indexes the displayed list by adapter position, which lines up because
                        // the adapter was given this same list through setNewData.
                        intent.putExtra("shopId", mFlashSaleGoodsBeens.get(position).getGoods_id());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * When the item at mPosition is marked as set, removes its row from a freshly loaded table
     * snapshot and the item from the displayed list. In every case the table is then rewritten
     * from the snapshot, AlarmAlertUtlis.removeAlert runs again and the adapter receives the
     * updated list.
     */
    private void settingWran() {

        mSofweekFlashSaleGoodsBeen = (ArrayList<FlashSaleGoodsBean>) MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().loadAll();
        if (mSofweekFlashSaleGoodsBeen == null) mSofweekFlashSaleGoodsBeen = new ArrayList<>();
        int removePosition = 0;
        if (mFlashSaleGoodsBeens.get(mPosition).getIsSetting()) {
            //取消提醒,遍历数据库，删除数据

            if (mSofweekFlashSaleGoodsBeen.size() > 0) {
                for (int i = 0; i < mSofweekFlashSaleGoodsBeen.size(); i++) {
                    // removePosition is the table index of the tapped item's row; it stays 0 when
                    // nothing matches.
                    if (mFlashSaleGoodsBeens.get(mPosition).getFlashId().equals(mSofweekFlashSaleGoodsBeen.get(i).getFlashId())) {
                        removePosition = i;
                    }
                }
            }
            mSofweekFlashSaleGoodsBeen.remove(removePosition);
            ToastUtil.showWarning(mContext, "秒杀提醒已取消，您可能抢不到哦~");
            // Removing shifts later items up one place, so positions match the screen again only
            // after setNewData below rebinds the rows.
            mFlashSaleGoodsBeens.remove(mPosition);
        }

        MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().deleteAll();
        MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().insertInTx(mSofweekFlashSaleGoodsBeen);

        AlarmAlertUtlis.removeAlert(FlashSaleWarnActivity.this);

        mFlashSaleAdapter.setNewData(mFlashSaleGoodsBeens);

        if (mFlashSaleGoodsBeens == null || mFlashSaleGoodsBeens.size() == 0) {
            mFlashSaleAdapter.setEmptyView(new EmptyUtlis().getEmptyView(mContext, "还未设置任何开售提醒，快去设置吧~"));
        }

    }
}
