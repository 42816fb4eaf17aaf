/*
 * A join-application form shown as a person form or a company form, chosen by the "type" argument.
 * onCreateView binds the views, sets labels and the phone field, and starts a worker thread. That
 * thread parses province_data.xml from assets into three index-aligned lists of provinces, cities
 * and districts, then posts message 0 to the handler, which builds the region picker. Submit
 * checks the fields in a fixed order and asks for confirmation. Only then is a JSON "param" posted
 * to WDUrl.SAVE_LEAGUE_CENTER, and a result of 1 shows a dialog whose OK button finishes the host
 * activity.
 */
package com.rx.rxhm.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.ProvinceCityDistrict;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.utils.XMLParser;
import com.rx.rxhm.view.CombinationRl;
import com.rx.rxhm.view.YNDialog;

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
 * Implements View.OnClickListener for the submit text view only; the region field gets its own
 * anonymous listener in initData.
 */
public class JoinUsFragment extends Fragment implements View.OnClickListener {
    /**
     * Held per instance. It is set through newInstance, or from the host activity when the view is
     * created if it is still null.
     */
    private Activity mActivity = null;
    //联系人
    @BindView(R.id.contacts_joinFra)
    CombinationRl contactsJoinFra;
    //联系电话
    @BindView(R.id.phone_joinFra)
    CombinationRl phoneJoinFra;
    //省市区
    @BindView(R.id.province_joinFra)
    CombinationRl provinceJoinFra;
    //详细地址
    @BindView(R.id.addressDetail_joinFra)
    CombinationRl addressDetailJoinFra;
    //加盟原因
    @BindView(R.id.joinCauseText_joinFra)
    TextView joinCauseTextJoinFra;
    /**
     * Free-text reason field, read directly with getText on submit, unlike the CombinationRl
     * fields, which are read through getEtText.
     */
    @BindView(R.id.joinCauseEt_joinFra)
    EditText joinCauseEtJoinFra;
    //提交
    @BindView(R.id.tvJoin_joinFra)
    TextView tvJoinQuestion;
    /**
     * Assigned by ButterKnife.bind in onCreateView and released in onDestroyView; it must not be
     * unbound twice.
     */
    Unbinder unbinder;
    //省市区选择器
    private OptionsPickerView optionsPickerView;
    //省市区
    private List<ProvinceCityDistrict> options1Item = new ArrayList<>();
    /**
     * Index-aligned with options1Item: entry i holds the city names of province i, in the parser's
     * order.
     */
    private List<List<String>> options2Item = new ArrayList<>();
    /**
     * Entry [i][j] holds the district names of city j in province i. A city with no districts gets
     * one empty-string entry, so every city has at least one district.
     */
    private List<List<List<String>>> options3Item = new ArrayList<>();

    //获取的省市区
    private String mPickAddress;
    /**
     * Default picker selection indices, written by getOptions on the worker thread and read by
     * initPickerView on the handler's thread. They stay 0 for any level whose name is not found.
     */
    private int mOptions1;
    private int mOptions2;
    private int mOptions3;
    //类型
    private String type = "";
    //dialog
    private AlertDialog.Builder builder = null;

    /**
     * 创建fragment
     */
    public static JoinUsFragment newInstance(Bundle bundle, Activity activity) {
        // The activity passed here is kept in mActivity so that initData, the picker and the XML
        // reader can use it; onCreateView falls back to getActivity only when it is null.
        JoinUsFragment joinUsFragment = new JoinUsFragment();
        joinUsFragment.mActivity = activity;
        joinUsFragment.setArguments(bundle);
        return joinUsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_join_us, container, false);
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // Must run before initData, which dereferences the bound CombinationRl and TextView fields
        // right away.
        unbinder = ButterKnife.bind(this, view);
        initData();
        // The picker is built only after the XML thread posts back. Until then optionsPickerView
        // is null, so tapping the region field early does nothing.
        initPickViewThread();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Read from the arguments bundle given to newInstance; the same value later drives the
        // labels, the validation message and the submitted type code.
        type = getArguments().getString("type");
        if (type.equals("person")) {
            contactsJoinFra.setTv("联系人:");
        } else {
            contactsJoinFra.setTv("公司名:");
        }
        contactsJoinFra.setHint("");
        phoneJoinFra.setTv("联系电话:");
        phoneJoinFra.setHint("");
        phoneJoinFra.setEtEdit();
        // setType(TYPE_CLASS_PHONE) and setMaxLength(11) limit the input to an 11-digit number,
        // which matches the mobile-number check on submit.
        phoneJoinFra.setType(InputType.TYPE_CLASS_PHONE);
        phoneJoinFra.setMaxLength(11);
        // Pre-fills the phone field with the stored user phone, so a logged-in user usually only
        // has to confirm it.
        phoneJoinFra.setEditText(UserTokenUtils.getUserPhone());

