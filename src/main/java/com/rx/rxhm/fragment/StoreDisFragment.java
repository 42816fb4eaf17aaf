/*
 * Shows a list of coupons on a store-discount screen and, for one coupon type, lets the user
 * switch into a write-off mode and pick coupons one by one or all at once. The layout is inflated
 * once in onCreate and bound to the annotated fields in onCreateView, while the title bar comes
 * from the host activity in onAttach, which the fragment lifecycle runs before both. Selection
 * state lives in the map returned by the adapter, which this fragment writes directly.
 */
package com.rx.rxhm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.StoreDiscountActivity;
import com.rx.rxhm.adapter.DiscountAdapter;
import com.rx.rxhm.view.TitleBarView;

import java.util.Map;

public class StoreDisFragment extends Fragment {
    @BindView(R.id.recycle_store_discount)
    RecyclerView recyclerView;
    @BindView(R.id.ll_discount_bottom)
    LinearLayout linearLayout;
    @BindView(R.id.tv_discount_check_count)
    TextView count;
    @BindView(R.id.tv_discount_check_amount)
    TextView amount;
    @BindView(R.id.cb_discount_check_all)
    CheckBox checkAll;
    private View view;
    private TitleBarView title;

    private String type;//优惠券的类型
    private DiscountAdapter dAdapter;
    /**
     * Starts as "N" and becomes "Y" when write-off mode is turned on; it reaches the adapter
     * through the constructor and updateData.
     */
    private String hx = "N";//是否要显示核销的界面
    /**
     * Replaced by dAdapter.getMap() in the write-off branch; the select-all handler writes into
     * whatever map that returns.
     */
    private Map<Integer,Boolean> map = new ArrayMap<>();

    public static StoreDisFragment newInstance(Bundle b) {
        StoreDisFragment fragment = new StoreDisFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated against the activity's pager but not attached, so onCreateView can return the
        // same view each time it runs.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_store_discount,
                (ViewGroup) getActivity().findViewById(R.id.vp_store_discount), false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // title stays null for any other host, and initView then fails on its first line, so this
        // fragment needs a StoreDiscountActivity.
        if (context instanceof StoreDiscountActivity) {
            title = (TitleBarView) ((StoreDiscountActivity) context).findViewById(R.id.title_store_discount);
        }
    }

    private void initView() {
        title.setTitleText("核销优惠券");
        title.setSureText("核销");
        // The arguments must hold a DISTYPE string; a missing one makes the equals check below
        // throw.
        type = getArguments().getString("DISTYPE");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is kept when the view is created again, so its data and selections carry
        // over.
        if (dAdapter == null) {
            dAdapter = new DiscountAdapter(getActivity(), 1, hx);
        }
        recyclerView.setAdapter(dAdapter);
        // Only this coupon type gets the write-off button, the select-all box and item selection;
        // other types just show the list.
        if (type.equals("已使用")) {
            title.setRightListener(new TitleBarView.onRightClickListener() {
                @Override
                public void rightClick() {
                    linearLayout.setVisibility(View.VISIBLE);
                    title.showText(false);
                    // Setting hx alone does not reach the adapter; updateData passes it on before
                    // the redraw.
                    hx = "Y";
                    dAdapter.updateData(hx);
                    dAdapter.notifyDataSetChanged();

                }
            });
            map = dAdapter.getMap();
            //select all
            checkAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkAll.isChecked()) {
                        // Keys 0 to size minus one are rewritten, which covers every entry only if
                        // the map is keyed by item position.
                        for (int i = 0; i < map.size(); i++) {
                            map.put(i, true);
                            dAdapter.notifyDataSetChanged();
                            count.setText("核销（" + dAdapter.checkCount() + ")");
                        }
                    } else {
                        for (int i = 0; i < map.size(); i++) {
                            map.put(i, false);
                            dAdapter.notifyDataSetChanged();
                            count.setText("核销（" + dAdapter.checkCount() + ")");
                        }
                    }
                }
            });
            //select some
            dAdapter.setRecyclerViewOnItemClickListener(new DiscountAdapter.RecyclerViewOnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position) {
                    dAdapter.setSelectItem(position);
                    // All selected when the count equals the number of items.
                    if (dAdapter.checkCount() == dAdapter.getItemCount()) {
                        checkAll.setChecked(true);
                    } else {
                        checkAll.setChecked(false);
                    }
                    dAdapter.notifyDataSetChanged();
                    count.setText("核销（" + dAdapter.checkCount() + ")");
                }
            });
        }

    }
}
