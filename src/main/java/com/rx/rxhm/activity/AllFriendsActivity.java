/*
 * Shows the signed-in user's friends as a letter-indexed list and lets the user pick one to
 * receive points or a coupon, depending on the FTYPE intent extra. initView starts the friend-list
 * request, and its callback stores the reply in friendsList and posts message 0 to handler. On the
 * main thread, handler reveals the side bar and calls initSortData, which copies each friend with
 * a pinyin section letter, sorts the copies and installs the adapter and the real click action. A
 * click either opens IntegralTransferActivity or, for "discount", confirms and posts a gift
 * request whose outcome returns through handler messages 2 and 3.
 */
package com.rx.rxhm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.AllFriendsAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.bean.AllFriendsBean;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.PinyinComparator;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.EditView;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.SideBar;
import com.rx.rxhm.view.TitleBarView;
import com.rx.rxhm.view.YNDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllFriendsActivity extends BastActivity {
    @BindView(R.id.title_search_friends)
    TitleBarView title;
    @BindView(R.id.et_search_friends)
    EditView editView;
    @BindView(R.id.sidebar_letter)
    SideBar bar;
    @BindView(R.id.tv_letter_dialog)
    TextView letterDialog;
    @BindView(R.id.lv_all_friends)
    ListView listView;
    /**
     * Raw friend records from the server, replaced wholesale by the success callback; empty until
     * message 0 is handled.
     */
    private List<AllFriendsBean.ObjBean> friendsList = new ArrayList<>();
    /**
     * Sorted copies of friendsList carrying a pinyin section letter; they back the adapter, so
     * click positions index into this list and it must keep the adapter's order.
     */
    private List<AllFriendsBean.ObjBean> friendsList2 = new ArrayList<>();
    private MyProgressDialog1 myProgressDialog1;
    /**
     * Taken from the FTYPE extra: "store" gives a points transfer, "discount" a coupon gift, and
     * any other value gets the coupon title but no click action; the extra must be present because
     * equals is called on it directly.
     */
    private String fType;
    private PinyinComparator pinyinComparator;
    private AllFriendsAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_all_friends);
        ButterKnife.bind(this);
        // Shown by initFriendList and dismissed by handler messages 0 and 4 or by onError.
        myProgressDialog1 = new MyProgressDialog1(this, "加载中");
        fType = getIntent().getStringExtra("FTYPE");
        if (fType.equals("store")) {
            title.setTitleText("积分赠送");
        } else {
            title.setTitleText("优惠券赠送");
        }
        // Must come after the dialog is created, because it shows the dialog at once; the
        // comparator set below is still ready in time, because the reply is handled through
        // handler on the main thread after initView has returned.
        initFriendList();
        pinyinComparator = new PinyinComparator();
        // Stays hidden until message 0 finds at least one friend.
        bar.setVisibility(View.INVISIBLE);
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter row of that section; -1 means no
                // friend is filed under that letter, so the list is left where it is.
                int i = adapter.getPositionForSection(s.charAt(0));
                if (i != -1) {
                    listView.setSelection(i);
                }
            }
        });
        // Interim listener that only toasts the item; initSortData replaces it once the sorted
        // data is bound.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ToastUtil.show_short(AllFriendsActivity.this, adapter.getItem(i).toString());
            }
        });
        // The search box stays disabled, so the watcher below never sees typed text.
        editView.setEnabled(false);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * Builds the sorted display list from friendsList and binds it to the list view; it is run
     * only from message 0, after friendsList is filled.
     */
    private void initSortData() {
        // filledData appends to friendsList2 and returns that same list, so clearing first keeps a
        // repeat call from duplicating rows.
        friendsList2.clear();
        friendsList2 = filledData();
        // Orders the copies by their pinyin section letter using PinyinComparator.
        Collections.sort(friendsList2, pinyinComparator);
        adapter = new AllFriendsAdapter(this, friendsList2);
        listView.setAdapter(adapter);
        // Replaces the interim toast listener; position i is read from friendsList2 because it
        // holds the adapter's order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                if (fType.equals("store")) {
                    Intent intent = new Intent(AllFriendsActivity.this, IntegralTransferActivity.class);
                    Bundle bundle = new Bundle();
                    // "jf" tells the next screen this is a points transfer.
                    bundle.putSerializable("friend", friendsList2.get(i));
                    bundle.putString("TRANSFER", "jf");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Closing the picker means Back from the transfer screen skips this list.
                    finish();
                } else if (fType.equals("discount")) {
                    sendDisCount(i);
                }
            }
        });
    }
    /**
     * Asks for confirmation before gifting the coupon to the friend at position i; i is final so
     * the dialog callback can capture it.
     */
    private void sendDisCount(final int i) {
        final YNDialog ynDialog = new YNDialog(this);
        ynDialog.setTitle("确定要赠送好友优惠券吗");
        ynDialog.setDialogListener(new YNDialog.OnDialogListener() {
            @Override
            public void onCancelClick(View view) {
                ToastUtil.show_short(AllFriendsActivity.this, "取消");
                ynDialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // The friend's id goes in as parentId, the coupon's "did" extra as id, with key
                // "0"; the screen finishes on the gift reply (handler message 2).
                sendDis(friendsList2.get(i).getId(), getIntent().getStringExtra("did"), "0");
                ynDialog.dismiss();
            }
        });
        ynDialog.show();
    }
    /**
     * Copies every friend into a new ObjBean whose pinyin field holds the upper-case first letter
     * of the nickname's toneless pinyin, or "#" for anything outside A–Z. For example, "张三" gives
     * "zhangsan" and then "Z", while "123" gives "#". A friend whose nickname raises
     * PinyinException is left out. The method appends to friendsList2 and returns it, so the
     * caller must clear it first.
     */
    private List<AllFriendsBean.ObjBean> filledData() {
        List<AllFriendsBean.ObjBean> mList = friendsList;
        for (int i = 0; i < mList.size(); i++) {
            AllFriendsBean.ObjBean jj = new AllFriendsBean.ObjBean();
            jj.setId(mList.get(i).getId());
            jj.setNike(mList.get(i).getNike());
            jj.setUserName(mList.get(i).getUserName());
            jj.setUserPic(mList.get(i).getUserPic());
            jj.setName(mList.get(i).getName());
            // 汉字转换成拼音
            try {
                String pinyin = PinyinHelper.convertToPinyinString(mList.get(i).getNike(), "", PinyinFormat.WITHOUT_TONE);
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    jj.setPinyin(sortString.toUpperCase());
                } else {
                    jj.setPinyin("#");
                }
                friendsList2.add(jj);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
        }
        return friendsList2;
    }
    /**
     * Posts the user token with key "0" to the friends endpoint; the request is tagged with this
     * activity so onDestroy can cancel it.
     */
    private void initFriendList() {
        myProgressDialog1.show();
        friendsList.clear();
        OkGo.<String>post(MyUrl.getMyFriends)
                .tag(this)
                .params("param", "{\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + ",\n" +
                        "    \"key\":\"0\"\n" +
                        "}")
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String a = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(a);
                            // 1 means the friend list is in obj, 0 means the server text is in
                            // message, and any other value is ignored.
                            int code = jsonObject.getInt("result");
                            if (code == 1) {
                                Gson gson = new Gson();
                                AllFriendsBean jj = gson.fromJson(a, AllFriendsBean.class);
                                // Only the list is stored here; all view work waits for handler
                                // message 0.
                                friendsList = jj.getObj();
                                // handler is null after onDestroy, so a late reply is dropped.
                                if (handler != null) {
                                    handler.sendEmptyMessage(0);
                                }
                            } else if (code == 0) {
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = jsonObject.getString("message");
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (handler != null) {
                                handler.sendMessage(handler.obtainMessage(4, "网络请求错误！"));
                            }
                        }
                    }

                    // A transport failure ends the loading dialog here, because handler is never
                    // reached on this path.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        myProgressDialog1.dismiss();
                        ToastUtil.show_short(AllFriendsActivity.this, "网络请求错误！");
                    }
                });
    }
    /**
     * Posts a coupon gift: parentId receives the friend's id and id the coupon id. Result 1 posts
     * message 2, and result 0 posts message 3 with the server text.
     */
    private void sendDis(String parentId, String id, String key) {
        OkGo.<String>post(MyUrl.giveUserPresent)
                .tag(this)
                .params("param", "{\n" +
                        "    \"id\":\"" + id + "\",\n" +
                        "    \"key\":\"" + key + "\",\n" +
                        "    \"parentId\":\"" + parentId + "\",\n" +
                        "    \"userToken\":" + SPUtils.get(MyApplication.getContext(), "userToken", new String("没有火速就")) + "\n" +
                        "}")
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String k = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(k);
                            int code = jsonObject.getInt("result");
                            if (code == 1) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(2);
                                }
                            } else if (code == 0) {
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = jsonObject.getString("message");
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Applies reply outcomes on the main thread: 0 friend list loaded, 2 gift succeeded, 3 gift
     * refused with server text, 4 friend list refused with server text. It is set to null in
     * onDestroy, so every sender checks it first.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    myProgressDialog1.dismiss();
                    if (friendsList.size() == 0) {
                        ToastUtil.show_short(AllFriendsActivity.this, "暂时没有任何好友！");
                    }
                    // An empty list keeps the side bar hidden and leaves the adapter unset.
                    if (friendsList.size() > 0) {
                        bar.setVisibility(View.VISIBLE);
                        // The letter popup is attached before sorting, so it is ready once rows
                        // appear.
                        bar.setTextView(letterDialog);
                        initSortData();
                    }
                    break;
                case 2:
                    ToastUtil.show_short(AllFriendsActivity.this, "赠送成功！");
                    finish();
                    break;
                case 3:
                    ToastUtil.show_short(AllFriendsActivity.this, "" + msg.obj);
                    break;
                case 4:
                    myProgressDialog1.dismiss();
                    ToastUtil.show_short(AllFriendsActivity.this, "" + msg.obj);
                    break;
            }
        }
    };
    /**
     * Dismisses the dialog, drops queued messages and cancels this activity's tagged OkGo
     * requests, so no reply reaches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myProgressDialog1 != null) {
            myProgressDialog1.dismiss();
            myProgressDialog1 = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        OkGo.getInstance().cancelTag(this);
    }
}
