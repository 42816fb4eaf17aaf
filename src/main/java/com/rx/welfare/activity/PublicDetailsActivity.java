/*
 * Shows one charity project's details. onCreate takes the project id from the launching Intent,
 * initView builds a ListView with an inflated header, and initData sends that id to the server. A
 * successful reply is stored in obj and signalled to the main-thread handler, which fills the
 * header views and hands a two-part list to PublicDetailsAdapter. A RadioGroup held outside the
 * list works as a pinned tab bar: the scroll listener shows it in place of the header once the
 * header scrolls away and checks the tab for the top row, while tab clicks scroll the list to that
 * row.
 */
package com.rx.welfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mingle.widget.LoadingView;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.welfare.adapter.PublicDetailsAdapter;
import com.rx.welfare.bean.PublicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公益详情页面
 */

public class PublicDetailsActivity extends Activity implements View.OnClickListener{
    private ListView lv;
    private LinearLayout header;
    private TextView textView;
    private RadioGroup publicDetailsLl;
    private RadioButton xm,jz;
    private ImageView tabFw;
    private TextView tabTv;
    /**
     * Project id from the Intent extra "id"; it is only used as the request key.
     */
    private String id;
    private TextView love,title,subtitle,summay;
    private ImageView src;
    /**
     * The reply's obj object. It is written by the network callback and read by handler case 0, so
     * it must be set before message 0 is sent.
     */
    private JSONObject obj;
    /**
     * Full image URL, built in handler case 0 and passed on to the adapter together with titles;
     * both are null until then.
     */
    private String pic;
    private LoadingView loadingView;
    private String titles;

