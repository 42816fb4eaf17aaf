/*
 * Hosts two JoinUsFragment instances, one per entry of types, in a single container and switches
 * between them with the self radio button. onCreate binds the views, getFragments adds both
 * fragments and shows the first, and setRadioButton attaches the toggling listener. The listener
 * indexes fragments, so getFragments must run before any check change. The back image finishes the
 * activity.
 */
package com.rx.rxhm.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.fragment.JoinUsFragment;

import java.util.ArrayList;

public class JoinUsActivity extends BastActivity implements View.OnClickListener {
    @BindView(R.id.ivReturn_joinUs)
    ImageView ivReturnJoinUs;
    @BindView(R.id.rbSelf_joinUs)
    RadioButton rbSelfJoinUs;
    @BindView(R.id.rbCompany_joinUs)
    RadioButton rbCompanyJoinUs;
    @BindView(R.id.rlTop_joinUs)
    RelativeLayout rlTopJoinUs;
    @BindView(R.id.fl_joinUs)
    FrameLayout flJoinUs;
    /**
     * Index 0 is the "person" fragment and index 1 the "company" one, matching types; getFragments
     * and the listener rely on exactly two entries.
     */
    private ArrayList<Fragment> fragments = null;
    private String[] types = {"person", "company"};
    /**
     * Obtained when the activity object is constructed and used for every transaction.
     */
    private FragmentManager fragmentManager = getFragmentManager();

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_us);
        ButterKnife.bind(this);
        getFragments();
        setRadioButton();
        ivReturnJoinUs.setOnClickListener(this);
    }

    private void setRadioButton() {
        rbSelfJoinUs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only rbSelf has a listener: checked shows fragment 0, unchecked shows fragment
                // 1, and the highlight colour follows the visible side.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (b) {
                    rbSelfJoinUs.setTextColor(getResources().getColor(R.color.twoDeep_color));
                    rbCompanyJoinUs.setTextColor(getResources().getColor(R.color.white));
                    transaction.hide(fragments.get(1)).show(fragments.get(0));
                } else {
                    rbSelfJoinUs.setTextColor(getResources().getColor(R.color.white));
                    rbCompanyJoinUs.setTextColor(getResources().getColor(R.color.twoDeep_color));
                    transaction.hide(fragments.get(0)).show(fragments.get(1));
                }
                transaction.commit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivReturn_joinUs:
                finish();
                break;
        }
    }

    public void getFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            Fragment restored = fragmentManager.findFragmentByTag(types[i]);
            if (restored != null) {
                fragments.add(restored);
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", types[i]);
            // Each fragment receives its type through the bundle, e.g. the second receives
            // "company".
            fragments.add(JoinUsFragment.newInstance(bundle, this));
        }
        // Both fragments are added once and afterwards only hidden or shown, so switching never
        // recreates them.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragmentManager.findFragmentByTag(types[i]) == null) {
                transaction.add(R.id.fl_joinUs, fragments.get(i), types[i]);
            }
        }
        rbSelfJoinUs.setTextColor(getResources().getColor(R.color.twoDeep_color));
        rbCompanyJoinUs.setTextColor(getResources().getColor(R.color.white));
        // Starts on the person fragment to match the initial text colours set just above.
        transaction.show(fragments.get(0)).hide(fragments.get(1)).commit();
    }
}
