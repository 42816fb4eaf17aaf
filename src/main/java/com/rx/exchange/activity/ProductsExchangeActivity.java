/*
 * Runs the screen where a user redeems a product, either by home delivery or by pickup at a store.
 * At start it fetches the user's saved address, fills the delivery form and searches stores for
 * that region. A worker thread parses a bundled province/city/district XML into three nested
 * lists, and a picker is built from them. Picking a region starts a new store search, and the
 * results fill a spinner. Pressing confirm checks that a pay password exists, validates the chosen
 * mode, asks for the password in a popup and posts the exchange request. Network and parsing
 * results are stored in fields and applied to views by two handlers.
 */
package com.rx.exchange.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.exchange.adapter.MySpinnerAdapter;
import com.rx.exchange.bean.ProductsBin;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.PaySafePwdActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.ProvinceCityDistrict;
import com.rx.rxhm.interfaces.OnPasswordInputFinish;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.JsonUtils;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.XMLParser;
import com.rx.rxhm.view.PassWordPopWin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Implements OnClickListener so that byId can register this activity for the back, mode, region,
 * cancel and confirm views; onClick dispatches all of them by view id.
 */
public class ProductsExchangeActivity extends BastActivity implements View.OnClickListener {


    private ImageView tabFw;
    private TextView tabTv;
    private RadioButton on;
    private RadioButton off;
    private RadioGroup rg;
    private EditText wl_location;
    private EditText wl_name;
    private EditText wl_phone;
    private LinearLayout wlLl;
    private TextView change;
    private Spinner storeName;
    private TextView mdStorePhone;
    private TextView mdStoreLoacation;
    private LinearLayout mdLl;
    private TextView exchangeQx;
    private TextView exchangeQd;
    private LinearLayout exchange;
    /**
     * MD5 hash of the last entered pay password, sent as "key" in the exchange request.
     */
    private String str;
    /**
     * Product id taken from the launching intent; it is sent with both the store search and the
     * exchange request.
     */
    private String id;
    /**
     * Store results, replaced on each successful search; the spinner listener reads it by
     * position.
     */
    private List<ProductsBin.ObjBean> list;
    /**
     * Set only when a spinner row is selected; sent as "parentId" for a pickup exchange.
     */
    private String storeId;
    /**
     * Store names in the same order as list, so a spinner position indexes both lists.
     */
    private List<String> strings;
    /**
     * 密码菜单
     */
    private PassWordPopWin pwpw;
    /**
     * userName, address and userPhone come from the saved address response and stay null until it
     * arrives.
     */
    private String userName;
    private String address;
    private String userPhone;
    /**
     * Payload of the saved address response; it is assigned before message 0 is sent, and the
     * handler reads it.
     */
    private JSONObject obj;
    /**
     * Saved address id, sent as "action" by request type 1.
     */
    private String userAddressId;

    /**
     * Created on the main thread, so both message kinds update views there: 0 applies the saved
     * address and 1 loads the store spinner.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // A missing key throws JSONException and skips the rest of this case, so
                        // the fields below may stay unset.
                        userName = obj.getString("userName");
                        wl_name.setText(userName);
                        // The full address joins the region part with the detail part; only the
                        // region part is used for the store search.
                        address = obj.getString("address")+ obj.getString("addsdetail");
                        wl_location.setText(StringUtils.removeAllSpace(address));
                        userPhone = obj.getString("userPhone");
                        userAddressId = obj.getString("userAddressId");
                        wl_phone.setText(userPhone);
                        // With an empty address, the label keeps the default location from
                        // initView and no store search starts.
                        if (!address.equals("")){
                            change.setText(StringUtils.removeAllSpace(obj.getString("address")));
                            shearStord(obj.getString("address"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


                case 1:
                    // Rebuilt on every store load in list order, so a spinner position maps
                    // directly to list.get(position).
                    strings = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        strings.add(list.get(i).getName());
                    }
                    MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(strings, ProductsExchangeActivity.this);
                    storeName.setAdapter(spinnerAdapter);
                    storeName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                            // Shows the chosen store's phone and address; the pickup check in
                            // onClick later requires both texts to be non-empty.
                            mdStorePhone.setText(list.get(position).getTel());
                            mdStoreLoacation.setText(list.get(position).getAddress());
                            storeId = list.get(position).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Null until the XML has been parsed and initPickerView has run, which is why onClick checks
     * it before showing the picker.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Province, city and district joined by single spaces; it is rewritten each time the select
     * listener fires.
     */
    private String mPickAddress;
    /**
     * The lists are parallel: options2Item.get(i) holds the cities of province i, and
     * options3Item.get(i).get(j) holds the districts of city j.
     */
    private List<ProvinceCityDistrict> options1Item = new ArrayList<>();
    private List<List<String>> options2Item = new ArrayList<>();
    private List<List<List<String>>> options3Item = new ArrayList<>();
    /**
     * Initial wheel indexes from getOptions; each stays 0 when its name is not found.
     */
    private int mOptions1;
    private int mOptions2;
    private int mOptions3;

