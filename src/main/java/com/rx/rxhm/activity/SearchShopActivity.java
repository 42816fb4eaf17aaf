/*
 * Runs the search entry screen: a text box, hot search tags, one random suggested keyword and the
 * user's saved history. Two background requests go to the same endpoint, with key "1" for tags and
 * "0" for suggestions, and their parsed lists are passed to mHandler. mHandler builds the tag
 * views and fills the box, and it reveals the content only once both loaded flags are set. Tapping
 * a tag or a history entry, or submitting typed text, saves the term through HistoryDao and opens
 * SearchAllActivity with it. Returning with code 200 clears and refocuses the box, and initView
 * rebuilds the history chips on each start.
 */
package com.rx.rxhm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.History;
import com.rx.rxhm.bin.RecSearch;
import com.rx.rxhm.bin.Search;
import com.rx.rxhm.bin.SearchGjc;
import com.rx.rxhm.dao.HistoryDao;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.DensityUtils;
import com.rx.rxhm.utils.NetUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView tabFw;
    private EditText search_et;
    private ImageView imageView;
    private TextView ss;
    private FlexboxLayout fbl;
    private ImageView delect;
    private LinearLayout ll;
    /**
     * Hot tags from the key "1" request; a network callback sets this list and handler case 0
     * reads it.
     */
    private List<SearchGjc.ObjBean> obj;
    private FlexboxLayout fbl_histoyr;
    private HistoryDao dao;
    private List<History> all;
    /**
     * Suggested keywords from the key "0" request, read by handler case 2.
     */
    private List<RecSearch.ObjBean> obj1;
    private List<Search.ObjBean> dataList;
    private String addrStr;
    private LinearLayout pb;
    private LinearLayout empt;
    private ScrollView sv;

    //标记属性
    private boolean tagsLoaded = false;
    /**
     * Both flags must be true before the loading view gives way to the scroll content; onRestart
     * also uses them to start any request that never ran, for example after an offline onCreate.
     */
    private boolean recommendLoaded = false;


    /**
     * Created together with the activity, and its cases run in order: 0 adds tag chips, 2 fills in
     * a suggestion, and 3 reveals the content once both flags hold.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each tag becomes a padded TextView; the click handler reads the label back
                    // through fbl.getChildAt(i), relying on child i being the tag added in pass i.
                    for (int i = 0; i < obj.size(); i++) {
                        //把热门搜索添加到FlexboxLayout
                        TextView tv = new TextView(MyApplication.getContext());
                        FlexboxLayout.LayoutParams p = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        int spacing = DensityUtils.dp2px(MyApplication.getContext(), 7);
                        p.setMargins(spacing, spacing, spacing, spacing);// 对应于 margin-left, margin-top, margin-right, margin-bottom
                        tv.setLayoutParams(p);
                        tv.setPadding(spacing, spacing, spacing, spacing);
                        tv.setTextSize(12);
                        tv.setGravity(Gravity.CENTER);
                        tv.setText(obj.get(i).getKeyname());
                        tv.setBackgroundResource(R.drawable.fbl_shape);
                        tv.setTextColor(getResources().getColor(R.color.hei));
                        obj.get(i).getFontcolor();
                        fbl.addView(tv);
                        final int finalI = i;
                        // A tap hides the keyboard, puts the label in the box with the cursor at
                        // its end, and runs the same save-and-open path as a typed search.
                        fbl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //要隐藏键盘
                                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                if (inputMethodManager.isActive()){gone();}
                                TextView child = (TextView) fbl.getChildAt(finalI);
                                String str = child.getText().toString();
                                search_et.setText("");
                                search_et.setText(str);
                                search_et.setSelection(str.length());
                                londData(str);
                            }
                        });
                    }

                    tagsLoaded = true;
                    mHandler.sendEmptyMessage(3);
                    break;
                case 2:
                    // An empty list leaves the box unchanged; otherwise one keyword is drawn
                    // uniformly (with 4 entries, nextInt(4) yields 0 to 3) and the cursor is
                    // placed after its last character.
                    if (obj1.size() != 0) {
                        Random random = new Random();
                        int num = random.nextInt(obj1.size());
                        search_et.setText(obj1.get(num).getKeyname());
                        search_et.setSelection(obj1.get(num).getKeyname().length());

                    }

                    recommendLoaded = true;
                    mHandler.sendEmptyMessage(3);
                    break;
                case 3:
                    // The spinner stays until both requests finish, whatever their replies.
                    if(tagsLoaded && recommendLoaded){
                        empt.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                        sv.setVisibility(View.VISIBLE);
                    }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        // An empty string is the default when no address has been stored.
        addrStr = (String) SPUtils.get(MyApplication.getContext(), "addrStr", "");
        findView();
        // The loading view stays up and the content stays hidden until handler case 3 finds both
        // requests done.
        pb.setVisibility(View.VISIBLE);
        sv.setVisibility(View.GONE);
        dao = new HistoryDao(SearchShopActivity.this);

        // When offline, neither request starts, both flags stay false, and the user is sent to the
        // network settings; onRestart starts the requests once the device is connected.
        if (NetUtils.isNetworkConnected(SearchShopActivity.this)){
            init();
            londSearch();
            // onStart runs right after this and calls initView, which reloads the history from the
            // DAO again.
            all = dao.getAll();
        }else{
            ToastUtil.show_short(SearchShopActivity.this,"请检查网络是否连接");
            NetUtils.openSetting(this,200);
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (NetUtils.isNetworkConnected(SearchShopActivity.this)){
            // onStart also runs after onRestart and calls initView as well, so the history list is
            // rebuilt twice. A screen opened offline asks for its keys now.
            initView();
            if (!tagsLoaded) {
                init();
            }
            if (!recommendLoaded) {
                londSearch();
            }
        }else{
            // If the device is still offline on return, the screen closes.
            ToastUtil.show_short(SearchShopActivity.this,"用户取消");
            finish();
        }

    }

    private void findView() {
        tabFw = (ImageView) findViewById(R.id.tab_fws);
        search_et = (EditText) findViewById(R.id.search_et);
        imageView = (ImageView) findViewById(R.id.search_clear_iv);
        ss = (TextView) findViewById(R.id.search_ss);
        fbl = (FlexboxLayout) findViewById(R.id.search_fbl);
        delect = (ImageView) findViewById(R.id.search_delect);
        ll = (LinearLayout) findViewById(R.id.search_ll);
        fbl_histoyr = (FlexboxLayout) findViewById(R.id.fbl_histoyr);
        sv = (ScrollView) findViewById(R.id.search_sv);
        pb = (LinearLayout) findViewById(R.id.search_pb);
        empt = (LinearLayout) findViewById(R.id.search_empt);
        tabFw.setOnClickListener(this);
        ss.setOnClickListener(this);
        delect.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    /**
     * Rebuilds the history chips from the DAO. The in-memory list is emptied and every old chip
     * removed first, so calls from onStart and refresh don't stack duplicate chips.
     */
    protected void initView() {
        if (all != null && all.size() != 0) {
            Iterator<History> iterator = all.iterator();
            while (iterator.hasNext()) {
               iterator.next();
                iterator.remove();
            }
            fbl_histoyr.removeAllViews();//从布局移除子View


        }
        all = dao.getAll();
        // With no history, both the header row ll and the chip layout are hidden.
        if (all.size() != 0) {
            fbl_histoyr.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < all.size(); i++) {
                TextView tv = new TextView(MyApplication.getContext());
                FlexboxLayout.LayoutParams p = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int spacing = DensityUtils.dp2px(MyApplication.getContext(), 7);
                p.setMargins(spacing, spacing, spacing, spacing);// 对应于 margin-left, margin-top, margin-right, margin-bottom
                tv.setLayoutParams(p);
                tv.setPadding(spacing, spacing, spacing, spacing);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12);
                tv.setBackgroundResource(R.drawable.fbl_shape);
                tv.setTextColor(getResources().getColor(R.color.hei));
                tv.setText(all.get(i).getHistory_record());
                fbl_histoyr.addView(tv);
                final int finalI = i;
                // finalI captures the loop index so each listener reads the text of its own chip.
                fbl_histoyr.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //要隐藏键盘
                        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()){gone();}
                        TextView child = (TextView) fbl_histoyr.getChildAt(finalI);
                        String charSequence = child.getText().toString();

                        search_et.setText(charSequence);
                        search_et.setSelection(charSequence.length());

                        londData(charSequence);
                    }
                });
            }
        } else {
            ll.setVisibility(View.GONE);
            fbl_histoyr.setVisibility(View.GONE);
        }
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString();
                // The clear icon shows only while the box holds text; the value is not trimmed, so
                // text made only of spaces still shows it.
                if (TextUtils.isEmpty(trim)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
        search_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter triggers a search, so one press searches once;
                // returning false lets the EditText still handle the key itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    gone();
                    search();
                }
                return false;
            }
        });
    }

    private void gone() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the view that currently has focus.
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        // The request is built on a new thread and the reply comes back through the callback; the
        // parsed list is stored in obj and passed on by message 0.
        new Thread(){
            @Override
            public void run() {
                try {
                    JSONObject searchGuoJc = new JSONObject();
                    searchGuoJc.put("key", "1");
                    PostRequest<String> post = OkGo.<String>post(Constant.HOME + "homePageSearchWeb/getSearchKey.action")
                            .params("param", searchGuoJc.toString());
                    post.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String body = response.body().toString();

                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(body);
                                int result = jsonObject.getInt("result");
                                // Only a result of 1 is parsed into SearchGjc. Any other value, or
                                // JSON that fails to parse and is caught below, sends no message
                                // 0, while onFinish still ends this call's share of the loading
                                // state.
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    SearchGjc searchGjc = gson.fromJson(body, SearchGjc.class);
                                    obj = searchGjc.getObj();
                                    mHandler.sendEmptyMessage(0);


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Queued after message 0, so the tags are drawn before the content
                            // shows; a refused or failed request no longer holds the spinner.
                            tagsLoaded = true;
                            mHandler.sendEmptyMessage(3);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void londSearch() {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject recJiansuo = new JSONObject();
                    // "0" selects suggested keywords here, while init uses "1" for hot tags on the
                    // same endpoint.
                    recJiansuo.put("key", "0");
                    PostRequest<String> post = OkGo.<String>post(Constant.HOME + "homePageSearchWeb/getSearchKey.action")
                            .params("param", recJiansuo.toString());
                    post.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonR1 = response.body().toString();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonR1);
                                int result = jsonObject.getInt("result");
                                if (result == 1) {
                                    Gson gson = new Gson();
                                    RecSearch recSearch = gson.fromJson(jsonR1, RecSearch.class);
                                    obj1 = recSearch.getObj();
                                    mHandler.sendEmptyMessage(2);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Sets this call's flag the same way init's onFinish does for the
                            // tags, whatever the reply was.
                            recommendLoaded = true;
                            mHandler.sendEmptyMessage(3);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void search() {
        // The text is trimmed, so a box holding only spaces counts as empty; for example "  "
        // becomes "" and shows the empty-input toast.
        String trim = search_et.getText().toString().trim();
        if (TextUtils.isEmpty(trim) && trim.equals("")) {
            ToastUtil.show_short(SearchShopActivity.this, "搜索内容不能为空");
            sv.setVisibility(View.VISIBLE);
            empt.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        } else {
            //保存搜索记录
            londData(trim);


            refresh();//重新执行onStart，刷新历史记录

        }

    }

    private void londData(String trim) {
        // The term is saved before the network check, so it goes into history even when offline
        // and no results screen opens.
        dao.save(trim);
        if (NetUtils.isNetworkConnected(SearchShopActivity.this)){
            Intent intent = new Intent(SearchShopActivity.this,SearchAllActivity.class);
            intent.putExtra("key",trim);
            // onActivityResult checks only the result code (200), not this request code 100.
            startActivityForResult(intent,100);
        }else{
            ToastUtil.show_long(SearchShopActivity.this,"请检查网络是否连接");
            NetUtils.openSetting(this,200);
        }
    }


    public void refresh() {
        onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_fws:
                finish();
                break;
            case R.id.search_clear_iv:
                // Clearing the box also shows the content and rebuilds the history chips through
                // refresh.
                search_et.setText("");
                sv.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                empt.setVisibility(View.GONE);
                refresh();

                break;
            case R.id.search_ss:
                empt.setVisibility(View.GONE);
                //要隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()){gone();}
                search();
                break;
            case R.id.search_delect:
                ToastUtil.show_long(SearchShopActivity.this,"删除");
                // Every saved term is removed, and refresh then hides the now-empty history
                // section.
                dao.remoAll();
                refresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SearchAllActivity returns 200 from every exit, so coming back empties the box and forces
        // the keyboard up for a new query.
        if (resultCode == 200){
            search_et.setText("");
            search_et.setFocusable(true);
            search_et.setFocusableInTouchMode(true);
            search_et.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
