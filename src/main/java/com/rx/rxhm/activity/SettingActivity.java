/*
 * Settings screen with a list of four fixed rows, three login-aware rows and a logout button. The
 * position of a clicked row selects the action: the two text screens, a confirmed cache wipe
 * (Glide directory and memory, ImageLoader memory and disk, WebViewUtil), or an update check
 * through AllenChecker. Login state is the Boolean stored under "AAAAA", read by isLoad. It
 * decides whether logout is visible and whether the account and address rows open or redirect to
 * login. Logout removes the stored login keys, closes this screen and hands over to LoginJudge.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.SettingAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.service.UpdateService;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.NotificationsUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.WebViewUtil;
import com.rx.rxhm.view.TitleBarView;
import com.rx.rxhm.view.YNDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity {

    @BindView(R.id.title_setting)
    TitleBarView title;
    @BindView(R.id.lv_setting)
    ListView listView;
    @BindView(R.id.tv_quit)
    TextView quit;
    /**
     * Row labels filled by initData. Their order must match the case numbers in onItemClick: 0
     * about, 1 statement, 2 clear cache, 3 version.
     */
    List<String> obj;

    @BindView(R.id.rl_account_safe)
    RelativeLayout rl1;
    @BindView(R.id.rl_address)
    RelativeLayout rl2;
    @BindView(R.id.rl_question)
    RelativeLayout rl3;

    /**
     * Set in onCreate and used as the source context for the intents built in onClick and
     * intentLogin.
     */
    Context context;
    private SettingAdapter adapter;

    //定义缓存的根目录
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        context=this;
        title.setTitleText("设置");
        // INVISIBLE hides the logout text but keeps its space in the layout, unlike GONE.
        if(isLoad()){
            quit.setVisibility(View.VISIBLE);
        }else{
            quit.setVisibility(View.INVISIBLE);
        }
        // Must run before the adapter is built, because the adapter is given obj and obj is null
        // until initData assigns it.
        initData();
        adapter=new SettingAdapter(SettingActivity.this,obj);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                YNDialog dialog;
                switch (i){
                    case 0:
                        intent=new Intent();
                        Bundle bundle1=new Bundle();
                        // Both rows open SettingAboutActivity. Only this tag value, 1 here and 2
                        // in the next case, decides which text it shows.
                        bundle1.putInt("tag",1);
                        intent.putExtras(bundle1);
                        intent.setClass(SettingActivity.this,SettingAboutActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent=new Intent();
                        Bundle bundle2=new Bundle();
                        bundle2.putInt("tag",2);
                        intent.putExtras(bundle2);
                        intent.setClass(SettingActivity.this,SettingAboutActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        dialog = new YNDialog(SettingActivity.this);
                        dialog.setTitle("确定清除？");
                        dialog.setDialogListener(new YNDialog.OnDialogListener() {
                            @Override
                            public void onSureClick(View v) {
                                //获取地址
                                String Path=getApplicationContext().getCacheDir() + "/glide_cache";
                                File f=new File(Path);
                                if(f.exists()){
                                    //清除
                                    deleteFile(f);
                                }
                                Glide.get(SettingActivity.this).clearMemory();

                                ImageLoader.getInstance().clearMemoryCache();// 清除内存缓存
                                ImageLoader.getInstance().clearDiskCache();//清除SD卡缓存
                                WebViewUtil.clearCache();

                                Toast.makeText(SettingActivity.this,"清除完成",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelClick(View v) {

                            }
                        });

                        dialog.show();
                        break;
                    case 3:
                        // The update APK is downloaded to Android/data/<package>/Download on
                        // external storage. If the folder is missing and cannot be created, the
                        // row does nothing and shows no message.
                        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + getPackageName() + "/Download");
                        if (file.exists() || file.mkdirs()) {
                             /*----------App更新------------*/
                            VersionParams.Builder builder = new VersionParams.Builder()
                                    .setRequestMethod(HttpRequestMethod.GET)
                                    .setRequestUrl(Constant.URL + "appSet/getAppSetList.action")
                                    .setDownloadAPKPath(file + File.separator)
                                    .setCustomDownloadActivityClass(VersionActivity.class)
                                    .setService(UpdateService.class)
                                    .setOnlyDownload(false)
                                    .setPauseRequestTime(-1)
                                    .setForceRedownload(false)
                                    .setShowDownloadingDialog(false);

                            // Download progress is shown in exactly one place. It uses a
                            // notification when the app may post notifications, and otherwise
                            // falls back to the in-app downloading dialog set here.
                            if (NotificationsUtils.isNotificationEnabled(getApplicationContext())) {
                                builder.setShowDownloadingDialog(false)
                                        .setShowNotification(true);
                            } else {
                                builder.setShowDownloadingDialog(true)
                                        .setShowNotification(false);
                            }

                            AllenChecker.init(false);
                            AllenChecker.startVersionCheck(SettingActivity.this,builder.build());
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * The account-safety and address rows require login; when logged out they redirect to login.
     * The question row opens for everyone.
     */
    @OnClick({R.id.rl_account_safe,R.id.rl_address,R.id.rl_question})
    public void onClick(View view) {
        switch (view.getId()) {
            // 如果没有登入跳到登入界面------------------------------------
            case R.id.rl_account_safe:
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(context, PaySafeActivity.class);
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.rl_address: // 收货地址
                if (isLoad()) {
                    Intent intent = new Intent();
                    intent.setClass(context, AddressActivity.class);
                    intent.putExtra("KEY","0");
                    startActivity(intent);
                } else {
                    intentLogin();
                }
                break;
            case R.id.rl_question: // 常见问题

                Intent intent=new Intent();
                intent.putExtra("QTYPE","question");
                intent.setClass(context, QuestionActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Runs only after the user confirms in the dialog. Cancel leaves all stored keys untouched.
     */
    @OnClick({R.id.tv_quit})
    public void quitAccount() {

        YNDialog dialog = new YNDialog(SettingActivity.this);
        dialog.setTitle("确定退出账户？");
        dialog.setDialogListener(new YNDialog.OnDialogListener() {
            @Override
            public void onSureClick(View v) {
                SPUtils.remove(MyApplication.getContext(),"userToken");
                SPUtils.remove(MyApplication.getContext(),"AAAAA");
                // Removing "AAAAA" makes isLoad return false from now on, because SPUtils.get then
                // falls back to its default of false.
                SPUtils.remove(MyApplication.getContext(),"isLogin");
                LoginJudge.clearData();
                boolean userToken = SPUtils.contains(MyApplication.getContext(), "userToken");

                if (userToken) {
                    while (user) {
                        SPUtils.remove(MyApplication.getContext(), "userToken");
                        user = SPUtils.contains(MyApplication.getContext(), "userToken");
                    }
                }
                finish();
                LoginJudge.isLogin(SettingActivity.this, LoginActivity.class, null);
            }

            @Override
            public void onCancelClick(View v) {

            }
        });

        dialog.show();
    }

    private boolean user = true;

    //初始化数据
    private void initData(){
        obj=new ArrayList<>();
        obj.add("关于我们");
        obj.add("特别声明");
        obj.add("清除缓存");
        obj.add("版本信息");

    }

    /**
     * Reads the login flag stored under "AAAAA". A missing key counts as logged out because of the
     * false default.
     */
    private boolean isLoad() {
        boolean islong = (boolean) SPUtils.get(this, "AAAAA", false);
        return islong;
    }

    /**
     * Shows a short prompt, opens LoginActivity and finishes this screen, so pressing back from
     * login does not return here.
     */
    private void intentLogin() {
        ToastUtil.show_short(context, "请先登入");
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    /**
     * Deletes depth-first, with children before their directory, because a non-empty directory is
     * not removed by File.delete. For example, with glide_cache/a/b.jpg, b.jpg is deleted first,
     * then a, then glide_cache.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for(int i=0;i<files.length;i++){
                File f=files[i];
                deleteFile(f);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

}