    /**
     * Handles only message 0, which the parsing thread sends, so the picker is built on the main
     * thread after the lists are filled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    initPickerView();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        // The layout must be set before byId looks up the views.
        setContentView(R.layout.exchange);
        byId();
        tabTv.setText("兑换商城");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // The initial region label concatenates the MyUrl province, city and district; a saved
        // address or a picker choice replaces it later.
        String loaction = MyUrl.getProvince() + MyUrl.getCity() + MyUrl.getDistrinct();
        change.setText(loaction);


    }


    private void byId() {
        tabFw = (ImageView) findViewById(R.id.iv_get_back);
        tabFw.setOnClickListener(this);
        tabTv = (TextView) findViewById(R.id.tv_title);
        on = (RadioButton) findViewById(R.id.exchange_on);
        on.setOnClickListener(this);
        off = (RadioButton) findViewById(R.id.exchange_off);
        off.setOnClickListener(this);
        rg = (RadioGroup) findViewById(R.id.exchange_rg);
        wl_location = (EditText) findViewById(R.id.wl_location);
        wl_name = (EditText) findViewById(R.id.wl_name);
        wl_phone = (EditText) findViewById(R.id.wl_phone);
        wlLl = (LinearLayout) findViewById(R.id.wl_ll);
        change = (TextView) findViewById(R.id.exchange_change);
        change.setOnClickListener(this);
        storeName = (Spinner) findViewById(R.id.exchange_store_name);
        mdStorePhone = (TextView) findViewById(R.id.md_store_phone);
        mdStoreLoacation = (TextView) findViewById(R.id.md_store_loacation);
        mdLl = (LinearLayout) findViewById(R.id.md_ll);
        exchangeQx = (TextView) findViewById(R.id.exchange_qx);
        exchangeQx.setOnClickListener(this);
        exchangeQd = (TextView) findViewById(R.id.exchange_qd);
        exchangeQd.setOnClickListener(this);
        exchange = (LinearLayout) findViewById(R.id.exchange);
    }

    @Override
    protected void initData() {
        // XML parsing starts first on its own thread; it runs independently of the address request
        // below.
        initPickViewThread();
        // The thread only builds the request; OkGo's execute is asynchronous, and the callback
        // hands its result to mHandler.
        new Thread() {
            public void run() {

                try {
                    JSONObject jss = new JSONObject();
                    jss.put("userToken", JsonUtils.getJsonBjectUser());
                    OkGo.<String>post(Constant.URL + Constant.getExchangeUserAddress)
                            .params("param", jss.toString(), new boolean[0]).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(s);
                                // Only result 1 is treated as success; any other value is silently
                                // ignored and the form stays empty.
                                if (js.getInt("result") == 1) {
                                    obj = js.getJSONObject("obj");
                                    mHandler.sendEmptyMessage(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    private void show() {
        // Success dialog shown after a result of 1 from the exchange; confirming it closes this
        // activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示:");
        View inflate = View.inflate(MyApplication.getContext(), R.layout.cz, null);
        builder.setView(inflate);
        TextView zfzt = (TextView) inflate.findViewById(R.id.zfzt);
        zfzt.setText("兑换成功");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                finish();
            }
        });
        builder.create().show();


    }

    /**
     * Shown when no pay password is set; "确定" opens PaySafePwdActivity with extra SetPwd=pay, and
     * the user must press confirm again afterwards.
     */
    private void showPwd() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示:");
        builder.setMessage("没有设置支付密码是否去设置");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ProductsExchangeActivity.this, PaySafePwdActivity.class);
                intent.putExtra("SetPwd", "pay");
                startActivity(intent);
                builder.create().dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.create().show();


    }

    private void initPickViewThread() {
        // Parsing runs off the main thread; message 0 is sent even if initXMLData caught an
        // exception, so the picker may be built from partial or empty lists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initXMLData();
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Description 设置省市区数据
     */
    private void initPickerView() {
        // The confirm button below calls returnData and reads mPickAddress right away, so it
        // depends on returnData invoking this listener first.
        optionsPickerView = new OptionsPickerView.Builder(ProductsExchangeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            //选中某一项时回调
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: indexes (0,1,2) give province 0's name, a space, city 1 of province 0,
                // a space, and district 2 of that city; for a city with only the empty placeholder
                // district, the string ends with a space.
                mPickAddress = options1Item.get(options1).getPickText() + " " +
                        options2Item.get(options1).get(options2) + " " +
                        options3Item.get(options1).get(options2).get(options3);

            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView sure = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                        // Spaces are removed only for the label; the spaced string is what goes to
                        // shearStord as the search key.
                        change.setText(StringUtils.removeAllSpace(mPickAddress) );
                        shearStord(mPickAddress);

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                });

            }
        })
                .setLineSpacingMultiplier(3.5f)
                .setContentTextSize(20)
                .setSelectOptions(mOptions1, mOptions2, mOptions3)
                .build();
        // Hands over the three parallel lists; their nesting must match, or the wheels would index
        // past their ends.
        optionsPickerView.setPicker(options1Item, options2Item, options3Item);


    }


    /**
     * 兑换商品的门店
     */
    private void shearStord(final String mPickAddress) {
        // Clears the spinner and store texts before searching, so a store from the old region
        // can't pass the pickup check in onClick while the new results are pending.
        storeName.setAdapter(null);
        mdStorePhone.setText("");
        mdStoreLoacation.setText("");
        new Thread() {
            public void run() {

                try {
                    JSONObject jss = new JSONObject();
                    // The region string is the key; pageNum 1 with pageSize 100 fetches at most
                    // the first 100 stores.
                    jss.put("key", mPickAddress);
                    jss.put("id", id);
                    jss.put("pageNum", 1);
                    jss.put("pageSize", 100);
                    OkGo.<String>post(Constant.URL + Constant.DownDuiExchangeGood)
                            .params("param", jss.toString(), new boolean[0]).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("result") == 1) {
                                    Gson gson = new Gson();
                                    // Gson maps the whole body to ProductsBin and keeps its obj
                                    // list.
                                    list = gson.fromJson(s, ProductsBin.class).getObj();
                                    // A null or empty list sends no message, so the spinner stays
                                    // cleared and pickup confirm shows the "choose a store" toast.
                                    if (list != null && list.size() != 0) {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void initXMLData() {
        //解析省市区
        AssetManager assetManager = getAssets();
        try {
            // Reads province_data.xml from assets with the SAX handler XMLParser, whose
            // getDataList returns the province tree.
            InputStream input = assetManager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            //解析assets中的xml数据，getDataList得到数据
            XMLParser handler = new XMLParser();
            parser.parse(input, handler);
            input.close();
            options1Item = handler.getDataList();

            // Example: a province with city A (districts x and y) and city B (no districts) yields
            // cityList [A, B] and p_areaList [[x, y], [""]].
            for (int i = 0; i < options1Item.size(); i++) {
                List<String> cityList = new ArrayList<>();  //当前省的所有市
                List<List<String>> p_areaList = new ArrayList<>();  //当前省的所有区县
                for (int j = 0; j < options1Item.get(i).getCityList().size(); j++) {
                    String cityName = options1Item.get(i).getCityList().get(j).getName();
                    cityList.add(cityName);
                    List<String> c_areaList = new ArrayList<>();
                    if (options1Item.get(i).getCityList().get(j).getDistrictList() != null && options1Item.get(i).getCityList().get(j).getDistrictList().size() != 0) {
                        for (int k = 0; k < options1Item.get(i).getCityList().get(j).getDistrictList().size(); k++) {
                            String districtName = options1Item.get(i).getCityList().get(j).getDistrictList().get(k);
                            c_areaList.add(districtName);
                        }

                    } else {
                        // The empty placeholder keeps every third-wheel list non-empty.
                        c_areaList.add("");
                    }
                    p_areaList.add(c_areaList);
                }
                options2Item.add(cityList);
                options3Item.add(p_areaList);
            }
            // Runs on the worker thread before the handler message, so mOptions1..3 are set by the
            // time initPickerView reads them.
            getOptions();

        } catch (IOException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();

        }


    }

    /**
     * 获取省市区位置
     */
    private int[] getOptions() {
        // Scans for fixed province, city and district names; the last match wins. The city and
        // district scans use the province and city indexes found before them.
        int[] number = new int[3];
        for (int i = 0; i < options1Item.size(); i++) {
            if (options1Item.get(i).getPickText().equals("湖南省")) {
                mOptions1 = i;
                number[0] = i;
            }
        }
        for (int j = 0; j < options2Item.get(mOptions1).size(); j++) {
            if (options2Item.get(mOptions1).get(j).equals("长沙市")) {
                mOptions2 = j;
                number[1] = j;
            }
        }
        for (int k = 0; k < options3Item.get(mOptions1).get(mOptions2).size(); k++) {
            if (options3Item.get(mOptions1).get(mOptions2).get(k).equals("开福区")) {
                mOptions3 = k;
                number[2] = k;
            }
        }
        return number;
    }


    /**
     * Returns true only when a pay password is set; otherwise it shows the setup dialog, and a
     * JSONException returns false with no dialog.
     */
    private boolean isPwd() {

        try {
            boolean settingPwd = JsonUtils.isSettingPwd();
            if (!settingPwd) {
                showPwd();
            }else {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Every request carries userToken, the hashed password as "key" and the product id. Type 0
     * adds the typed contact fields, type 1 the saved address id, and type 2 the selected storeId;
     * any other type sends nothing.
     */
    private void sendRequse(final int type, String str) {
        try {

            JSONObject js = new JSONObject();
            js.put("userToken", JsonUtils.getJsonBjectUser());
            js.put("key", str);
            js.put("id", id);
            switch (type) {
                case 0:
                    JSONObject obj = new JSONObject();
                    // wlName, wlPhone and wlLocation are filled by isWrite, which must have
                    // returned true before this runs.
                    obj.put("consignee", wlName);
                    obj.put("tel", wlPhone);
                    obj.put("address", wlLocation);
                    obj.put("adds", "");
                    js.put("obj", obj);
                    exchange(js);
                    break;

                case 1:
                    js.put("action", userAddressId);
                    exchange(js);
                    break;

                case 2:
                    js.put("parentId", storeId);
                    exchange(js);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void exchange(JSONObject jsonObject) {
        // Posts to saveExchangeGood; result 1 shows the success dialog, and any other result shows
        // the server's "message" as a toast.
        OkGo.<String>post(Constant.URL + Constant.saveExchangeGood)
                .params("param", jsonObject.toString(), new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();

                try {
                    JSONObject js = new JSONObject(s);
                    if (js.getInt("result") == 1) {
                        show();
                    } else {
                        ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Snapshot of the delivery fields, taken by isWrite.
     */
    private String wlName;
    private String wlLocation;
    private String wlPhone;
    /**
     * Checks in a fixed order (address, phone, name, then RegexpUtils.isMobileNO); the first
     * failure shows its toast and returns false.
     */
    private boolean isWrite() {
        wlPhone = wl_phone.getText().toString();
        wlLocation = wl_location.getText().toString();
        wlName = wl_name.getText().toString();
        if (TextUtils.isEmpty(wlLocation)) {
            ToastUtil.show_long(MyApplication.getContext(), "联系地址不能为空");
        } else if (TextUtils.isEmpty(wlPhone)) {
            ToastUtil.show_long(MyApplication.getContext(), "联系电话不能为空");
        } else if (TextUtils.isEmpty(wlName)) {
            ToastUtil.show_long(MyApplication.getContext(), "联系人不能为空");
        } else if (!RegexpUtils.isMobileNO(wlPhone)) {
            ToastUtil.show_long(MyApplication.getContext(), "请输入正确的手机号码");
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_back:
                finish();
                break;

            // The radio buttons swap which section is visible; onClick later reads their checked
            // state to pick the request type.
            case R.id.exchange_on:
                wlLl.setVisibility(View.VISIBLE);
                mdLl.setVisibility(View.GONE);
                break;

            case R.id.exchange_off:
                mdLl.setVisibility(View.VISIBLE);
                wlLl.setVisibility(View.GONE);
                break;
            case R.id.exchange_change:
                // Taps that come before the picker is built are ignored.
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.exchange_qx:
                finish();
                break;
            case R.id.exchange_qd:
                getApplication();
                // Hides the soft keyboard, if one is showing, before the password popup appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && null != getCurrentFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Both modes require a pay password; without one, isPwd shows the setup dialog and
                // nothing is sent.
                if (isPwd()){
                    if (on.isChecked()) {
                            // Both branches validate the form and send type 0 with the typed
                            // fields; the saved values only prefill those fields.
                            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(address))  {
                                if (isWrite()) {
                                    pwpw = new PassWordPopWin(this, new OnPasswordInputFinish() {
                                        @Override
                                        public void inputFinish() {
                                            // The entered password is MD5-hashed before sending,
                                            // and the popup is dismissed after the request has
                                            // been queued.
                                            str = StringUtils.MD5(pwpw.getStrPassword());
                                            sendRequse(0, str);
                                            pwpw.dismiss();
                                        }
                                    });
                                    pwpw.showAtLocation((View) findViewById(R.id.exchange), Gravity.CENTER, 0, 0);
                                }
                            }else {
                                if (isWrite()) {
                                    pwpw = new PassWordPopWin(this, new OnPasswordInputFinish() {
                                        @Override
                                        public void inputFinish() {
                                            str = StringUtils.MD5(pwpw.getStrPassword());
                                            sendRequse(0, str);
                                            pwpw.dismiss();
                                        }
                                    });
                                    pwpw.showAtLocation((View) findViewById(R.id.exchange), Gravity.CENTER, 0, 0);
                                }
                            }

                    } else if (off.isChecked()) {
                        // Pickup needs the store phone and address to be filled, which happens
                        // only after a store is selected from the latest search.
                        final String storeLoacation = mdStoreLoacation.getText().toString().trim();
                        String storePhone = mdStorePhone.getText().toString().trim();
                        if (TextUtils.isEmpty(storeLoacation) || TextUtils.isEmpty(storePhone)) {
                            ToastUtil.show_long(MyApplication.getContext(), "请选择城市,再选择店铺");
                        } else {
                            pwpw = new PassWordPopWin(this, new OnPasswordInputFinish() {
                                @Override
                                public void inputFinish() {
                                    str = StringUtils.MD5(pwpw.getStrPassword());
                                    // Type 2 sends the storeId set by the spinner listener.
                                    sendRequse(2, str);
                                    pwpw.dismiss();
                                }
                            });
                            pwpw.showAtLocation((View) findViewById(R.id.exchange), Gravity.CENTER, 0, 0);
                            break;
                        }
                    }
                }



                break;
            default:
                break;

        }
    }


}