        provinceJoinFra.setTv("省市区:");
        provinceJoinFra.setHint("");
        provinceJoinFra.isShowImg(true);
        provinceJoinFra.setEtEdit();
        // The region field opens the picker on click; its text is filled in later by the picker's
        // finish button, not by typing.
        provinceJoinFra.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard opened by a previous field before the picker is shown.
                imm.hideSoftInputFromWindow(provinceJoinFra.getWindowToken(), 0);
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
            }
        });
        addressDetailJoinFra.setTv("详细地址:");
        addressDetailJoinFra.setHint("");
        tvJoinQuestion.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; after this the fragment must not touch them until the next
        // onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Only the submit view is registered with this listener, so one case is enough; the label
        // passed on only changes the empty-contact message.
        switch (v.getId()) {
            case R.id.tvJoin_joinFra:
                if (type.equals("person")) {
                    setJoinClickListener("联系人");
                } else {
                    setJoinClickListener("公司名");
                }
                break;
        }
    }

    /**
     * 提交点击事件监听
     *
     * @param who 类型
     */
    private void setJoinClickListener(String who) {
        // Values are trimmed, so a field holding only spaces counts as empty in the checks below.
        String contacts = contactsJoinFra.getEtText().toString().trim();
        String phone = phoneJoinFra.getEtText().toString().trim();
        String province = provinceJoinFra.getEtText().toString().trim();
        String detailAddress = addressDetailJoinFra.getEtText().toString().trim();
        String cause = joinCauseEtJoinFra.getText().toString().trim();
        //进行判断
        if (TextUtils.isEmpty(contacts)) {
            ToastUtil.show_short(mActivity, who + "不能为空！");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show_short(mActivity, "联系号码不能为空！");
        } else if (!RegexpUtils.isMobileNO(phone)) {
            ToastUtil.show_short(mActivity, "手机号码格式错误！");
        } else if (TextUtils.isEmpty(province)) {
            ToastUtil.show_short(mActivity, "请选择地址！");
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.show_short(mActivity, "详细地址不能为空！");
        } else if (TextUtils.isEmpty(cause)) {
            ToastUtil.show_short(mActivity, "加盟原因不能为空！");
        } else {
            //dialog
            YNDialog dialog = new YNDialog(getActivity());
            dialog.setTitle("资料提交后不可修改,请确认？");
            dialog.setDialogListener(new YNDialog.OnDialogListener() {
                @Override
                public void onCancelClick(View view) {

                }

                @Override
                public void onSureClick(View view) {
                    // Maps the fragment type to the server code: "person" sends "0", anything else
                    // sends "1".
                    if (type.equals("person")) {
                        commitInfo(contacts, phone, province, detailAddress, cause, "0");
                    } else {
                        commitInfo(contacts, phone, province, detailAddress, cause, "1");
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 上传数据
     *
     * @param name     联系人
     * @param tel      联系号码
     * @param add      选择地址
     * @param address  详细地址
     * @param comments 加盟原因
     * @param type     类型 （0个人，1公司）
     */
    private void commitInfo(String name, String tel, String add, String address, String comments,
                            String type) {
        // Builds a body of the form {"obj": {name, tel, adds, address, comments, type},
        // "userToken": {...}}, with the form values under "obj".
        JSONObject param = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            // The stored userToken must be a JSON object string. With the default "" the
            // JSONObject constructor throws, the exception is caught, and the request is sent
            // without "userToken".
            obj.put("name", name);
            obj.put("tel", tel);
            obj.put("adds", add);
            obj.put("address", address);
            obj.put("comments", comments);
            obj.put("type", type);
            // "obj" is put before the token is parsed, so a token parse failure still leaves the
            // form data in param.
            param.put("obj", obj);
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(),
                    "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON travels as the string value of one form field named "param"; the response
        // body is handled as a String.
        OkGo.<String>post(WDUrl.SAVE_LEAGUE_CENTER).params("param", param.toString()).execute(new
                                                                                                      StringCallback() {
                                                                                                  @Override
                                                                                                  public void
                                                                                                  onSuccess
                                                                                                          (Response<String> response) {
                                                                                                      String res =
                                                                                                              response.body()
                                                                                                                      .toString();
                                                                                                      try {
                                                                                                          JSONObject
                                                                                                                  jsonObject = new
                                                                                                                  JSONObject(res);
                                                                                                          // Only result 1 counts as success. Any other value
                                                                                                          // shows the server's "message" text, and a body that
                                                                                                          // is not valid JSON only prints a stack trace, so
                                                                                                          // the user sees nothing.
                                                                                                          if
                                                                                                                  (jsonObject
                                                                                                                          .getInt("result") ==
                                                                                                                  1) {
                                                                                                              //弹出提示
                                                                                                              showDialog();
                                                                                                          } else {
                                                                                                              ToastUtil.show_short(getActivity(),
                                                                                                                      jsonObject
                                                                                                                              .getString(
                                                                                                                                      "message"));
                                                                                                          }
                                                                                                      } catch (JSONException
                                                                                                              e) {
                                                                                                          e.printStackTrace();
                                                                                                      }
                                                                                                  }

                                                                                                  @Override
                                                                                                  public void
                                                                                                  onError
                                                                                                          (Response<String> response) {
                                                                                                      super.onError
                                                                                                              (response);
                                                                                                      // Tells a connection timeout apart from other
                                                                                                      // failures by searching the exception text for
                                                                                                      // "connect timed out"; every other error gets the
                                                                                                      // generic network message.
                                                                                                      if (response.getException()
                                                                                                              .toString()
                                                                                                              .contains("connect timed out")) {
                                                                                                          ToastUtil.show_short(getActivity(),
                                                                                                                  "服务器连接超时！");
                                                                                                      } else {
                                                                                                          ToastUtil.show_short(getActivity(),
                                                                                                                  "网络请求错误！");
                                                                                                      }
                                                                                                  }

                                                                                                  @Override
                                                                                                  public void
                                                                                                  onFinish
                                                                                                          () {
                                                                                                      // Adds nothing beyond the default finish handling.
                                                                                                      super.onFinish();
                                                                                                  }
                                                                                              });
    }

    /**
     * 弹出对话框
     */
    private void showDialog() {
        // Shown only after a successful submit. Cancel just closes the dialog, while OK finishes
        // the host activity and so leaves the form.
        builder = new AlertDialog.Builder(mActivity)
                .setMessage(R.string.join_joinHint)
                .setTitle("提示")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mActivity.finish();
                    }
                });
        builder.create().show();
    }

    /**
     * 选择地址
     */
    private void initPickerView() {
        // The select listener builds mPickAddress as "province city district" joined by single
        // spaces. For indices (2, 0, 1) it takes options1Item[2]'s pick text, options2Item[2][0]
        // and options3Item[2][0][1]. A city stored with only the empty district ends the text with
        // a trailing space.
        optionsPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mPickAddress = options1Item.get(options1).getPickText() + " " + options2Item
                        .get
                                (options1).get(option2) + " " + options3Item.get(options1)
                        .get(option2).get(options3);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView sure = (TextView) v.findViewById(R.id.tv_finish);
                        TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must come first: it fires onOptionsSelect, which sets
                                // mPickAddress, before setEditText copies it into the region
                                // field.
                                optionsPickerView.returnData();
                                optionsPickerView.dismiss();
                                provinceJoinFra.setEditText(mPickAddress);
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling returnData, so
                                // mPickAddress and the region field keep their previous values.
                                optionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(3.5f)
                .setContentTextSize(20)
                .setSelectOptions(mOptions1, mOptions2, mOptions3)
                .build();
        // The three lists must stay index-aligned, because the picker reads the second and third
        // lists at the first level's selected index.
        optionsPickerView.setPicker(options1Item, options2Item, options3Item);
    }

    /**
     * 子线程读取xml数据，handler发送数据
     */
    private void initPickViewThread() {
        // Parsing runs off the calling thread; the lists are only handed to the picker after the
        // handler receives message 0, which orders the reads after the writes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initXMLData();
                // Sent even when initXMLData caught an exception, in which case the picker is
                // built from whatever the lists hold at that point.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * 读取assets下的xml文件
     */
    private void initXMLData() {
        //获取assets资源管理器
        AssetManager assetManager = mActivity.getAssets();
        try {
            //通过管理器打开文件并读取
            InputStream inputStream = assetManager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XMLParser handler = new XMLParser();
            parser.parse(inputStream, handler);
            inputStream.close();
            // The parser's province list replaces the empty starting list; options2Item and
            // options3Item are then appended to, one entry per province, in the same order.
            options1Item = handler.getDataList();
            for (int i = 0; i < options1Item.size(); i++) {
                List<String> cityList = new ArrayList<>();
                List<List<String>> areaListOfCity = new ArrayList<>();
                for (int j = 0; j < options1Item.get(i).getCityList().size(); j++) {
                    String cityName = options1Item.get(i).getCityList().get(j).getName();
                    cityList.add(cityName);
                    List<String> districtList = new ArrayList<>();
                    // A null or empty district list becomes a single "" entry, so the third level
                    // never has an empty column for a valid city.
                    if (options1Item.get(i).getCityList().get(j).getDistrictList() == null ||
                            options1Item.get(i).getCityList().get(j).getDistrictList().size()
                                    == 0) {
                        districtList.add("");
                    } else {
                        for (int k = 0; k < options1Item.get(i).getCityList().get(j)
                                .getDistrictList().size(); k++) {
                            String districtName = options1Item.get(i).getCityList().get(j)
                                    .getDistrictList().get(k);
                            districtList.add(districtName);
                        }
                    }
                    areaListOfCity.add(districtList);
                }
                options2Item.add(cityList);
                options3Item.add(areaListOfCity);
            }
            //获取默认选中位置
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
     * 得到选项的位置
     */
    private int[] getOptions() {
        // The default selection matches these names from MyUrl against the parsed names by exact
        // string equality.
        String province = MyUrl.getProvince();
        String city = MyUrl.getCity();
        String district = MyUrl.getDistrinct();
        int[] number = new int[3];
        // The loop does not stop at a match, so the last equal name wins. No match leaves
        // mOptions1 at its current value, 0 on first use. For example, a match at index 5 sets
        // mOptions1 to 5, and the city search then runs inside province 5.
        for (int i = 0; i < options1Item.size(); i++) {
            if (options1Item.get(i).getPickText().equals(province)) {
                mOptions1 = i;
                number[0] = i;
            }
        }
        // Cities are searched only within the chosen province, so a city with the same name in
        // another province is never picked.
        for (int j = 0; j < options2Item.get(mOptions1).size(); j++) {
            if (options2Item.get(mOptions1).get(j).equals(city)) {
                mOptions2 = j;
                number[1] = j;
            }
        }
        // Districts are searched within the chosen city; a city stored with only "" matches no
        // real district name, and mOptions3 stays unchanged.
        for (int k = 0; k < options3Item.get(mOptions1).get(mOptions2).size(); k++) {
            if (options3Item.get(mOptions1).get(mOptions2).get(k).equals(district)) {
                mOptions3 = k;
                number[2] = k;
            }
        }
        return number;
    }

    /**
     * 接收子线程发来的信号
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0, the signal that the XML lists are filled, is handled; any other
            // message is ignored.
            switch (msg.what) {
                case 0:
                    initPickerView();
                    break;
            }
        }
    };
}
