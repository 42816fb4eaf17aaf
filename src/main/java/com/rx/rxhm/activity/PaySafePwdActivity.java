/*
 * Hosts a two-page password flow in a pager that the user cannot swipe. It picks the title and a
 * mode mark from the "SetPwd" intent extra and from stored login data. The mark is posted as a
 * sticky event tagged with this activity's simple name, so subscribers that register later still
 * receive it. A page moves the pager by registering a ToFragment callback, which forSkip then
 * invokes.
 */
package com.rx.rxhm.activity;

import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rx.rxhm.R;
import com.rx.rxhm.adapter.PwdPageAdapter;
import com.rx.rxhm.base.BaseFragmentActivity;
import com.rx.rxhm.bean.MessageEvent;
import com.rx.rxhm.fragment.PayPwdFirstFragment;
import com.rx.rxhm.fragment.PayPwdSecondFragment;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.view.NoScrollViewPager;
import com.rx.rxhm.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySafePwdActivity extends BaseFragmentActivity{

    @BindView(R.id.title_pay_password)
    TitleBarView title;
    @BindView(R.id.vp_pay_password)
    NoScrollViewPager viewPager;
    private PwdPageAdapter pageAdapter;
    /**
     * List order is page order: the first fragment is page 0 and the second is page 1.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private String pwd;
    private String mark;
    private ToFragment toFragment;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_password);
        ButterKnife.bind(this);
        //接收标识
        String type= getIntent().getStringExtra("SetPwd");
        // Swiping is disabled, so pages change only through code, for example from the forSkip
        // callback.
        viewPager.setNoScroll(true);
        fragments.add(new PayPwdFirstFragment());
        fragments.add(new PayPwdSecondFragment());
        pageAdapter=new PwdPageAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pageAdapter);
        // "login" gives mark "3". "pay" gives "2" when the stored type is "1", otherwise "1". Any
        // other extra leaves the mark null and the title unchanged.
        if (type.equals("login")){
            title.setTitleText("修改登录密码");
            mark="3";
        }else if (type.equals("pay")){
            //判断用户是否设置了密码
            if (judgePwd()!=null&&judgePwd().equals("1")){
                title.setTitleText("修改支付密码");
                mark="2";
            }else {
                title.setTitleText("支付密码设置");
                mark="1";
            }
        }
        // This is posted only after the mark is chosen, so the event carries the mark for this
        // launch.
        EventBus.getDefault().postSticky(new MessageEvent(mark,this.getClass().getSimpleName()));

    }




    /**判断是否设置了密码*/
    private String judgePwd() {
        // It reads payPasswordType from the "users" object of the JSON stored under "userToken";
        // for example {"users":{"payPasswordType":"1"}} gives "1". It returns null if the flag
        // under "AAAAA" is false, the token is empty, or parsing fails, unless an earlier call
        // already set pwd.
        boolean hasLogined= (boolean) SPUtils.get(this,"AAAAA",false);
        if (hasLogined){
            String str= (String) SPUtils.get(this,"userToken","");
            if (!str.equals("")){
                try {
                    pwd=new JSONObject(str).getJSONObject("users").getString("payPasswordType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return pwd;
    }


    /**
     * A page implements this to move the pager itself, since the user cannot swipe.
     */
    public interface ToFragment{
        public void gotoFragment(NoScrollViewPager viewPager);
    }



    /**提供一个公共接口  当点击跳转按钮时跳转页面*/
    public void setToFragment(ToFragment t){
        // Only one callback is kept, so a new registration replaces the previous one.
        this.toFragment=t;
    }

    public void forSkip(){
        // Nothing happens until some page has registered a callback.
        if (toFragment!=null){
            toFragment.gotoFragment(viewPager);
        }
    }

}
