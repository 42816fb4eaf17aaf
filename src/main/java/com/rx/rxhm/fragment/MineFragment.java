/*
 * The "Mine" tab: an account page with menu entries, order shortcuts, the user's profile header
 * and an advert banner. onCreateView inflates and binds the layout, styles the menu rows, and
 * starts loading the adverts. Every onResume reads the login flag from SPUtils. When the user is
 * logged in, it fills the header from the user JSON stored in SPUtils and asks the server whether
 * the user may open the merchant centre; otherwise it shows a login prompt. Most clicks open an
 * activity only when the user is logged in and send the user to login otherwise. Network replies
 * reach the UI through a Handler: message 2 builds the banner and message 3 shows or hides the
 * merchant row.
 */
package com.rx.rxhm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.AddressActivity;
import com.rx.rxhm.activity.AgencyCenterCenter;
import com.rx.rxhm.activity.CollectActivity;
import com.rx.rxhm.activity.IncomeExActivity;
import com.rx.rxhm.activity.InviteFriendsActivity;
import com.rx.rxhm.activity.LevelActivity;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.activity.MapShopDetail2Activity;
import com.rx.rxhm.activity.MapStoreDetailActivity;
import com.rx.rxhm.activity.MessageActivity;
import com.rx.rxhm.activity.MyWalletActivity;
import com.rx.rxhm.activity.OffLineShop2Activity;
import com.rx.rxhm.activity.OffLineShopMoney2Activity;
import com.rx.rxhm.activity.OfflineStoreActivity;
import com.rx.rxhm.activity.OrderListActivity;
import com.rx.rxhm.activity.PaySafeActivity;
import com.rx.rxhm.activity.PersonInfoActivity;
import com.rx.rxhm.activity.QuestionActivity;
import com.rx.rxhm.activity.SettingActivity;
import com.rx.rxhm.activity.SignCenterActivity;
import com.rx.rxhm.activity.StoreActivity;
import com.rx.rxhm.activity.StoreDiscountActivity;
import com.rx.rxhm.activity.TaskCenterActivity;
import com.rx.rxhm.activity.WebActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.PersonInfo;
import com.rx.rxhm.bean.WDAdverBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.MyImageLoader;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyCommonRl;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends Fragment implements View.OnClickListener {

    //支付中心
    @BindView(R.id.wcr_wallet)
    MyCommonRl wallet;//我的钱包
    @BindView(R.id.wcr_pay_detail)
    MyCommonRl payDetail;//收支明细
    //商家中心
    @BindView(R.id.wcr_shops)
    MyCommonRl shops;//商家中心
    @BindView(R.id.wcr_agency)
    MyCommonRl agencyCenter;//代理中心
    //代理中心
    //我的好友
    @BindView(R.id.wcr_friends)
    MyCommonRl myFriends;
    //我的等级
    @BindView(R.id.wcr_level)
    MyCommonRl myLevel;
    //设置
    @BindView(R.id.wcr_account_safe)
    MyCommonRl accountSafe;//安全
    @BindView(R.id.wcr_shipping_address)
    MyCommonRl shippingAddress;//收货地址
    //收藏中心
    @BindView(R.id.wcr_my_collect)
    MyCommonRl myCollect;//我的收藏
    //帮助
    @BindView(R.id.wcr_invite_friends)
    MyCommonRl inviteFriends;//我的二维码
    //活动
    @BindView(R.id.wcr_task_center)
    MyCommonRl taskCenter;//任务中心
    @BindView(R.id.wcr_discount_center)
    MyCommonRl discountCenter;//优惠券中心
    @BindView(R.id.wcr_integral_center)
    MyCommonRl integralCenter;//签到
    @BindView(R.id.wcr_question)
    MyCommonRl question;//常见问题解答
    @BindView(R.id.wcr_join_center)
    MyCommonRl joinCenter;//加盟中心

    @BindView(R.id.iv_wd_setting)
    ImageView setting;//设置
    @BindView(R.id.iv_wd_message)
    ImageView message;//消息

    //订单
    @BindView(R.id.tv_wd_dfk)
    TextView dfk;//待付款
    @BindView(R.id.tv_wd_dfh)
    TextView dfh;//待发货
    @BindView(R.id.tv_wd_dsh)
    TextView dsh;//待收货
    @BindView(R.id.tv_wd_dpj)
    TextView dpj;//待评价
    @BindView(R.id.tv_wd_orders)
    TextView allOrder;//所有订单
    @BindView(R.id.tv_wd_tk)
    TextView tk;//待退款

    @BindView(R.id.rl_person_info)
    RelativeLayout rl;//点击查看个人信息
    @BindView(R.id.tv_wd_person_name)
    TextView username;//用户名称
    @BindView(R.id.iv_wd_person_head)
    CircleImageView headView;//头像
    @BindView(R.id.iv_wd_vip)
    ImageView ivVip;
    @BindView(R.id.tv_wd_person_info)
    TextView info;//手机号
    @BindView(R.id.rl_1111)
    RelativeLayout rl11;//11宫格

    @BindView(R.id.banner_adver)
    Banner adverBanner;

    /**
     * Banner image addresses, in the same order as adverBeanList, so a banner position indexes
     * both lists.
     */
    private List<String> images = new ArrayList<>();//存储轮播图地址
    /**
     * Filled by getPersonInfo from stored JSON and handed to PersonInfoActivity as a Serializable
     * extra.
     */
    private PersonInfo.ObjBean.UsersBean person = new PersonInfo.ObjBean.UsersBean();
    /**
     * Set from the stored userName on each logged-in resume and passed to InviteFriendsActivity as
     * "PHONE".
     */
    private String phoneNumber  = "";
    /**
     * Membership rank name taken from the stored userRank; it picks the VIP badge image.
     */
    private String level = "";

    /**
     * One entry per banner image, carrying the store type and the id or URL that a banner click
     * opens.
     */
    private List<WDAdverBean> adverBeanList = new ArrayList<>();

    /**
     * 1 when the server confirms merchant rights, 0 when it denies them; message 3 reads it to
     * toggle the shops row.
     */
    private int storeLimits = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定ButterKnife
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to happen before initView, because initView dereferences the bound fields.
        ButterKnife.bind(this, view);
        initView();
        // The advert request is sent once per view creation, while the profile data is refreshed
        // on every resume.
        getAdvent();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state is checked on every resume, so the header updates after the user returns
        // from login or logout.
        if (isLoad()) {
            getStoreRoot();
            // getPersonInfo runs synchronously and fills person before the lines below read it;
            // getStoreRoot only sends a request, and its reply arrives later through the handler.
            getPersonInfo();
            info.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            if(person!=null){
                // An empty or missing nickname leaves whatever text the name view already shows.
                if(person.getNikename()!=null && !person.getNikename().equals("")){
                    username.setText(person.getNikename());
                }
                // Without a picture path the default head drawable is loaded; with one, the same
                // drawable is the placeholder and the error image.
                if(person.getPic()!=null && !TextUtils.isEmpty(person.getPic())){
                    Glide.with(getActivity())
                            .load(MyUrl.urlImg + person.getPic())
                            .placeholder(R.drawable.head)
                            .error(R.drawable.head)
                            .dontAnimate()
                            .into(headView);
                }else {
                    Glide.with(getActivity()).load(R.drawable.head).into(headView);
                }

                phoneNumber = person.getUserName();
                // The regex keeps the first three and last four of eleven digits, so "12345678901"
                // becomes "123****8901"; text with no such run of digits is shown unchanged.
                if(!TextUtils.isEmpty(phoneNumber)){
                    //隐藏手机号中间四位
                    info.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                }
            }
        } else {
            // Logged-out state: hides the badge and the phone line, resets the avatar and shows
            // the login prompt as the name.
            ivVip.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.drawable.head).into(headView);
            username.setText("请登录");
            info.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each MyCommonRl row its icon and label and routes its clicks to onClick, which
     * switches on the view id.
     */
    private void initView() {
        //----支付中心
        rl.setOnClickListener(this);
        //我的钱包
        wallet.setIcon(R.mipmap.gr_wdqb);
        wallet.setText("我的钱包");
        wallet.setOnClickLister(this);
        //收支明细
        payDetail.setIcon(R.mipmap.gr_szmx);
        payDetail.setText("收支明细");
        payDetail.setOnClickLister(this);

        agencyCenter.setIcon(R.mipmap.gr_sjzx);
        agencyCenter.setText("代理中心");
        agencyCenter.setOnClickLister(this);

        shops.setIcon(R.mipmap.gr_sjzx);
        shops.setText("商家中心");
        shops.setOnClickLister(this);

        //---代理中心
        //我的好友
        myFriends.setIcon(R.mipmap.gr_wdhy);
        myFriends.setText("我的好友");
        myFriends.setOnClickLister(this);
        //我的等级
        myLevel.setIcon(R.mipmap.gr_wddj);
        myLevel.setText("我的等级");
        myLevel.setOnClickListener(this);

        //--设置
        //账户安全
        accountSafe.setIcon(R.mipmap.gr_zhaq);
        accountSafe.setText("账户安全");
        accountSafe.setOnClickLister(this);
        //收货地址
        shippingAddress.setIcon(R.mipmap.ge_shdz);
        shippingAddress.setText("收货地址");
        shippingAddress.setOnClickLister(this);


        //--收藏中心
        //我的收藏
        myCollect.setIcon(R.mipmap.gr_wdsc);
        myCollect.setText("我的收藏");
        myCollect.setOnClickLister(this);

        //--帮助-我的二维码
        inviteFriends.setIcon(R.mipmap.gr_yqhy);
        inviteFriends.setText("我的二维码");
        inviteFriends.setOnClickLister(this);

        //--活动中心-任务
        taskCenter.setIcon(R.mipmap.gr_ywzx);
        taskCenter.setText("任务中心");
        taskCenter.setOnClickLister(this);
        //--优惠券
        discountCenter.setIcon(R.mipmap.gr_yhqzx);
        discountCenter.setText("优惠券中心");
        discountCenter.setOnClickLister(this);
        //--签到
        integralCenter.setIcon(R.mipmap.gr_qd);
        integralCenter.setText("签到");
        integralCenter.setOnClickLister(this);
        //---常见问题解答
        question.setIcon(R.mipmap.gr_cjwtjd);
        question.setText("常见问题解答");
        question.setOnClickLister(this);
        //---加盟中心
        joinCenter.setIcon(R.mipmap.gr_jmzx);
        joinCenter.setText("加盟中心");
        joinCenter.setOnClickLister(this);

        //设置头像控件大小
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) / 5, ScreenUtils.getScreenWidth(getActivity()) / 5);
        headView.setLayoutParams(rlParams);
        
        //设置轮播图高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 6);
        adverBanner.setLayoutParams(params);
    }

    /**
     * Opens messages only for a logged-in user; otherwise it hands off to the login flow.
     */
    @OnClick(R.id.iv_wd_message)
    public void toMessage() {
        if (isLoad()) {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            startActivity(intent);
        } else {
            intentLogin();
        }
    }

    @OnClick(R.id.iv_wd_setting)
    public void toSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 点击跳转到订单列表
     */
    @OnClick({R.id.tv_wd_dfk, R.id.tv_wd_dfh, R.id.tv_wd_dsh,R.id.tv_wd_dpj,R.id.tv_wd_orders,R.id.tv_wd_tk})
    public void searchOrder(View v) {
        if (isLoad()) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.tv_wd_dfk:
                    bundle.putInt("STATE", 0);
                    break;
                case R.id.tv_wd_dfh:
                    bundle.putInt("STATE", 1);
                    break;
                case R.id.tv_wd_dsh:
                    bundle.putInt("STATE", 2);
                    break;
                case R.id.tv_wd_dpj:
                    bundle.putInt("STATE", 3);
                    break;
                case R.id.tv_wd_orders:
                    bundle.putInt("STATE", 4);
                    break;
                case R.id.tv_wd_tk:
                    bundle.putInt("STATE", 5);
                    break;
            }
            // An id outside the six cases leaves the bundle empty, so the activity gets no STATE
            // extra.
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            intentLogin();
        }
    }

    /**
     * Each case opens its screen only for a logged-in user and calls intentLogin otherwise; the
     * FAQ row is the one exception.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_person_info:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PersonInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the person object that getPersonInfo filled on the latest resume.
                    bundle.putSerializable("info", person);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_wallet:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyWalletActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_pay_detail:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), IncomeExActivity.class);
                    // IncomeExActivity serves both this row and the friends row; the "TYPE" extra
                    // ("pay" or "friends") selects what it shows.
                    intent.putExtra("TYPE","pay");
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;

            case R.id.wcr_agency:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AgencyCenterCenter.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;

            case R.id.wcr_shops:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StoreActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;

            case R.id.wcr_friends:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), IncomeExActivity.class);
                    intent.putExtra("TYPE","friends");
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_level:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LevelActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_account_safe:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PaySafeActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_shipping_address:
                if (isLoad()) {
                    Intent intent = new Intent();
                    // The address screen is opened with "KEY" set to "0".
                    intent.putExtra("KEY","0");
                    intent.setClass(getActivity(), AddressActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_my_collect:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CollectActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_invite_friends:
                if (isLoad()) {
                    Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);

                    Bundle b = new Bundle();
                    b.putString("EWM","PERSON");
                    // phoneNumber holds the unmasked number read on the last logged-in resume.
                    b.putString("PHONE",phoneNumber);
                    intent.putExtras(b);

                    startActivity(intent);

                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_task_center:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TaskCenterActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_discount_center:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.putExtra("KIND","myDis");
                    intent.setClass(getActivity(), StoreDiscountActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.wcr_integral_center:
                // Check-in first asks the server for the sign-in count and opens the sign-in
                // screen only when that request succeeds.
                if(isLoad()){
                    getUserCreditSet();
                }else {
                    intentLogin();
                }
                break;
            case R.id.wcr_question:
                // The FAQ opens without a login check; the join-centre row uses the same activity
                // with QTYPE "joinCenter".
                Intent intent = new Intent();
                intent.putExtra("QTYPE","question");
                intent.setClass(getActivity(), QuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.wcr_join_center:
                if (isLoad()) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("QTYPE","joinCenter");
                    intent1.setClass(getActivity(), QuestionActivity.class);
                    startActivity(intent1);
                } else {
                    intentLogin();
                }
                break;
        }
    }

    /**
     * Network callbacks send message codes here, and the UI changes happen in handleMessage: 2
     * builds the banner and 3 applies storeLimits to the shops row.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    initBanner();
                    break;
                case 3:
                   // Any value other than 1, including the initial 0, hides the merchant-centre
                   // row.
                   if(storeLimits == 1){
                       shops.setVisibility(View.VISIBLE);
                   }else {
                       shops.setVisibility(View.GONE);
                   }
                    break;

            }
        }
    };

    /**
     * Sets up the banner from images: no indicator, MyImageLoader for loading, the Accordion
     * transition, and autoplay every 3000 ms.
     */
    private void initBanner(){
        adverBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        adverBanner.setImageLoader(new MyImageLoader());
        adverBanner.setImages(images);

        adverBanner.setBannerAnimation(Transformer.Accordion);
        adverBanner.setDelayTime(3000);
        adverBanner.isAutoPlay(true);
        adverBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes adverBeanList, which getAdvent filled in the same loop and
                // order as images.
                String type = adverBeanList.get(position).getStoreType();
                String id = adverBeanList.get(position).getIdOrUrl();
                // storeType selects the destination: "1" and "2" take a store id, "3", "4" and "6"
                // take a shop id, and "5" treats idOrUrl as a web address.
                switch (type) {
                    case "1":
                        Intent intent = new Intent(getActivity(), MapStoreDetailActivity.class);
                        intent.putExtra("storeId", id);
                        getActivity().startActivity(intent);
                        break;
                    case "2":
                        Intent intent2 = new Intent(getActivity(), OfflineStoreActivity.class);
                        intent2.putExtra("storeId", id);
                        getActivity().startActivity(intent2);
                        break;
                    case "3":
                        Intent intent3 = new Intent(getActivity(), OffLineShop2Activity.class);
                        intent3.putExtra("shopId", id);
                        getActivity().startActivity(intent3);
                        break;
                    case "4":
                        Intent intent4 = new Intent(getActivity(), OffLineShopMoney2Activity.class);
                        intent4.putExtra("shopId", id);
                        getActivity().startActivity(intent4);
                        break;
                    case "5":
                        Intent intent5 = new Intent(getActivity(), WebActivity.class);
                        intent5.putExtra("url", id);
                        getActivity().startActivity(intent5);
                        break;
                    case "6":
                        Intent intent6 = new Intent(getActivity(), MapShopDetail2Activity.class);
                        intent6.putExtra("shopId", id);
                        getActivity().startActivity(intent6);
                        break;
                    // Any other store type opens nothing and only shows a short toast.
                    default:
                        ToastUtil.show_short(getActivity(), "No Access!");
                        break;
                }
            }
        });
        adverBanner.start();
    }

    /**
     * Login state is the "isLogin" flag in SPUtils; an unset flag counts as logged out.
     */
    private boolean isLoad() {
        boolean loadStatus = (boolean) SPUtils.get(getActivity(), "isLogin", false);
        return loadStatus;
    }

    /**
     * Delegates to LoginJudge, passing LoginActivity as the screen to open and null as the third
     * argument.
     */
    private void intentLogin() {
        LoginJudge.isLogin(getActivity(), LoginActivity.class, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Rebuilds the profile from the "userToken" JSON string in SPUtils; an empty string skips
     * parsing and leaves person and the badge as they were.
     */
    private void getPersonInfo() {
        String userT = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        if(!StringUtils.isEmpty(userT)){
            JSONObject response;
            try {
                response = new JSONObject(userT);
                JSONObject users = response.getJSONObject("users");
                // getJSONObject and getString throw JSONException when a key is missing, so a
                // partly filled person can remain, and the stack trace is printed.
                JSONObject userRank = users.getJSONObject("userRank");

                person.setName(users.getString("name"));
                person.setBirthday(users.getString("birthday"));
                person.setEmail(users.getString("email"));
                person.setNikename(users.getString("nikename"));
                person.setPic(users.getString("pic"));
                person.setIdCard(users.getString("idCard"));
                person.setSix(users.getString("six"));
                person.setId(users.getString("id"));
                person.setFriendId(users.getString("friendId"));
                person.setPassword(users.getString("password"));
                person.setUserName(users.getString("userName"));

                level = userRank.getString("name");
                // Only these four rank names change the badge; any other name keeps the image the
                // badge already has.
                switch (level) {
                    case "普通会员":
                        ivVip.setImageResource(R.mipmap.putong);
                        break;

                    case "铂金会员":
                        ivVip.setImageResource(R.mipmap.bojin);
                        break;

                    case "钻石会员":
                        ivVip.setImageResource(R.mipmap.zuanshihueiyuan);
                        break;

                    case "皇冠会员":
                        ivVip.setImageResource(R.mipmap.huangguanhueiyuan);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取店铺资格
     */
    private void getStoreRoot() {
        // The stored token string is parsed into JSON and nested as "userToken"; if it is empty or
        // malformed, the exception is printed and the request goes out without that key.
        JSONObject param = new JSONObject();
        try {
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole parameter object is sent as the string form value "param".
        PostRequest<String> postRequest=OkGo.<String>post(MyUrl.verifyBusiness).params("param",param.toString(),new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object=new JSONObject(response.body());
                    // result 1 grants merchant rights and 2 denies them; any other code shows the
                    // server's message and keeps the previous storeLimits.
                    int i = object.getInt("result");
                    if(i ==1 ){
                        storeLimits = 1;
                    }else if (i ==2){
                        storeLimits = 0;
                    }else {
                        ToastUtil.show_short(MyApplication.getContext(),""+object.getString("message"));
                    }
                    // Sent in all three result cases, so the row is refreshed even when only a
                    // message was shown; a JSONException skips this step silently.
                    handler.sendEmptyMessage(3);
                } catch (JSONException e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A timeout is detected by the text "connect timed out" in the exception's string
                // form; every other failure gets the generic network-error toast.
                if (response.getException().toString().contains("connect timed out")) {
                    ToastUtil.show_short(MyApplication.getContext(), "服务器连接超时！");
                } else {
                    ToastUtil.show_short(MyApplication.getContext(), "网络请求错误！");
                }
            }
        });
    }

    /**
     * Loads the banner adverts once; on result 1 it refills images and appends to adverBeanList,
     * then posts message 2.
     */
    private void getAdvent(){
        OkGo.<String>post(WDUrl.AD_URL).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body().toString());
                    if(jsonObject.getInt("result")==1){
                        JSONArray jsonArray = jsonObject.getJSONArray("obj");
                        // An empty "obj" array leaves the previous images in place, but message 2
                        // is still sent, so the banner is rebuilt from them.
                        if(jsonArray.length()!=0){
                            images.clear();
                            for(int i= 0,length=jsonArray.length();i<length;i++){
                                WDAdverBean bean = new WDAdverBean();
                                JSONObject j=jsonArray.getJSONObject(i);
                                // Each "adventPic" path is appended to a fixed image host, and the
                                // same full address goes into both the bean and images.
                                bean.setUrlPath("http://img.shop.example/rxshop"+j.getString("adventPic"));
                                bean.setStoreType(j.getString("storeType"));
                                bean.setIdOrUrl(j.getString("idorurl"));
                                images.add("http://img.shop.example/rxshop"+j.getString("adventPic"));
                                adverBeanList.add(bean);
                            }
                        }
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 签到
     */
    private void getUserCreditSet() {
        // Posts an empty "param" value; the reply carries the user's sign-in count.
        PostRequest<String> postRequest = OkGo.<String>post(WDUrl.GET_CREDIT_SET).params("param","",new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // result 1 opens the sign-in screen; any other code shows the server's
                    // "message" as a toast.
                    int rel = jsonObject.getInt("result");
                    if (rel == 1) {
                        // A reply that comes after the user has left the Mine screen opens nothing.
                        if (!isAdded()) {
                            return;
                        }
                        JSONObject object = jsonObject.getJSONObject("obj");
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SignCenterActivity.class);
                        // The count is passed as the string "signNum", read from "signIn" in the
                        // reply's "obj".
                        intent.putExtra("signNum",object.getString("signIn"));
                        startActivity(intent);
                    }else {

                        ToastUtil.show_short(MyApplication.getContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Same timeout check as getStoreRoot, based on the exception's string form.
                if (response.getException().toString().contains("connect timed out")) {
                    ToastUtil.show_short(MyApplication.getContext(), "服务器连接超时！");
                } else {
                    ToastUtil.show_short(MyApplication.getContext(), "网络请求错误！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
