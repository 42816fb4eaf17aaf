/*
 * Shows a member's level card from the "rank" RankBean and the "state" int in the fragment
 * arguments. After the views are bound, initData fills in the styled level title, the validity
 * date, an upgrade or keep-level message and the progress bar's maximum and value. The "state"
 * value picks the mode: 0 for upgrade, 1 for keeping the level. Tapping the credit link opens
 * CreditScoreActivity.
 */
package com.rx.rxhm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.activity.CreditScoreActivity;
import com.rx.rxhm.bean.RankBean;
import com.rx.rxhm.view.FloatTextProgressBar;

public class LevelFragment extends Fragment {
    @BindView(R.id.tv_member_level)
    TextView mLevel;//会员等级
    @BindView(R.id.tv_member_validity)
    TextView validityDateText;//会员有效期//
    @BindView(R.id.tv_member_grading)
    TextView mGrading;//距离xx分达到xx等级//
    @BindView(R.id.tv_get_credit)
    TextView getCredit;//获取信用分//
    @BindView(R.id.pb_level_xyf)
    FloatTextProgressBar progressBar;//进度条//
    @BindView(R.id.tv_level_up_down)
    TextView upDown;//升级或保级//
    @BindView(R.id.tv_level_upper)
    TextView upperNumber;//进度条上限分数//
    private String rankName;
    private String credit;
    private String nextCredit;//下一等级所需//
    private String differCredit;
    private String nextRankName;
    private String downCredit;//保级所需//
    private String previousCredit;
    private String previousRankName;
    private String validityDate;//有效期//
    /**
     * The Bundle must carry "state" and a serializable RankBean under "rank", because initData
     * reads both without checks.
     */
    public static LevelFragment newInstance(Bundle args) {
        LevelFragment fragment = new LevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_member_level,container,false);
        // Binding must happen before initData, because initData writes to the bound fields, which
        // are null until then.
        ButterKnife.bind(this,v);
        initData();
        return v;
    }

    private void initData() {
        int index = getArguments().getInt("state");
        RankBean rankBean = (RankBean) getArguments().getSerializable("rank");
        // The full-width opening bracket splits the title into the rank name and the credit part,
        // and the span indices below rely on it.
        String level = rankBean.getRankName()+"（"+rankBean.getCredit()+" 信用分）";
        SpannableString sp = new SpannableString(level);
        // Example: with rank name "A" and credit "300", indexOf gives 1. Characters 0–1 get 17dp
        // and 1 to the end gets 15dp; the true flag makes the sizes density-independent.
        sp.setSpan(new AbsoluteSizeSpan(17,true),0,level.indexOf("（"),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(15,true),level.indexOf("（"),level.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLevel.setText(sp);
        validityDateText.setText("有效期至"+rankBean.getValidityDate());

        String status = "";
        String upper = "";
        String gradeing = "";
        // If state is neither 0 nor 1, these defaults remain, so the texts are empty and the bar
        // has maximum 0 and progress 0.
        float bar = 0f,progress =0f;
        switch (index){
            case 0://即将升级
                status = "升级";
                // At the top rank there is no next level, so the bar's maximum is the rank's
                // minimum credit and progress equals it, which shows a full bar.
                if (rankBean.getRankName().equals("皇冠会员")){
                    gradeing = "您已达到皇冠等级！";
                    upper =  rankBean.getMinLevelCredit();
                    bar = Float.valueOf(rankBean.getMinLevelCredit());
                    progress = bar;
                }else {
                    upper = rankBean.getNextCredit();
                    // Every numeric field read with Float.valueOf must hold a number, or
                    // NumberFormatException is thrown while the view is being created.
                    bar = Float.valueOf(rankBean.getNextCredit());
                    gradeing = "再获取"+rankBean.getDifferCredit()+"信用分升级为"+rankBean.getNextRankName();
                    progress = Float.valueOf(rankBean.getCredit());
                }

                break;
            case 1://保级
                status = "保级";
                String creditDown = rankBean.getDownCredit();
                upper = rankBean.getMinLevelCredit();
                bar = Float.valueOf(rankBean.getMinLevelCredit());
                progress = Float.valueOf(rankBean.getCredit());
                // Progress is capped at the maximum. Example: credit 1200 with minimum 1000 shows
                // 1000 of 1000, not an overflowing bar.
                if (bar<=progress){
                    progress = bar;
                }
                // No credit left to earn in the period counts as success here. Otherwise the
                // remaining amount is shown.
                if (Float.valueOf(creditDown)<=0){
                    gradeing = "恭喜您，保级成功！";
                } else {
                    gradeing = "再获取"+creditDown+"信用分保持"+rankBean.getRankName();
                }
                break;
        }
        upperNumber.setText(upper);
        upDown.setText(status);
        mGrading.setText(gradeing);
        // The floating label shows the raw credit string, even when the bar's progress was capped
        // or set to the maximum.
        progressBar.setTriangleText(rankBean.getCredit());
        progressBar.setMaxValue(bar);
        progressBar.setProgress(progress);
    }

    @OnClick(R.id.tv_get_credit)
    public void getCredit(){
        getActivity().startActivity(new Intent(getActivity(), CreditScoreActivity.class));
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:

                    break;
            }
        };
    };
}
