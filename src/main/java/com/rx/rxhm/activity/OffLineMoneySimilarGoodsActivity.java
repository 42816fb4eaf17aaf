/*
 * Shows a list of similar goods with a title and back button. initData fills ten placeholder
 * strings, and initView inflates the layout, binds views, sets the title and attaches the adapter.
 * initView reads the list, so initData must run before it. Tapping any row opens
 * OffLineShopMoney2Activity and closes this screen; the back image just closes it.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.OffLineMoneySimilarGoodsAdapter;
import com.rx.rxhm.base.BastActivity;

import java.util.ArrayList;
import java.util.List;

public class OffLineMoneySimilarGoodsActivity extends BastActivity {


    @BindView(R.id.similar_goods_lv)
    ListView similarGoodsLv;
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;

    private OffLineMoneySimilarGoodsAdapter adapter;
    private List<String> list;


    @Override
    protected void initData() {
        // Ten identical entries that initView hands to the adapter.
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("a");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_similar_goods);
        // Binding must follow setContentView so the ids resolve in the inflated layout; before it
        // tabTv is null and setText would throw.
        ButterKnife.bind(this);
        tabTv.setText("同类商品");

        adapter = new OffLineMoneySimilarGoodsAdapter(this, list);
        similarGoodsLv.setAdapter(adapter);
        similarGoodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), OffLineShopMoney2Activity.class);
                // Every row sends shopId 1, whatever position i was tapped.
                intent.putExtra("shopId", 1);
                startActivity(intent);
                // Finishing means pressing back on the next screen skips this one.
                finish();
            }
        });
    }


    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
