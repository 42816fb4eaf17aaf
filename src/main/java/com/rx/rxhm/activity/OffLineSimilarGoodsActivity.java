/*
 * Shows a list of similar goods. initData fills ten placeholder "a" strings, and initView binds
 * the views, sets the title and hands the list to the adapter. Tapping any row opens
 * OffLineShop2Activity and closes this screen; the back icon just closes it.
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
import com.rx.rxhm.adapter.OffLineSimilarGoodsAdapter;
import com.rx.rxhm.base.BastActivity;

import java.util.ArrayList;
import java.util.List;

public class OffLineSimilarGoodsActivity extends BastActivity {


    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.similar_goods_lv)
    ListView similarGoodsLv;
    private List<String> list;
    private OffLineSimilarGoodsAdapter adapter;

    @Override
    protected void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("a");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_similar_goods);
        // Binding must follow setContentView, because the views are looked up in the layout set
        // just before; until then the fields are null.
        ButterKnife.bind(this);
        tabTv.setText("同类商品");
        // This relies on initData having run first; otherwise list is still null when the adapter
        // is built.
        adapter = new OffLineSimilarGoodsAdapter(this, list);
        similarGoodsLv.setAdapter(adapter);
        similarGoodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not passed on, so every row opens the same screen, and
                // finish removes this one from the back stack.
                Intent intent = new Intent(getApplicationContext(), OffLineShop2Activity.class);
                startActivity(intent);
            finish();
            }
        });

    }

    @OnClick(R.id.iv_get_back)
    public void onViewClicked() {
        finish();
    }
}
