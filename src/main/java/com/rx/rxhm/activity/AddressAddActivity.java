/*
 * Sets up a form for creating or editing a delivery address and sends it to the server as a JSON
 * string. onCreate starts a worker thread that parses the bundled province_data.xml into three
 * parallel lists for a province, city and district picker. The worker then posts message 0 to the
 * main-thread handler, which builds the picker. The intent extra "ATYPE" chooses between add mode
 * and edit mode, and edit mode pre-fills the fields from a serialized address. The title bar's
 * right button checks the fields in order and calls updateAddress, whose success path posts
 * message 1 so the handler can close the screen.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.AddressInfoBean;
import com.rx.rxhm.bean.ProvinceCityDistrict;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.XMLParser;
import com.rx.rxhm.view.CombinationRl;
import com.rx.rxhm.view.TitleBarView;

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

public class AddressAddActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.title_address_add)
    TitleBarView title;
    @BindView(R.id.cr_person)
    CombinationRl person;
    @BindView(R.id.cr_phone)
    CombinationRl phone;
    @BindView(R.id.cr_province)
    CombinationRl province;
    @BindView(R.id.cr_postcode)
    CombinationRl postCode;
    @BindView(R.id.cr_address_detail)
    CombinationRl detail;
    @BindView(R.id.cb_address_setting)
    CheckBox setting;

    /**
     * Stays null until the handler has processed message 0, which means initXMLData has finished
     * on the worker thread.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Outer level of three parallel lists: index i here matches options2Item.get(i) for city names
     * and options3Item.get(i) for each city's district names.
     */
    private List<ProvinceCityDistrict> options1Item = new ArrayList<>();
    private List<List<String>> options2Item = new ArrayList<>();
    private List<List<List<String>>> options3Item = new ArrayList<>();
    /**
     * Built by the picker's select listener as "province city district", then copied into the
     * province field when the user confirms.
     */
    private String mPickAddress;
    /**
     * Starting wheel positions for the picker. getOptions sets them on the worker thread, and they
     * stay 0 when nothing matches.
     */
    private int mOptions1;
    private int mOptions2;
    private int mOptions3;

    /**
     * Empty for a new address. In edit mode it is replaced by the serialized "ADDRESS" extra,
     * which supplies the id sent with the update.
     */
    private AddressInfoBean.ObjBean addressBean = new AddressInfoBean.ObjBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.bind(this);

        // The XML parse runs at the same time as initData, so the picker may not exist yet when
        // the form first appears.
        initPickViewThread();
        initData();
    }

    private void initData() {
        title.setSureText("保存");
        title.showText(true);
        person.setTv("收货人");
        person.setHint("请输入收货人姓名");
        person.setEtLength(10);
        phone.setTv("手机号码");
        phone.setHint("请输入收货人的手机号码");
        phone.setType(3);
        phone.setMaxLength(11);
        province.setTv("省市区");
        province.setHint("请输入省市");
        province.isShowImg(true);
        province.setEtEdit();
        province.setOnClick(this);
        postCode.setTv("邮编");
        postCode.setHint("请输入邮编");
        postCode.setType(2);
        postCode.isShowImg(false);
        postCode.setMaxLength(6);
        detail.setTv("详细地址");
        detail.setHint("请输入详细地址");

        // Mode flag: "editAdd" pre-fills the form and "addAdd" only sets the title. The save
        // handler below compares the same value again.
        String type = getIntent().getExtras().getString("ATYPE");
        if (type != null) {
            if (type.equals("editAdd")) {
                title.setTitleText("编辑地址");
                addressBean = (AddressInfoBean.ObjBean) getIntent().getExtras().getSerializable("ADDRESS");
                if (addressBean != null) {
                    person.setEditText(addressBean.getConsignee());
                    phone.setEditText(addressBean.getTel());
                    province.setEditText(addressBean.getAddress());
                    detail.setEditText(addressBean.getAdds());
                    if (addressBean.getIsDefault().equals("1")) {
                        setting.setChecked(true);
                    } else {
                        setting.setChecked(false);
                    }
                }
            } else if (type.equals("addAdd")){
                title.setTitleText("新建地址");
            }
        }

        title.setRightListener(new TitleBarView.onRightClickListener() {
            @Override
            public void rightClick() {
                // Maps the checkbox to the server's flag: checked sends "1", unchecked sends "2".
                String isDefault;
                if (setting.isChecked())
                    isDefault = "1";
                else
                    isDefault = "2";
                // Checks run in order and only the first failure shows a toast, so the request is
                // sent only when every check passes.
                if (TextUtils.isEmpty(person.getEtText().trim())) {
                    ToastUtil.show_short(MyApplication.getContext(), "收货人不能为空！");
                } else if(!RegexpUtils.isChinese(person.getEtText().toString().trim()) &&
                        !RegexpUtils.isEnglish(person.getEtText().toString().trim())){
                    ToastUtil.show_short(MyApplication.getContext(), "收货人名由中文或英文组成！");
                } else if (TextUtils.isEmpty(phone.getEtText().toString().trim())) {
                    ToastUtil.show_short(MyApplication.getContext(), "手机号码不能为空！");
                } else if(!RegexpUtils.isMobileNO(phone.getEtText().toString().trim())){
                    ToastUtil.show_short(MyApplication.getContext(), "手机号码格式错误！");
                } else if (TextUtils.isEmpty(province.getEtText().toString().trim())) {
                    ToastUtil.show_short(MyApplication.getContext(), "请选择收货地址！");
                } else if (TextUtils.isEmpty(detail.getEtText().toString().trim())) {
                    ToastUtil.show_short(MyApplication.getContext(), "详细地址不能为空！");
                } else {
                    // A new address is posted with an empty id to addAddress. An edit posts the
                    // stored address id to updateAddress.
                    if (type.equals("addAdd")) {
                        updateAddress(MyUrl.addAddress, "", person.getEtText().toString().trim(),
                                phone.getEtText().toString().trim(), province.getEtText().toString(),
                                detail.getEtText().toString(), isDefault);
                    } else if (type.equals("editAdd")) {
                        updateAddress(MyUrl.updateAddress, addressBean.getUserAddressiId(), person.getEtText().toString().trim(),
                                phone.getEtText().toString().trim(), province.getEtText().toString(),
                                detail.getEtText().toString(), isDefault);
                    }
                }
            }
        });
    }


    /**
     * Posts a single form parameter named "param" that holds JSON text with the user token and the
     * address object. The outcome reaches the UI through a toast or through handler message 1.
     */
    private void updateAddress(String addressUrl, String id, String consignee, String tel, String address,
                               String adds, String isDefault){
        // user-entered values are quoted so they cannot break the JSON payload
        OkGo.<String>post(addressUrl)
                .tag(this)
                .params("param", "{\n" +
                        "    \"userToken\":"+SPUtils.get(MyApplication.getContext(), "userToken", "没有火速就")+",\n" +
                        "    \"obj\":{\n" +
                        "        \"id\":\"" + id + "\",\n" +
                        "        \"consignee\":" + JSONObject.quote(consignee) + ",\n" +
                        "        \"tel\":" + JSONObject.quote(tel) + ",\n" +
                        "        \"address\":" + JSONObject.quote(address) + ",\n" +
                        "        \"adds\":" + JSONObject.quote(adds) + ",\n" +
                        "        \"isDefault\":\"" + isDefault + "\"\n" +
                        "    }\n" +
                        "}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A result of 1 triggers a success toast and finish through the
                            // handler, and a result of 0 shows the server's message. Any other
                            // value does nothing, and a body that cannot be parsed only prints the
                            // exception.
                            if (jsonObject.getInt("result") == 1) {
                                // The handler is null once onDestroy has run, so a late response
                                // does not post to a destroyed screen.
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            } else if (jsonObject.getInt("result") == 0) {
                                ToastUtil.show_short(MyApplication.getContext(),""+jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show_short(MyApplication.getContext(), "网络请求错误！");
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Hides the soft keyboard from the province field first so the picker is not covered by
        // it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(province.getWindowToken(), 0);
        if (optionsPickerView != null) {
            optionsPickerView.show();
        }
    }

    /**
     * Runs on the main thread. Message 0 builds the picker after parsing, 1 reports a successful
     * save and closes the screen, and 2 shows a generic error.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initPickerView();
                    break;
                case 1:
                    ToastUtil.show_short(AddressAddActivity.this, "设置成功！");
                    finish();
                    break;
                case 2:
                    ToastUtil.show_short(AddressAddActivity.this, "发生未知错误！");
                    break;
                default:
                    break;
            }
        }
    };

    private void initPickViewThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // initXMLData catches its own exceptions, so message 0 is still sent when parsing
                // fails, and the picker is then built from whatever the lists hold.
                initXMLData();
                Message msg = new Message();
                msg.what = 0;
                Handler h = handler;
                if (h != null) {
                    h.sendMessage(msg);
                }
            }
        }).start();
    }


    private void initPickerView() {

        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the three selected names with spaces. For example, indexes (2, 0, 1)
                // produce the name at options1Item[2], then options2Item[2][0], then
                // options3Item[2][0][1].
                mPickAddress = options1Item.get(options1).getPickText()
                        + " "
                        + options2Item.get(options1).get(options2)
                        + " "
                        + options3Item.get(options1)
                        .get(options2).get(options3);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView sure = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData reports the current wheel positions to the select listener
                        // above, which sets mPickAddress before it is copied into the province
                        // field.
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                        province.setEditText(mPickAddress);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerView.dismiss();
                    }
                });
            }
        })
                .setLineSpacingMultiplier(3.5f)
                .setContentTextSize(20)
                .setSelectOptions(mOptions1, mOptions2, mOptions3)
                .build();
        // The three lists must stay parallel by index, or the select listener's get calls would go
        // out of range.
        optionsPickerView.setPicker(options1Item, options2Item, options3Item);
    }

    private void initXMLData() {
        AssetManager manager = getAssets();
        InputStream input;
        try {
            input = manager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XMLParser handler = new XMLParser();
            parser.parse(input, handler);
            input.close();
            // Replaces the initial empty list with the parser's result, and the loops below build
            // the city and district lists from it.
            options1Item = handler.getDataList();

            for (int i = 0; i < options1Item.size(); i++) {
                List<String> cityList = new ArrayList<>();
                List<List<String>> p_areaList = new ArrayList<>();
                for (int j = 0; j < options1Item.get(i).getCityList().size(); j++) {

                    String cityName = options1Item.get(i).getCityList().get(j).getName();
                    cityList.add(cityName);

                    List<String> c_areaList = new ArrayList<>();

                    // A city with no districts gets a single "" entry so the third wheel always
                    // has index 0. That city's picked text then ends with a trailing space.
                    if (options1Item.get(i).getCityList().get(j).getDistrictList() == null
                            || options1Item.get(i).getCityList().get(j).getDistrictList().size() == 0) {
                        c_areaList.add("");
                    } else {
                        for (int k = 0; k < options1Item.get(i).getCityList().get(j).getDistrictList().size(); k++) {

                            String districtName = options1Item.get(i).getCityList().get(j).getDistrictList().get(k);

                            c_areaList.add(districtName);
                        }
                    }

                    p_areaList.add(c_areaList);
                }

                options2Item.add(cityList);
                options3Item.add(p_areaList);
            }
            // Must run after all three lists are filled, because it indexes into them. Its
            // returned array is not used here, only the fields it sets.
            getOptions();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans linearly for names equal to MyUrl's province, city and district, and keeps the last
     * match. For example, if no province matches p, mOptions1 stays 0 and the city search runs
     * inside the first province.
     */
    private int[] getOptions() {
        String p = MyUrl.getProvince();
        String c = MyUrl.getCity();
        String d = MyUrl.getDistrinct();
        int[] number = new int[3];
        for (int i = 0; i < options1Item.size(); i++) {
            if (options1Item.get(i).getPickText().equals(p)) {
                mOptions1 = i;
                number[0] = i;
            }
        }

        // The city search looks only inside the chosen province, and the district search only
        // inside the chosen city.
        for (int j = 0; j < options2Item.get(mOptions1).size(); j++) {
            if (options2Item.get(mOptions1).get(j).equals(c)) {
                mOptions2 = j;
                number[1] = j;
            }
        }

        for (int k = 0; k < options3Item.get(mOptions1).get(mOptions2).size(); k++) {
            if (options3Item.get(mOptions1).get(mOptions2).get(k).equals(d)) {
                mOptions3 = k;
                number[2] = k;
            }
        }
        return number;

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch event to the view's normal handling.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending messages such as 0 or 1, and nulling the field lets the response
            // callback's null check skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        OkGo.getInstance().cancelTag(this);
    }

}
