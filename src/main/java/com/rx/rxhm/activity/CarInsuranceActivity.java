/*
 * Shows a list of car insurance items fetched from the server. The user can tick items and, per
 * item, pick a coverage option and a non-deductible box, then post those choices together with
 * cached personal details and photo paths. onCreate builds the views and reads the cached values,
 * then initData starts the list request. Network callbacks hand their results to mHandler, which
 * updates the UI by message code. mChecked links the adapter to the submit button: the adapter
 * fills it, row checkboxes update it, and the submit handler walks it to find the chosen rows.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.CarBin;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInsuranceActivity extends Activity {
    private MyListView lv;
    private LoadingView load;
    /**
     * Item list from the last successful list response. It is assigned on the network callback
     * before message 0 is sent, so the handler builds the adapter from the filled list.
     */
    private List<CarBin.ObjBean> obj;
    private EditText et;
    private Button button;
    private String carName;
    private String carPhone;
    private String carLocation;
    /**
     * idCar through carIdss are cached photo paths read once in initView, so a path saved after
     * this screen opens is only seen when the activity is created again.
     */
    private String idCar;
    private String idCars;
    private String carId;
    private String carIds;
    private String carIdss;

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there.
     * Message 0 shows the loaded list, 1 opens the submit-success dialog, and 2 only hides the
     * loading view after a failure.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    load.setVisibility(View.GONE);
                    lvAdapter adapter = new lvAdapter(obj);
                    lv.setAdapter(adapter);
                    break;
                case 1:
                    load.setVisibility(View.GONE);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(CarInsuranceActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("资料已提交,您的保险顾问将会尽快与您联系!请保持手机畅通");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming the dialog closes the whole screen, which ends the submit
                            // flow.
                            finish();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            builder.create().dismiss();
                        }
                    });
                    builder.show();
                    break;
                case 2:
                    load.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * One flag per list row, in data order. The adapter adds true for each item, each row checkbox
     * overwrites its own slot, and the submit handler reads the flags to pick rows, so index i
     * must refer to row i.
     */
    private List<Boolean> mChecked = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it assigns lv and load, which the handler uses when
        // initData's response arrives.
        initView();
        initData();
    }

    protected void initView() {
        setContentView(R.layout.activity_car_insurance);
        lv = (MyListView) findViewById(R.id.car_lv);

        TextView tv = (TextView) findViewById(R.id.tv_title);
        load = (LoadingView) findViewById(R.id.car_load);
        // Stays visible until mHandler receives a message; the same view is shown again later with
        // a different text during submission.
        load.setVisibility(View.VISIBLE);
        tv.setText("车辆保险");
        ImageView iv = (ImageView) findViewById(R.id.iv_get_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //获取缓存的照片的路径
        idCar = (String) SPUtils.get(MyApplication.getContext(), "IdCar", "");
        idCars = (String) SPUtils.get(MyApplication.getContext(), "IdCars", "");
        carId = (String) SPUtils.get(MyApplication.getContext(), "CarId", "");
        carIds = (String) SPUtils.get(MyApplication.getContext(),"CarIds","");
        carIdss = (String) SPUtils.get(MyApplication.getContext(),"CarIdss","");
        //获取资料
        carName = (String) SPUtils.get(MyApplication.getContext(), "carName", "");
        carPhone = (String) SPUtils.get(MyApplication.getContext(), "carPhone", "");
        carLocation = (String) SPUtils.get(MyApplication.getContext(), "carLocation", "");
        et = (EditText) findViewById(R.id.car_et_bz);
        button = (Button) findViewById(R.id.car_btns);
        button.setOnClickListener(new View.OnClickListener() {
            private String substring;

            @Override
            public void onClick(View view) {
                //先要判断登陆状态
                boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
                // The login flag under key "AAAAA" defaults to false, so with nothing stored the
                // user is sent to LoginActivity and nothing is submitted.
                if (!isLogin) {
                    ToastUtil.show_long(MyApplication.getContext(), "请登陆");
                    startActivity(new Intent(CarInsuranceActivity.this, LoginActivity.class));
                } else {
                    //加loading框
                    load.setLoadingText("正在提交");
                    load.setVisibility(View.VISIBLE);

                    //最终选项集合
                    StringBuffer sb = new StringBuffer();
                    //遍历所有条目的选中状态
                    for (int i = 0; i < mChecked.size(); i++) {
                        Boolean checked = mChecked.get(i);
                        // Only rows whose flag in mChecked is true are read from the list's views.
                        if (checked) {
                            //获取到了选中的条目的index
                            LinearLayout row = (LinearLayout) lv.getChildAt(i);
                            // The row is taken as child i of lv, so this relies on the on-screen
                            // child order matching the data order in mChecked.
                            row.getChildCount();
                            //得到insurance_car布局
                            LinearLayout insurance_car = (LinearLayout) row.findViewById(R.id.insurance_car);
                            //得到insurance_car的子条目个数
                            int childCount1 = insurance_car.getChildCount();
                            //得到insurance_car的最后一个子条目控件---也就是TextView
                            TextView child = (TextView) insurance_car.getChildAt(childCount1 - 1);
                            //得到insurance_car中的第二个控件
                            TextView insurance_car_item = (TextView) insurance_car.getChildAt(1);
                            //得到在insurance_car中的第三个控件---也就是不计免赔CheckBox
                            CheckBox carCheck01 = (CheckBox) insurance_car.getChildAt(2);
                            // Relies on the car_item layout order: inside insurance_car, child 1
                            // holds the name, child 2 is the deductible CheckBox, and the last
                            // child is the option TextView. Calling findViewById on a view returns
                            // that view itself when its own id matches.
                            CheckBox carCheck = (CheckBox) carCheck01.findViewById(R.id.car_bu);
                            //得到名称TextView
                            TextView item = (TextView) insurance_car_item.findViewById(R.id.car_item_name);
                            TextView car_item_tv = (TextView) child.findViewById(R.id.car_item_tv);
                            // The option TextView is GONE when the item has no classify value, and
                            // this decides whether the deductible box and the option text are read
                            // at all.
                            int visibility = car_item_tv.getVisibility();

                            sb.append(item.getText());

                            // A chosen row adds its name. If its option view is shown, it then
                            // adds a comma, the non-deductible marker plus a comma when the box is
                            // ticked, and the option text. Every row ends with a semicolon.
                            // Example: row A with option X and the box ticked, followed by row B
                            // with no option, gives "A,<marker>,X;B;".
                            if (visibility != View.GONE) {
                                sb.append(",");
                                //获取到了选中的控件的值
                                String text = car_item_tv.getText().toString();
                                if (carCheck.isChecked()) {
                                    sb.append("不计免赔,");
                                }
                                sb.append(text + ";");
                            } else {
                                sb.append(";");
                            }
                        }
                    }
                    //获取写的备注
                    String trim = et.getText().toString().trim();
                    // js is the outer request body; jss holds the form fields and becomes its
                    // "obj" member.
                    JSONObject js = new JSONObject();
                    JSONObject jss = new JSONObject();

                    try {
                        //这里的sb要去除最后一个分号
                        String selection = sb.toString();
                        // An empty builder means no row was chosen, so the field stays empty.
                        // Otherwise the last character, always the trailing semicolon, is dropped,
                        // so "A,X;B;" becomes "A,X;B".
                        if (selection.equals("")){
                            substring = "";
                        }else{
                            substring = selection.substring(0, selection.length() - 1);

                        }
                        //获取用户token
                        String userToken = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
                        // The token is stored as JSON text. If it does not parse, the
                        // JSONException is caught below, the puts after this line are skipped, and
                        // js is sent as an empty object.
                        JSONObject jsonObject = new JSONObject(userToken);
                        jss.put("name",carName);
                        jss.put("tel",carPhone);
                        jss.put("address",carLocation);
                        jss.put("idCardFacePic",idCar);
                        jss.put("idCardFontPic",idCars);
                        jss.put("driverPic",carId);
                        jss.put("subDriverPic",carIds);
                        jss.put("flaDriverPic",carIdss);
                        jss.put("safaAndClassify",substring);
                        jss.put("comments",trim);
                        // The resulting body has the form {"userToken": {...}, "obj": {name, tel,
                        // address, the five photo paths, safaAndClassify, comments}}.
                        js.put("userToken", jsonObject);
                        js.put("obj",jss);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // The request is started from a new thread with js captured, and its callbacks
                    // report back only through mHandler messages and toasts.
                    new Thread() {
                        @Override
                        public void run() {
                            // The whole JSON body is sent as the single form parameter "param".
                            PostRequest<String> mRequest = OkGo.<String>post(Constant.HOME + "homePageWeb/saveCarOwner.action")
                                    .params("param", js.toString());
                            mRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    //得到json串
                                    String s = response.body().toString();
                                    try {
                                        JSONObject js = new JSONObject(s);
                                        int result = js.getInt("result");
                                        // result 1 means the data was saved and opens the
                                        // confirmation dialog. Any other value shows the server's
                                        // message and sends message 2 to hide the loading view.
                                        if (result == 1) {
                                            mHandler.sendEmptyMessage(1);
                                        } else {
                                            ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                            mHandler.sendEmptyMessage(2);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Shows a toast and sends message 2 to hide the loading view.
                                    ToastUtil.show_long(MyApplication.getContext(), "服务器出错");
                                    mHandler.sendEmptyMessage(2);
                                }
                            });
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Index picked in the most recent showDailog dialog; it is -1 until an entry is tapped.
     */
    int yourChoice;

    /**
     * Opens a single-choice dialog over items with the first entry pre-marked. Tapping an entry
     * writes its text into tv, which the submit handler later reads as the row's option, and then
     * closes the dialog. Pre-marking alone does not change tv, so closing the dialog without a tap
     * leaves tv's text as it was.
     */
    public void showDailog(final String[] items, final TextView tv) {
        // 重置选中的选项
        yourChoice = -1;
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(CarInsuranceActivity.this);
        singleChoiceDialog.setSingleChoiceItems(items, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        yourChoice = which;
                        tv.setText(items[yourChoice]);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = singleChoiceDialog.create();
        dialog.show();
    }

    /**
     * 加载数据
     */
    protected void initData() {
        // Posts to the list endpoint with no parameters. On result 1 the whole body is parsed with
        // Gson into CarBin, and its obj list is stored before message 0 is sent. On any other
        // result the server message is toasted and message 2 hides the loading view. A body that
        // is not JSON only prints the exception.
        new Thread() {
            @Override
            public void run() {
                PostRequest<String> mRequest = OkGo.post(Constant.HOME + Constant.getCarSafe);
                mRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //得到json串
                        String s = response.body().toString();
                        try {
                            JSONObject js = new JSONObject(s);
                            int result = js.getInt("result");

                            if (result == 1) {
                                Gson gson = new Gson();
                                CarBin carBin = gson.fromJson(s, CarBin.class);
                                obj = carBin.getObj();
                                mHandler.sendEmptyMessage(0);
                            } else {
                                ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                mHandler.sendEmptyMessage(2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show_long(MyApplication.getContext(), "服务器出错");
                        mHandler.sendEmptyMessage(2);
                    }
                });
            }
        }.start();

    }

    /**
     * 适配器
     */
    class lvAdapter extends BaseAdapter {

        /**
         * The same list as the activity's obj field, so positions here match positions in
         * mChecked.
         */
        List<CarBin.ObjBean> obj;


        /**
         * Adds one true flag to the shared mChecked for each item, so every row starts out chosen
         * for submission.
         */
        public lvAdapter(List<CarBin.ObjBean> obj) {
            this.obj = obj;
            for (int i = 0; i < obj.size(); i++) {
                mChecked.add(true);
            }
        }
        @Override
        public int getCount() {
            return obj.size();
        }

        @Override
        public Object getItem(int i) {
            return obj.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the item id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // Inflates car_item only when no recycled view is passed in and keeps the row's
            // lookups in a ViewHolder tag, so reused rows skip findViewById.
            if (view == null) {
                view = View.inflate(MyApplication.getContext(), R.layout.car_item, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            //获取到对象
            CarBin.ObjBean objBean = obj.get(i);
            //判断是否要显示不计免赔
            if (objBean.getNondeductible().equals("是")) {
                // The deductible box is shown only when getNondeductible() equals "是". Both that
                // value and getClassify() must be non-null, because equals is called on them.
                vh.bu.setVisibility(View.VISIBLE);
            } else {
                vh.bu.setVisibility(View.GONE);
            }
            //设置名称
            vh.names.setText(objBean.getName());
            String classify = objBean.getClassify();
            // classify holds options separated by semicolons. "" hides the option view. "a;b;c"
            // shows "a" and offers all three entries in the dialog. A single "a" shows "a" and
            // opens a one-entry dialog.
            vh.tv.setVisibility(View.VISIBLE);
            if (classify.equals("")) {//如果为空,不显示
                vh.tv.setVisibility(View.GONE);
            } else if(classify.contains(";")) {
                final String[] split = classify.split(";");
                vh.tv.setText(split[0]);
                vh.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDailog(split,vh.tv);
                    }
                });
            }else if(!classify.equals("") && !classify.contains(";")){
                String[] strings = {classify};
                vh.tv.setText(classify);
                vh.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDailog(strings,vh.tv);
                    }
                });
            }


            // Stores the row's new checked state at position i, keeping mChecked in step with what
            // the submit handler reads.
            vh.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    mChecked.set(i,cb.isChecked());
                }
            });

            return view;
        }

        /**
         * Holds car_item's row checkbox, option text, name and deductible box for one row view.
         */
        class ViewHolder {
            public CheckBox cb;
            public TextView tv;
            public TextView names;
            public CheckBox bu;

            public ViewHolder(View view) {
                cb = (CheckBox) view.findViewById(R.id.car_item_cb);
                tv = (TextView) view.findViewById(R.id.car_item_tv);
                names = (TextView) view.findViewById(R.id.car_item_name);
                bu = (CheckBox) view.findViewById(R.id.car_bu);
            }
        }
    }
}
