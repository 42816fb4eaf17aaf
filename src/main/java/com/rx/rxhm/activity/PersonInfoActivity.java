/*
 * Shows and edits the signed-in user's profile. It fills labelled rows from the
 * PersonInfo.ObjBean.UsersBean passed in the intent, hands text-field edits to
 * PersonManagerActivity, and changes sex and avatar through POST requests. An avatar change runs
 * as a chain of activity results: camera or gallery, then a system crop that writes into imgUri,
 * then decoding that file and uploading it as Base64. Network callbacks report back by posting
 * `what` codes to the shared handler, which updates the person bean, the stored token fields
 * through UserTokenUtils, and the views. onDestroy clears and nulls the handler, so callbacks that
 * arrive later skip posting.
 */
package com.rx.rxhm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.PersonInfo;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.urls.WDUrl;
import com.rx.rxhm.utils.BitmapUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.utils.UserTokenUtils;
import com.rx.rxhm.view.ChoosePicWindow;
import com.rx.rxhm.view.MyProgressDialog;
import com.rx.rxhm.view.PersonItemView;
import com.rx.rxhm.view.SingleListDialog;
import com.rx.rxhm.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoActivity extends Activity {
    @BindView(R.id.title_person)
    TitleBarView title;//标题栏
    @BindView(R.id.iv_person_info_head)
    CircleImageView headView;//头像
    @BindView(R.id.piv_person_referral)
    PersonItemView referral;//推荐人
    @BindView(R.id.piv_person_name)
    PersonItemView name;//昵称
    @BindView(R.id.piv_person_username)
    PersonItemView username;//姓名
    @BindView(R.id.piv_person_sex)
    PersonItemView sex;//性别
    @BindView(R.id.piv_person_phone)
    PersonItemView phone;//手机号
    @BindView(R.id.piv_person_birth)
    PersonItemView birth;//生日
    @BindView(R.id.piv_person_mail)
    PersonItemView mail;//邮箱
    @BindView(R.id.rl_person_info_img)
    RelativeLayout relativeLayout;//头像所在布局
    @BindView(R.id.piv_person_card)
    PersonItemView card;//身份证号
    /**
     * Progress dialog for the avatar upload; handler codes 1, 2 and 3 dismiss it. The dialog
     * inside setSex is a separate local that shadows this field.
     */
    private MyProgressDialog dialog;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    /**
     * Request codes for the image chain, read by the first switch in onActivityResult: 10 is the
     * gallery pick, 20 the camera shot and 300 the crop. The profile rows use request codes -1 to
     * 4, so they never collide with these.
     */
    private static final int SELECT_PIC_KITKAT = 10;
    private static final int CODE_TAKE_PHOTO = 20;
    private static final int PHOTO_REQUEST_CUT = 300;
    /**
     * The only type value the two URI builders accept; any other value makes them return null.
     */
    private static final int TYPE_TAKE_PHOTO = 40;
    /**
     * Request code for the combined storage and camera permission request, checked in
     * onRequestPermissionsResult.
     */
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * Label of the last sex chosen in the dialog, either "男" or "女".
     */
    private String choose = "";
    /**
     * Replaced in onCreate by the intent extra, so it becomes null when "info" is absent; initView
     * checks for that before reading it.
     */
    private PersonInfo.ObjBean.UsersBean person = new PersonInfo.ObjBean.UsersBean();
    /**
     * Where the camera writes its shot. takePhoto sets it, and the CODE_TAKE_PHOTO result reads it
     * back to start the crop.
     */
    private Uri photoUri;
    /**
     * Crop output file head.jpg. It stays null if the HeadImg folder can neither be found nor
     * created, and the crop result is then ignored.
     */
    private Uri imgUri;
    /**
     * Filled by the getTZR response and read when handler code 4 arrives.
     */
    private String referrerName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        title.setTitleText("个人信息");
        // getSerializableExtra returns null when the extra is missing.
        person = (PersonInfo.ObjBean.UsersBean) getIntent().getSerializableExtra("info");
        dialog = new MyProgressDialog(this);
        // The app's HeadImg folder on external storage. Both camera URI builders use the same
        // path, so head.jpg (crop output) and default.jpg (camera shot) share this folder.
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(),
                "Android/data/" + getPackageName() + "/HeadImg");
        // exists() comes first so that mkdirs() runs only when the folder is missing.
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            File img = new File(mediaStorageDir.getPath() + File.separator + "head.jpg");
            imgUri = Uri.fromFile(img);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getTZR();
        initView();
    }

    /**
     * setStyle gives each row its label, its request code for setInfo, and a "未设置" hint. The
     * person values then overwrite the hints. Rows with code -1 are sex, phone and referral;
     * startActivityForResult with a negative code returns no result.
     */
    private void initView() {
        setStyle(referral, "推荐人", -1);
        referral.inVisibleR();
        setStyle(name, "昵称", 0);
        setStyle(username, "姓名", 1);
        setStyle(sex, "性别", -1);
        setStyle(phone, "手机号码", -1);
        phone.inVisibleR();
        setStyle(card, "身份证", 2);
        setStyle(birth, "生日", 3);
        setStyle(mail, "邮箱", 4);
        // Maps the stored flag to a label: "0" gives 女, "1" gives 男, and null or any other value
        // leaves it empty.
        String sexStr = "";
        if (person != null) {
            if (person.getSix() != null) {
                if (person.getSix().equals("0")) {
                    sexStr = "女";
                } else if (person.getSix().equals("1")) {
                    sexStr = "男";
                } else {
                    sexStr = "";
                }
            }
            name.setHint(person.getNikename());
            username.setHint(person.getName());
            sex.setHint(sexStr);
            // Keeps the first three and last four digits of an 11-digit run, e.g. 13812345678
            // becomes 138****5678. Strings with no 11-digit run stay unchanged.
            phone.setHint(person.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            card.setHint(person.getIdCard());
            birth.setHint(person.getBirthday());
            mail.setHint(person.getEmail());
            // Loads MyUrl.urlImg plus the stored path through QiNiuImage, falling back to the
            // default head drawable while loading and on error. The worker thread only posts back
            // with runOnUiThread, so the Glide call runs on the main thread.
            if (person.getPic() != null && !person.getPic().equals("")) {
                new Thread(){
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(PersonInfoActivity.this).load(new QiNiuImage(MyUrl.urlImg+person.getPic())).placeholder(R.drawable.head)
                                        .error(R.drawable.head).dontAnimate().into(headView);
                            }
                        });
                    }
                }.start();
            } else {
                Glide.with(this).load(R.drawable.head).into(headView);
            }
        }
    }

    private void setStyle(PersonItemView piv, String text, int code) {
        piv.setTextView(text);
        piv.setCode(code);
        piv.setHint("未设置");
    }

    /**
     * Sends the row label as MARK and its current hint as INFORMATION, using the row's code as the
     * request code; e.g. tapping birthday starts with code 3. The answer is handled by the
     * resultCode switch in onActivityResult.
     */
    @OnClick({R.id.piv_person_name, R.id.piv_person_username, R.id.piv_person_birth, R.id.piv_person_phone, R.id.piv_person_mail, R.id.piv_person_card})
    public void setInfo(PersonItemView view) {
        Intent intent = new Intent(this, PersonManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("MARK", view.getTextView());
        bundle.putString("INFORMATION", view.getHint());
        intent.putExtras(bundle);
        startActivityForResult(intent, view.getCode());
    }

    @OnClick(R.id.piv_person_sex)
    public void setSex() {
        final String[] items = {"男", "女"};
        final SingleListDialog dialog = new SingleListDialog(this, items);
        dialog.setTitle("修改性别");
        dialog.setOnItemClickListener(new SingleListDialog.OnItemClickListener() {
            @Override
            public void ItemClickListener(int position) {
                // Position 0 is 男 and sends "1"; position 1 is 女 and sends "0".
                choose = items[position];
                if (choose.equals("男")) {
                    editSex("1");
                } else if (choose.equals("女")) {
                    editSex("0");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_person_info_img)
    public void setHeadImg() {
        final ChoosePicWindow window = new ChoosePicWindow(this);
        window.showAtLocation((android.view.View) findViewById(R.id.ll_person_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        window.setOnItemClickListener(new ChoosePicWindow.OnItemClickListener() {
            @Override
            public void onTake() {
                getPermission();//权限
                window.dismiss();
            }

            @Override
            public void onChoose() {
                pickImageFromGallery();//相册
                window.dismiss();
            }
        });
    }

    /**
     * Its result is handled by the SELECT_PIC_KITKAT case, which only checks that data is
     * non-null.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_PIC_KITKAT);
    }

    /**
     * From API 23 both storage and camera must be granted at run time. If either is missing, both
     * are requested and onRequestPermissionsResult calls takePhoto once both are granted. The
     * toast appears only when the camera was refused before.
     */
    private void getPermission() {
        // 检查该权限是否已经获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                {
                    ToastUtil.show_long(this, "您已经拒绝过一次");
                }
                //这里就是直接进行权限请求的代码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            }
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoUri = get24MediaFileUri(TYPE_TAKE_PHOTO);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intentCamera, CODE_TAKE_PHOTO);
        } else {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = getMediaFileUri(TYPE_TAKE_PHOTO);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intentCamera, CODE_TAKE_PHOTO);
        }
    }

    //新标准下的拍照
    private Uri get24MediaFileUri(int type) {
        Uri uri = null;
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(),
                "Android/data/" + getPackageName() + "/HeadImg");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            if (type == TYPE_TAKE_PHOTO) {
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "default.jpg");
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mediaFile);
            }
        }
        return uri;
    }

    //原标准下的拍照
    private Uri getMediaFileUri(int type) {
        Uri uri = null;
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(),
                "Android/data/" + getPackageName() + "/HeadImg");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (type == TYPE_TAKE_PHOTO) {
                File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "default.jpg");
                uri = Uri.fromFile(mediaFile);
            }
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PIC_KITKAT:
                if (data != null) {
                    Uri uri = data.getData();
                    // Crops the picked image to 200×200. cropImage returns imgUri itself, so this
                    // assignment leaves the field unchanged.
                    imgUri = cropImage(uri, 200);
                }
                break;
            case CODE_TAKE_PHOTO:
                // With EXTRA_OUTPUT set, the camera writes to photoUri instead of returning data,
                // so only the result code is checked before cropping to 250×250.
                if (resultCode == RESULT_OK) {
                    imgUri = cropImage(photoUri, 250);
                }
                break;
            case PHOTO_REQUEST_CUT:

                // The crop wrote its JPEG into imgUri. The file is decoded and sent as Base64; if
                // decoding fails, nothing is uploaded.
                if (data != null && imgUri != null) {
                    Bitmap bitmap = decodeUriAsBitmap(imgUri);
                    if (bitmap != null) {
                        editHead(BitmapUtil.bitmapToBase64(bitmap));
                    }
                }
                break;
        }
        // resultCode tells which field PersonManagerActivity changed: 1 name, 2 idCard, 3
        // birthday, 4 email, 5 nickname. Each case updates the row hint, the bean and the stored
        // token field under the same key.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    String name = data.getStringExtra("name");
                    username.setHint(name);
                    person.setName(name);
                    UserTokenUtils.uptadeUserToken("name",name);
                }
                break;
            case 2:
                String idCard = data.getStringExtra("card");
                card.setHint(idCard);
                person.setIdCard(idCard);
                UserTokenUtils.uptadeUserToken("idCard", idCard);
                break;
            case 3:
                String birthday = data.getStringExtra("birth");
                birth.setHint(birthday);
                person.setBirthday(birthday);
                UserTokenUtils.uptadeUserToken("birthday", birthday);
                break;
            case 4:
                String email = data.getStringExtra("mail");
                mail.setHint(email);
                person.setEmail(email);
                UserTokenUtils.uptadeUserToken("email", email);
                break;
            case 5:
                if (data != null) {
                    name.setHint(data.getStringExtra("nick"));
                    person.setNikename(data.getStringExtra("nick"));
                    UserTokenUtils.uptadeUserToken("nikename", data.getStringExtra("nick"));
                }
                break;
        }
    }

    /**
     * Created during field initialisation on the main thread, so it runs on the main looper.
     * Codes: 0 sex saved, 1 server reported failure, 2 no permission, 3 avatar saved with its path
     * in obj, 4 referrer loaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The hint is set here from the choice made in setSex and read back rather
                    // than passed in the message, so the stored flag follows the row label.
                    sex.setHint(choose);
                    if (sex.getHint().equals("男")) {
                        person.setSix("1");
                        UserTokenUtils.uptadeUserToken("six","1");

                    } else if (sex.getHint().equals("女")) {
                        person.setSix("0");
                        UserTokenUtils.uptadeUserToken("six","0");
                    } else {
                        person.setSix("");
                        UserTokenUtils.uptadeUserToken("six","");
                    }
                    break;
                case 1:
                    dialog.dismiss();
                    ToastUtil.show_short(PersonInfoActivity.this, "修改失败");
                    break;
                case 2:
                    dialog.dismiss();
                    ToastUtil.show_short(PersonInfoActivity.this, "无权限");
                    break;
                case 3:
                    dialog.dismiss();
                    // The server returns the stored image path. It is saved to the bean and token,
                    // and then shown with the same Glide setup as initView.
                    final String picUrl = (String) msg.obj;
                    person.setPic(picUrl);
                    UserTokenUtils.uptadeUserToken("pic",picUrl);
                    new Thread(){
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(PersonInfoActivity.this).load(new QiNiuImage(MyUrl.urlImg+picUrl)).placeholder(R.drawable.head)
                                            .error(R.drawable.head).dontAnimate().into(headView);
                                }
                            });
                        }
                    }.start();
                    ToastUtil.show_short(PersonInfoActivity.this, "修改成功！");
                    break;
                case 4:
                    // A null or empty referrer shows the "未设置" placeholder.
                    if (TextUtils.isEmpty(referrerName)) {
                        referral.setHint("未设置");
                    } else {
                        referral.setHint(referrerName);
                    }
                    break;
            }
        }
    };

    public void editSex(String six) {
        // Builds the JSON body by string concatenation. userToken goes in unquoted because the
        // stored preference is itself a JSON object string, which getTZR also parses. Result 1, 0
        // and 2 map to handler codes 0, 1 and 2; any other result or a parse error changes
        // nothing.
        OkGo.<String>post(MyUrl.editSex).params("param", "{\n" +
                "    \"userToken\":" + SPUtils.get(MyApplication.getContext(),"userToken",new String("没有火速就"))+ ",\n" +
                "    \"obj\":{\n" +
                "        \"six\":\"" + six + "\"\n" +
                "    }\n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String content = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    } else if (result == 0) {
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    } else if (result == 2) {
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show_short(PersonInfoActivity.this, "网络请求错误！");
            }
        });
    }

    private void editHead(String img) {
        dialog.showDialog("正在加载");
        // The Base64 text passes through StringUtils.String2Json before being placed inside quotes
        // in the hand-built JSON.
        OkGo.<String>post(MyUrl.editPic).params("param", "{\n" +
                "    \"userToken\":" + SPUtils.get(MyApplication.getContext(),"userToken", new String("没有火速就"))+ ",\n" +
                "    \"obj\":{\n" +
                "        \"pic\":\"" + StringUtils.String2Json(img)+ "\"\n" +
                "    }\n" +
                "}").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String content = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int result = jsonObject.getInt("result");
                    // On success, obj.pic holds the stored path and travels to handler code 3 as
                    // msg.obj. Result 0 and 2 map to codes 1 and 2.
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        String picUrl = obj.getString("pic");
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = picUrl;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    } else if (result == 0) {
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    } else if (result == 2) {
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (handler != null) {
                    dialog.dismiss();
                }
                ToastUtil.show_short(PersonInfoActivity.this, "网络请求错误！");
            }
        });
    }

    /**
     * Asks the system crop activity for a 1:1 JPEG of size × size, e.g. 200 gives 200×200, written
     * to imgUri. Because return-data is false, the bitmap is read from that file rather than from
     * the result intent. From API 24 the read grant lets the cropper open content Uris.
     */
    private Uri cropImage(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
        return imgUri;
    }

    /**
     * Returns null when the Uri cannot be opened. decodeStream also yields null for data it cannot
     * decode, which the caller checks.
     */
    public Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int nums = 0;
        if (requestCode == GET_PERMISSION_REQUEST) {
            if (grantResults.length >= 1) {
                // 读写权限
                boolean writeGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!writeGranted) {
                    nums++;
                }
                // 相机权限
                boolean cameraGranted = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (!cameraGranted) {
                    nums++;
                }
                if (nums == 0) {
                    takePhoto();
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    private void getTZR(){
        JSONObject param = new JSONObject();
        try {
            // The stored token is parsed as a JSON object. If parsing fails, the request is still
            // sent without a token.
            param.put("userToken",new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken","") ));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(WDUrl.GET_PERSON_INFO).params("param",param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // On result 1, obj.friendUser becomes referrerName and handler code 4
                            // updates the row. Otherwise the server's message is shown. A missing
                            // key throws JSONException, which is caught, and the row keeps its
                            // hint.
                            if (object.getInt("result")==1) {
                                JSONObject obj = object.getJSONObject("obj");
                                referrerName = obj.getString("friendUser");
                                if (handler != null) {
                                    handler.sendEmptyMessage(4);
                                }
                            } else {
                                ToastUtil.show_short(PersonInfoActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