    @Override
    protected  void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_details);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // loadingView must be looked up before initData, which makes it visible straight away.
        loadingView= (LoadingView) findViewById(R.id.loadviews);
        initView();
        initData();
    }
    protected void initView() {
        lv = (ListView) findViewById(R.id.public_details);
        xm = (RadioButton) findViewById(R.id.public_details_xm);
        xm.setOnClickListener(this);
        jz = (RadioButton) findViewById(R.id.public_details_jz);
        jz.setOnClickListener(this);
        // The header is added before any adapter is set, so it is ListView position 0 and the
        // adapter's rows start at position 1.
        addHeadler();
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts the header as 0, so 1 means the header has scrolled
                // fully off. The pinned tab bar replaces it, and the first tab is checked and
                // coloured title_bar_color while the other gets hei.
                if(firstVisibleItem==1){
                    publicDetailsLl.setVisibility(View.VISIBLE);
                    header.setVisibility(View.GONE);
                    xm.setChecked(true);
                    xm.setTextColor(getResources().getColor(R.color.title_bar_color));
                    jz.setTextColor(getResources().getColor(R.color.hei));
                    jz.setChecked(false);
                }else if(firstVisibleItem==2){
                    xm.setChecked(false);
                    jz.setChecked(true);
                    xm.setTextColor(getResources().getColor(R.color.hei));
                    jz.setTextColor(getResources().getColor(R.color.title_bar_color));
                }else if(firstVisibleItem<1){
                    publicDetailsLl.setVisibility(View.GONE);
                    header.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Inflates the header layout with no parent, attaches it to the list, then looks up its child
     * views.
     */
    private void addHeadler() {
        View view = View.inflate(this, R.layout.public_derails_head, null);
        lv.addHeaderView(view);
        findViewById(view);
    }

    /**
     * Overload taking the header view; every lookup except publicDetailsLl searches inside the
     * header.
     */
    private void findViewById(View view) {
        tabFw = (ImageView) view.findViewById(R.id.iv_get_back);
        tabFw.setOnClickListener(this);
        tabTv = (TextView) view.findViewById(R.id.tv_title);
        textView = (TextView) view.findViewById(R.id.textView);
        // This calls the activity's own findViewById(int), so the tab bar comes from the activity
        // layout and stays fixed while the header scrolls.
        publicDetailsLl = (RadioGroup) findViewById(R.id.public_details_lls);
        header = (LinearLayout) view.findViewById(R.id.public_details_header);
        love = (TextView) view.findViewById(R.id.love_count);
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        src = (ImageView) view.findViewById(R.id.src);
        summay = (TextView) view.findViewById(R.id.summay);
    }

    @Override
    public void onClick(View view) {
        // The back arrow closes the screen. Each tab sets its checked state and colours directly
        // and jumps the list to its row, 1 for the first tab and 2 for the second, the same
        // positions the scroll listener checks.
        switch (view.getId()){
            case R.id.iv_get_back:
                finish();
                break;
            case R.id.public_details_xm:
                xm.setChecked(true);
                xm.setTextColor(getResources().getColor(R.color.title_bar_color));
                jz.setTextColor(getResources().getColor(R.color.hei));
                jz.setChecked(false);
                lv.setSelection(1);
                break;
            case R.id.public_details_jz:
                lv.setSelection(2);
                xm.setChecked(false);
                jz.setChecked(true);
                xm.setTextColor(getResources().getColor(R.color.hei));
                jz.setTextColor(getResources().getColor(R.color.title_bar_color));
                break;
        }
    }
    /**
     * Adapter data, filled only in handler case 0. list ends up holding lists (one map with
     * projectSummary and summaryPic) followed by listss (the marchList entries). These are fields,
     * so another message 0 would append to them again.
     */
    List<List> list = new ArrayList<>();
    List<Map<String, String>> lists = new ArrayList<>();
    Map<String, String> maps = new HashMap<>();
    /**
     * Created as a field while the activity is constructed, so it uses the main thread's Looper
     * and handleMessage may touch views. Only what == 0 is handled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    try {
                        // This local id shadows the field and is read from the response; it is
                        // this value, not the Intent extra, that reaches the adapter.
                        String id  = ""+obj.getString("id");
                        titles = obj.getString("title");
                        title.setText(""+titles);
                        subtitle.setText(""+obj.getString("subTitle"));
                        tabTv.setText(obj.getString("classifyName"));
                        // The relative pic path from the response is appended to a fixed image
                        // base URL. Glide shows R.drawable.run until the image loads.
                        pic = "http://img.example/shop"+obj.getString("pic");
                        Glide.with(PublicDetailsActivity.this).load(pic).placeholder(R.drawable.run).into(src);
                        love.setText(""+obj.getString("love"));
                        summay.setText(""+obj.getString("summary"));
                        String projectSummary = obj.getString("projectSummary");
                        maps.put("projectSummary", projectSummary);
                        String summaryPic = obj.getString("summaryPic");
                        maps.put("summaryPic", summaryPic);
                        lists.add(maps);
                        // Each marchList element is re-parsed from its string form and copied
                        // field by field into a PublicBean.
                        JSONArray marchList = obj.getJSONArray("marchList");
                        List<PublicBean> listss = new ArrayList<>();
                        for (int i = 0; i < marchList.length(); i++) {
                            PublicBean pb = new PublicBean();
                            JSONObject js = new JSONObject(marchList.get(i).toString());
                            pb.setCreateTime(""+js.getString("createTime"));
                            pb.setSummary(""+js.getString("summary"));
                            pb.setSummaryPic(""+js.getString("summaryPic"));
                            pb.setTitle(""+js.getString("title"));
                            listss.add(pb);
                        }
                        // Both parts are added only after every key has been read. If a key is
                        // missing, the exception skips these adds, and on a first delivery the
                        // adapter receives an empty list.
                        list.add(lists);
                        list.add(listss);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This runs after the try block whether or not parsing failed, so the loader
                    // is always hidden once message 0 arrives.
                    loadingView.setVisibility(View.GONE);
                    PublicDetailsAdapter adapter = new PublicDetailsAdapter(PublicDetailsActivity.this, list,id,titles,pic);
                    lv.setAdapter(adapter);
                    break;
            }
        }
    };

    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        // Only the request setup runs on this thread; the reply is delivered through
        // StringCallback.onSuccess.
        new Thread(){
            @Override
            public void run() {
                JSONObject js = new JSONObject();
                try {
                    // The request body is a form field named param that holds a JSON object whose
                    // key is the project id.
                    js.put("key",id);
                    PostRequest<String> postRequest = OkGo.<String>post(Constant.PublicProjectPage)
                            .params("param",js.toString());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String string = response.body().toString();
                            try {
                                JSONObject js = new JSONObject(string);
                                // A result of 1 means success, with the project in obj. Any other
                                // value shows the server's message as a toast and closes the
                                // screen.
                                if (js.getInt("result")==1){
                                    obj = js.getJSONObject("obj");
                                    // the handler is cleared once the activity is destroyed
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                }else{
                                    ToastUtil.show_long(MyApplication.getContext(), js.getString("message"));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadingView.setVisibility(View.GONE);
                            }

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the callback's null check skips sending message 0; messages that are already
        // queued are not removed by nulling the field.
        if (handler!=null){
            handler=null;
        }
    }
}
