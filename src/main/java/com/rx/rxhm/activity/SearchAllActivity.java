/*
 * Shows the search results for one keyword and uses a radio group to switch between two fragments
 * inside the search_shop frame. onCreate reads the keyword from the "key" extra and then builds or
 * recovers the pair of fragments. showFragment or restoreFragment then makes the selected fragment
 * visible, and each fragment is tagged with its list index as text. currentIndex is shared by
 * these methods and saved across recreation, and each exit path sets result code 200 and finishes.
 */
package com.rx.rxhm.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.fragment.SearchShopFragment;
import com.rx.rxhm.fragment.SearchStoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示总的搜索页面
 *  通过RadioGroup切换两个列表：商品  商铺
 *
 */
public class SearchAllActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Bundle key that holds currentIndex across recreation; onCreate reads it back with 0 as the
     * default.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    private int currentIndex = 0;//默认是商品
    private List<Fragment> list = new ArrayList<>();
    /**
     * Starts as an empty Fragment so the first showFragment call has a non-null value to pass to
     * hide; after that it always holds the shown tab.
     */
    private Fragment currentFragment = new Fragment();
    private FragmentManager fm;
    @BindView(R.id.tab_fws)
    ImageView fw;
    @BindView(R.id.search_all_tv)
    TextView tv;
    @BindView(R.id.search_all_iv)
    ImageView iv;
    @BindView(R.id.search_sp)
    RadioButton shop;
    @BindView(R.id.search_spu)
    RadioButton store;
    @BindView(R.id.search_rg)
    RadioGroup rg;
    @BindView(R.id.search_shop)
    FrameLayout fl;
    @BindView(R.id.shop_class)
    LinearLayout shopClass;
    private String key;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is installed, so this comes ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        // Binding has to follow setContentView, because the fields are found in the inflated
        // layout.
        ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        // The keyword is shown in the title text and later copied into the arguments of each newly
        // added fragment.
        key = getIntent().getStringExtra("key");
        tv.setText(key);
        fw.setOnClickListener(this);
        tv.setOnClickListener(this);
        iv.setOnClickListener(this);
        rg.setOnCheckedChangeListener(this);
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            // Clears the list so that the two entries below are exactly the two tabs in index
            // order, shop at 0 and store at 1.
            list.removeAll(list);
            // findFragmentByTag returns null for a tab that was never shown before the state was
            // saved, so a new fragment is created for that tab here.
            Fragment shopFragment = fm.findFragmentByTag(0 + "");
            Fragment storeFragment = fm.findFragmentByTag(1 + "");
            list.add(shopFragment != null ? shopFragment : new SearchShopFragment());
            list.add(storeFragment != null ? storeFragment : new SearchStoreFragment());
            restoreFragment();
        } else {
            list.add(new SearchShopFragment());
            list.add(new SearchStoreFragment());
            showFragment();
        }
    }

    private void showFragment() {
        //开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment that is not yet attached is added with its index as its tag ("0" or "1"),
        // which is the tag onCreate looks up after recreation; an attached fragment is only shown
        // again.
        if (!list.get(currentIndex).isAdded())
            transaction.hide(currentFragment).add(R.id.search_shop,list.get(currentIndex),currentIndex+"");
        else
            transaction.hide(currentFragment).show(list.get(currentIndex));
        //替换Fragment
        currentFragment = list.get(currentIndex);
        // commit has not run yet, so a fragment queued for adding still reports not added and
        // receives the keyword here; a fragment that is only re-shown keeps its earlier arguments.
        if (!currentFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("key",key);
            currentFragment.setArguments(bundle);
        }
        //提交事务
        transaction.commit();

    }

    //保存当前显示的Fragment的position
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_FRAGMENT,currentIndex);
        super.onSaveInstanceState(outState);
    }

    private void restoreFragment(){
        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        //显示当前Fragment，隐藏其他Fragment
        for (int i = 0; i < list.size(); i++) {
            // Only fragments that are already attached get hidden; the selected fragment is shown
            // whether it was recovered by tag or newly created.
            if (i == currentIndex)
                transaction.show(list.get(i));
            else if (list.get(i).isAdded())
                transaction.hide(list.get(i));
        }
        //提交事务
        transaction.commit();
        currentFragment = list.get(currentIndex);
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        currentFragment.setArguments(bundle);
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            // The selected tab's text turns white and the other tab uses the title bar color; for
            // example, checking search_spu sets index 1 and shows the store list. An unmatched id
            // keeps the index and re-shows the current tab.
            switch (i) {
                case R.id.search_sp:
                    shop.setTextColor(getResources().getColor(R.color.white));
                    store.setTextColor(getResources().getColor(R.color.title_bar_color));
                    currentIndex = 0;
                    break;
                case R.id.search_spu:
                    shop.setTextColor(getResources().getColor(R.color.title_bar_color));
                    store.setTextColor(getResources().getColor(R.color.white));
                    currentIndex = 1;
                    break;
            }
            showFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_fws:
            case R.id.search_all_tv:
            case R.id.search_all_iv:
                // All three header views share this branch; SearchShopActivity's onActivityResult
                // treats 200 as the signal to clear and refocus its search box.
                setResult(200);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back also returns 200, so the caller resets its input the same way as after a tap on the
        // header views.
        setResult(200);
        finish();
    }
}
