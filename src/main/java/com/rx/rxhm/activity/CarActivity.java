/*
 * Collects a name, phone number and address and, once they pass the checks, saves them in shared
 * preferences and opens ValidationActivity. The address can be typed or picked from a three-level
 * province, city and district picker. A background thread parses province_data.xml from assets
 * into three parallel lists, picks default indices, then messages handler, which builds the picker
 * on the main thread. The picker therefore exists only after that message arrives. The title comes
 * from the "aaa" extra and is passed on as "aaaa".
 */
package com.rx.rxhm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.ProvinceCityDistrict;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.XMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class CarActivity extends BastActivity {

    @BindView(R.id.iv_get_back)
    ImageView tab_fl;
    @BindView(R.id.tv_title)
    TextView tab_tv;
    @BindView(R.id.car_et_name)
    EditText etName;
    @BindView(R.id.car_et_phone)
    EditText etPhone;
    @BindView(R.id.car_et_locatin)
    EditText etLocation;
    @BindView(R.id.car_iv)
    LinearLayout iv;
    @BindView(R.id.car_btn)
    Button btn;

    private OptionsPickerView optionsPickerView;
    private String title;
    /**
     * Text of the latest picker selection; it is only copied into etLocation when the finish
     * button is pressed.
     */
    private String mPickAddress;
    /**
     * Default indices chosen by getOptions and used once, by setSelectOptions, when the picker is
     * built.
     */
    private int mOptions1;
    private int mOptions2;
    private int mOptions3;
    /**
     * Three parallel lists: options2Item.get(i) holds the city names of province i, and
     * options3Item.get(i).get(j) holds the districts of city j in province i.
     */
    private List<ProvinceCityDistrict> options1Item = new ArrayList<>();
    private List<List<String>> options2Item = new ArrayList<>();
    private List<List<List<String>>> options3Item = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_car);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("aaa");
        tab_tv.setText(title);

        initPickViewThread();
    }

    @OnClick({R.id.iv_get_back, R.id.car_iv, R.id.car_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.car_iv:
                getApplication();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before showing the picker so it does not cover the wheels.
                if (imm.isActive())
                    gone();
                if (optionsPickerView != null)
                    optionsPickerView.show();
                break;
            case R.id.car_btn:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String location = etLocation.getText().toString().trim();
                // Checks run in order; the first failure shows its message and breaks out of the
                // switch, so nothing is saved.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show_long(this, "名字不能为空");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show_long(this, "电话不能为空");
                    break;
                }
                if (TextUtils.isEmpty(location)) {
                    ToastUtil.show_long(this, "位置不能为空");
                    break;
                }
                if (!RegexpUtils.isMobileNO(phone)) {
                    ToastUtil.show_long(this, "请输入正确的手机号码");
                    break;
                }
                boolean flag = (!location.contains("市")) && (!location.contains("区") || (!location.contains("其他")));
                if (flag) {
                    ToastUtil.show_long(MyApplication.getContext(), "请输入正确的地址");
                    break;
                }
                SPUtils.put(this, "carName", name);
                SPUtils.put(this, "carPhone", phone);
                // Only the location goes through removeAllSpace before saving; name and phone are
                // stored as trimmed.
                String s = StringUtils.removeAllSpace(location);
                SPUtils.put(this, "carLocation", s);
                Intent intent = new Intent(this, ValidationActivity.class);
                intent.putExtra("aaaa", title);
                startActivity(intent);
                // finish removes this screen, so going back from ValidationActivity does not
                // return here.
                finish();
                break;
        }
    }

    private void gone() {
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initPickViewThread() {
        // Parsing runs off the main thread. The message is sent even when parsing failed, so the
        // picker is then built over whatever the lists hold.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initXMLData();
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void initPickerView() {
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, options (2, 0, 1) give the pick text of province 2, city 0 of that
                // province and district 1 of that city, joined by single spaces; a city without
                // districts adds a trailing space from its "" entry.
                mPickAddress = options1Item.get(options1).getPickText() +
                        " " + options2Item.get(options1).get(options2) +
                        " " + options3Item.get(options1).get(options2).get(options3);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView sure = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);

                sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // returnData triggers onOptionsSelect, which sets mPickAddress before the
                        // next line copies it into etLocation.
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                        etLocation.setText(mPickAddress);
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
        // The three lists must keep the same nesting, or the picker's indices would point into the
        // wrong province or city.
        optionsPickerView.setPicker(options1Item, options2Item, options3Item);
    }

    /**
     * This field initializer runs on the main thread, so handleMessage and initPickerView run
     * there too.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                initPickerView();
            }
        }
    };

    private void initXMLData() {
        AssetManager assets = getAssets();
        try {
            InputStream input = assets.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XMLParser handler = new XMLParser();
            parser.parse(input, handler);
            input.close();
            // 从获取到的xml中取得数据
            options1Item = handler.getDataList();
            for (int i = 0; i < options1Item.size(); i++) {
                List<String> cityList = new ArrayList<String>();
                List<List<String>> p_areaList = new ArrayList<List<String>>();

                for (int j = 0; j < options1Item.get(i).getCityList().size(); j++) {
                    String cityName = options1Item.get(i).getCityList().get(j).getName();
                    cityList.add(cityName);
                    List<String> c_areaList = new ArrayList<String>();
                    // A city with a null or empty district list gets a single "" entry, so the
                    // third wheel has an entry at every city index.
                    if (options1Item.get(i).getCityList().get(j).getDistrictList() == null
                            || options1Item.get(i).getCityList().get(j).getDistrictList().size() == 0)
                        c_areaList.add("");
                    else {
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
            // Must come after the loops, since it reads the lists they just filled.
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
     * 初始化默认位置的选项
     *
     * @return 省、市、区的下标
     */
    private int[] getOptions() {

        int[] number = new int[3];
        // Each scan is linear and the last match wins. With no match, an index keeps its earlier
        // value, which is 0 on the first run. The later loops index by mOptions1 and mOptions2, so
        // at least one province with one city is required.
        for (int i = 0; i < options1Item.size(); i++) {
            if (options1Item.get(i).getPickText().equals("湖南省")) {
                mOptions1 = i;
                number[0] = i;
            }
        }
        // Searches only the cities of the chosen province; for example, mOptions1 = 17 searches
        // options2Item.get(17).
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

}
