/*
 * Builds a dropdown menu popup whose rows come from two parallel arrays of labels and icons, and
 * turns each tap into an action on the host activity. The constructor stores both the context and
 * the activity before initView, because the adapter, the activity launches and the window alpha
 * reset all use them. The favourites and reminder entries open only when a stored login flag is
 * true; otherwise a toast is shown and the login flow is started. When the popup is dismissed, the
 * host window's alpha is set back to fully opaque.
 */
package com.rx.limited.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.rx.limited.activity.FlashSaleWarnActivity;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.CollectActivity;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.activity.SearchShopActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.DensityUtils;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LimitedMorePopupWindow extends PopupWindow{

    Activity mActivity;
    ListView lv;
    Context context;
    /**
     * Labels and icons are paired by index, so both arrays must stay the same length and in the
     * same order; a shorter icons array makes the loop below throw.
     */
    private String[] names = {"首页","搜索","我的收藏","我的提醒"};
    private int[] icons = {R.mipmap.xianshigou_shouye,R.mipmap.xianshigou_sousuo2,R.mipmap.xianshigou_shoucang,R.mipmap.xianshigou_tixing};

    public LimitedMorePopupWindow(Context context, Activity mActivity){
        super(context);
        this.mActivity=mActivity;
        this.context = context;
        initView();
    }

    //初始化整个popupWindow数据
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_limited_more, null);
        setContentView(view);
        //2、获取控件
        lv = (ListView) view.findViewById(R.id.lv_limited_more);
        //3、设置适配器
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("names", names[i]);
            maps.put("icons", icons[i]);
            list.add(maps);
        }
        // Keys are matched to view ids by position: "icons" fills the image view and "names" fills
        // the text view of each row.
        String[] from = {"icons", "names"};
        SimpleAdapter adapter = new SimpleAdapter(context, list,
                R.layout.item_limited_more, from, new int[]{R.id.iv_limited_more_pic, R.id.tv_limited_more_text});
        lv.setAdapter(adapter);
        //4、设置监听
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismissing first closes the menu before any navigation, and it also triggers the
                // dismiss listener that restores the window alpha.
                dismiss();
                // Positions follow the order of the names array (0 home, 1 search, 2 favourites, 3
                // reminders), so reordering that array means updating these cases too.
                switch (i) {
                    case 0://首页
                        // The home entry just finishes the host activity, returning to whatever
                        // screen sits below it.
                        mActivity.finish();
                        break;
                    case 1://搜索
                        mActivity.startActivity(new Intent(context,
                                SearchShopActivity.class));
                        break;
                    case 2://我的收藏
                        if(isLoad()) {
                            Intent intent = new Intent();
                            intent.setClass(context, CollectActivity.class);
                            mActivity.startActivity(intent);
                        }else {
                            intentLogin();
                        }
                        break;
                    case 3://我的提醒
                        if(isLoad()) {
                            Intent intent = new Intent();
                            intent.setClass(context, FlashSaleWarnActivity.class);
                            mActivity.startActivity(intent);
                        }else {
                            intentLogin();
                        }
                        break;
                }
            }
        });
        //设置1：一般都设置
        setWidth(DensityUtils.dp2px(context,130));  //设置宽与高-像素
        setHeight(DensityUtils.dp2px(context,150));
        //设置2：一般都设置
        setTouchable(true);  //是否能够被触摸 - 一般都是true
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // close it.
        setFocusable(true);  //能否获得交点，一般设置true
        setOutsideTouchable(true);  //是否可以自动消失
        //设置3：一般都设置 - 设置背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置4：一般都设置
        setOnDismissListener(new OnDismissListener() {  //解决popupWindow消失时，背景变暗的bug
            @Override
            public void onDismiss() {
                dismiss();
                setActivityAlpha(1f); //设置alpha值为正常的
            }
        });

    }

    //设置当前activity的透明度
    private void setActivityAlpha(float alpha) {
        // The attributes of the host activity's window are changed and then written back, because
        // editing the params object alone does not redraw the window.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    //获取是否登录
    private boolean isLoad(){
        // Reads the "isLogin" preference and falls back to false when it is unset; the stored
        // value must be a Boolean for this cast.
        boolean isLogin = (boolean) SPUtils.get(context,"isLogin",false);
        return isLogin;
    }

    //未登录跳转登录提醒
    private void intentLogin() {
        ToastUtil.show_short(MyApplication.getContext(),"请先登录~");
        // LoginJudge is handed the LoginActivity class as its target, and it decides how the login
        // screen is shown.
        LoginJudge.isLogin(context, LoginActivity.class, null);
    }
}
