/*
 * Collects five document photos and uploads each one before the user may continue to
 * CarInsuranceActivity; the toast texts name them as identity card front and back, vehicle licence
 * original page, and licence copy page front and back. Tapping a slot's row opens a
 * TakePhotoPopWin whose listener starts either a gallery pick or a camera capture with a request
 * code unique to that slot and source. onActivityResult turns the result into a Bitmap, compresses
 * it with Tiny, Base64-encodes it and passes it to that slot's upload method, which posts it with
 * OkGo. A successful server reply becomes a Message whose what value, 0 to 4, names the slot.
 * mHandler then saves the returned picture path through SPUtils, shows the image, hides the slot's
 * progress view and sets the slot's uploaded flag, and the submit button checks all five flags.
 */
package com.rx.rxhm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bin.UpImage;
import com.rx.rxhm.glide.QiNiuImage;
import com.rx.rxhm.utils.BitmapUtil;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.ResizableImageView;
import com.rx.rxhm.view.TakePhotoPopWin;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slot n, for n from 1 to 5, is made of the views tv n, iv n, validationRl n and pb n; the five
 * upload methods, the request codes and mHandler's cases are tied to these slots by number and
 * must stay in step.
 */
public class ValidationActivity extends Activity {

    /**
     * Filled by ButterKnife.bind in initView; every bound field is null until then.
     */
    @BindView(R.id.iv_get_back)
    ImageView tabFw;
    @BindView(R.id.tv_title)
    TextView tabTv;
    @BindView(R.id.validation_tv1)
    TextView tv1;
    @BindView(R.id.validation_iv1)
    ResizableImageView iv1;
    @BindView(R.id.validation_rl1)
    RelativeLayout validationRl1;
    @BindView(R.id.validation_tv2)
    TextView tv2;
    @BindView(R.id.validation_iv2)
    ResizableImageView iv2;
    @BindView(R.id.validation_rl2)
    RelativeLayout validationRl2;
    @BindView(R.id.validation_tv3)
    TextView tv3;
    @BindView(R.id.validation_iv3)
    ResizableImageView iv3;
    @BindView(R.id.validation_rl3)
    RelativeLayout validationRl3;
    @BindView(R.id.validation_tv4)
    TextView tv4;
    @BindView(R.id.validation_iv4)
    ResizableImageView iv4;
    @BindView(R.id.validation_rl4)
    RelativeLayout validationRl4;
    @BindView(R.id.validation_tv5)
    TextView tv5;
    @BindView(R.id.validation_iv5)
    ResizableImageView iv5;
    @BindView(R.id.validation_rl5)
    RelativeLayout validationRl5;
    @BindView(R.id.validation_btn)
    Button validationBtn;
    /**
     * A slot's pb layout is shown while its image is compressed and uploaded, and hidden again by
     * mHandler on success or by a failure path.
     */
    @BindView(R.id.validation_pb1)
    LinearLayout pb1;
    @BindView(R.id.validation_pb2)
    LinearLayout pb2;
    @BindView(R.id.validation_pb3)
    LinearLayout pb3;
    @BindView(R.id.validation_pb4)
    LinearLayout pb4;
    @BindView(R.id.validation_pb5)
    LinearLayout pb5;

    /**
     * Text for the title bar, read in initView from the "aaaa" intent extra.
     */
    private String title;

    /**
     * Gallery request codes, one per slot: 0xa0 to 0xa4 are 160 to 164. Camera captures use
     * REQUEST_ORIGINAL (1111) for slot 1 and the literals 2222, 3333, 4444 and 5555 for slots 2 to
     * 5, so all ten codes are distinct and onActivityResult can route each result to its slot and
     * source.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_GALLERY_REQUEST1 = 0xa1;
    private static final int CODE_GALLERY_REQUEST2 = 0xa2;
    private static final int CODE_GALLERY_REQUEST3 = 0xa3;
    private static final int CODE_GALLERY_REQUEST4 = 0xa4;
    private static final int REQUEST_ORIGINAL = 1111;
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码

    /**
     * 五个标志用于判断图片是否已经上传
     * 对应的五个图片
     */
    boolean idFrontUploaded = false;
    /**
     * Every flag starts false and is set to true only in mHandler once the server confirms that
     * slot's upload; the submit button needs all five.
     */
    boolean idBackUploaded = false;
    boolean licenseFrontUploaded = false;
    boolean licenseCopyFrontUploaded = false;
    boolean licenseCopyBackUploaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Calls super first, then builds the whole screen in initView.
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Order matters: setContentView must inflate the layout before ButterKnife.bind can find the
     * views, and bind must run before tabTv is used, or tabTv is still null.
     */
    protected void initView() {
        setContentView(R.layout.activity_validation);
        title = getIntent().getStringExtra("aaaa");
        ButterKnife.bind(this);
        tabTv.setText(title);
    }

    /**
     * Single click entry point for the back arrow, the five slot rows and the submit button; each
     * row opens the photo popup with its own listener, so the popup's buttons later start requests
     * carrying that slot's codes.
     */
    @OnClick({R.id.iv_get_back, R.id.validation_rl1, R.id.validation_rl2, R.id.validation_rl3, R.id.validation_rl4, R.id.validation_rl5, R.id.validation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_back:
                // The back arrow just closes this screen.
                finish();
                break;
            case R.id.validation_rl1:
                show(onClickListener);
                break;
            case R.id.validation_rl2:
                show(onClickListener1);
                break;
            case R.id.validation_rl3:
                show(onClickListener2);
                break;
            case R.id.validation_rl4:
                show(onClickListener3);
                break;
            case R.id.validation_rl5:
                show(onClickListener4);
                break;
            case R.id.validation_btn:
                // Submit goes ahead only when all five slots have a server-confirmed upload;
                // otherwise a toast asks the user to upload the photos first.
                if (idFrontUploaded && idBackUploaded && licenseFrontUploaded && licenseCopyFrontUploaded && licenseCopyBackUploaded) {
                    startActivity(new Intent(ValidationActivity.this, CarInsuranceActivity.class));
                    // Finishing after starting the next screen means Back from
                    // CarInsuranceActivity does not return here.
                    finish();
                } else {
                    ToastUtil.show_short(this, "请先上传照片");
                }
                break;
        }
    }

    /**
     * Replaced by show on each row tap; the slot listeners dismiss whichever popup is current
     * after starting the pick or capture.
     */
    private TakePhotoPopWin takePhotoPopWin;

    /**
     * Request code for the combined camera and storage permission request;
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    /**
     * Remembers which slot's camera code was wanted when permission had to be requested first,
     * because the permission callback has no other way to know the slot; it defaults to slot 1's
     * code.
     */
    private int pendingCameraRequestCode = REQUEST_ORIGINAL;

    /**
     * Popup listener for slot 1: pup_btn_photo starts a gallery pick with CODE_GALLERY_REQUEST and
     * pup_btn_c a camera capture with REQUEST_ORIGINAL; clicks on any other id are ignored and
     * leave the popup open.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pup_btn_photo:
                    choseHeadImageFromGallery(CODE_GALLERY_REQUEST);
                    // Dismissal does not wait for the pick; the chosen image arrives later through
                    // onActivityResult.
                    takePhotoPopWin.dismiss();
                    break;
                case R.id.pup_btn_c:
                    choseHeadImageFromCameraCapture(REQUEST_ORIGINAL);
                    takePhotoPopWin.dismiss();
                    break;
            }
        }
    };
    /**
     * Slot 2 listener: gallery with CODE_GALLERY_REQUEST1, camera with 2222, both of which
     * onActivityResult sends to loginID2.
     */
    private View.OnClickListener onClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pup_btn_photo:
                    choseHeadImageFromGallery(CODE_GALLERY_REQUEST1);
                    takePhotoPopWin.dismiss();
                    break;
                case R.id.pup_btn_c:
                    choseHeadImageFromCameraCapture(2222);
                    takePhotoPopWin.dismiss();
                    break;
            }
        }
    };
    /**
     * Slot 3 listener: CODE_GALLERY_REQUEST2 or 3333, both ending in loginCarID.
     */
    private View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pup_btn_photo:
                    choseHeadImageFromGallery(CODE_GALLERY_REQUEST2);
                    takePhotoPopWin.dismiss();
                    break;
                case R.id.pup_btn_c:
                    choseHeadImageFromCameraCapture(3333);
                    takePhotoPopWin.dismiss();
                    break;
            }
        }
    };
    /**
     * Slot 4 listener: CODE_GALLERY_REQUEST3 or 4444, both ending in loginCarID1.
     */
    private View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pup_btn_photo:
                    choseHeadImageFromGallery(CODE_GALLERY_REQUEST3);
                    takePhotoPopWin.dismiss();
                    break;
                case R.id.pup_btn_c:
                    choseHeadImageFromCameraCapture(4444);
                    takePhotoPopWin.dismiss();
                    break;
            }
        }
    };
    /**
     * Slot 5 listener: CODE_GALLERY_REQUEST4 or 5555, both ending in loginCarID2.
     */
    private View.OnClickListener onClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pup_btn_photo:
                    choseHeadImageFromGallery(CODE_GALLERY_REQUEST4);
                    takePhotoPopWin.dismiss();
                    break;
                case R.id.pup_btn_c:
                    choseHeadImageFromCameraCapture(5555);
                    takePhotoPopWin.dismiss();
                    break;
            }
        }
    };

    /**
     * Creates a new popup bound to the given slot listener on every call and centres it over the
     * main_view layout.
     */
    private void show(View.OnClickListener onClickListener) {
        takePhotoPopWin = new TakePhotoPopWin(this, onClickListener);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.main_view), Gravity.CENTER, 0, 0);
    }

    private void choseHeadImageFromGallery(int requestCode) {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, requestCode);
    }

    /**
     * Needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing, it requests both and
     * stores requestCode in pendingCameraRequestCode, and the capture then starts from
     * onRequestPermissionsResult instead of here. With both granted, it starts the system capture
     * directly.
     */
    private void choseHeadImageFromCameraCapture(int requestCode) {
        if (ContextCompat.checkSelfPermission(ValidationActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ValidationActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // True when camera access was denied before, so the toast tells the user they already
            // refused once; the permission request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(ValidationActivity.this,
                    Manifest.permission.CAMERA)) {
                ToastUtil.show_long(ValidationActivity.this, "您已经拒绝过一次");
            }
            pendingCameraRequestCode = requestCode;
            ActivityCompat.requestPermissions(ValidationActivity.this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);//请求权限

        } else {
            // The direct capture runs only when external storage is mounted; otherwise a toast
            // asks for an SD card and nothing is started.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // No EXTRA_OUTPUT is set, so the camera app returns a small thumbnail Bitmap in
                // the "data" extra, which is what the camera cases in onActivityResult fall back
                // to.
                Intent getImageByCamera = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, requestCode);
            } else {
                Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Camera photo for slot 1, kept so mHandler can show it from memory instead of loading the
     * server copy; only the REQUEST_ORIGINAL case sets it and mHandler clears it after use, so a
     * gallery upload on its own leaves it null and displays through Glide.
     */
    private Bitmap idcar1 = null;

    /**
     * Uploads slot 1's Base64 image: it wraps the image as {"id": img}, posts that JSON string as
     * the form parameter "param" and reads the reply. A result of 1 with hasUpload true sends
     * message what 0 carrying pichAddress to mHandler. hasUpload false shows an upload-failed
     * toast, and any other result shows the server's "message" text.
     */
    private void loginID1(final String img) {

        try {
            JSONObject js = new JSONObject();
            js.put("id", img);
            PostRequest pr = OkGo
                    .post("http://img.shop.example/shop/web/homePageWeb/uploadImg.action")
                    .params("param", js.toString());

            // execute is asynchronous, so this method returns before the reply; the slot keeps its
            // progress layout until the callback or mHandler changes it.
            pr.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String s1;
                    try {
                        // The body is parsed twice, first as a JSONObject to read result and then
                        // by Gson into UpImage for the obj fields.
                        s1 = response.body().toString();
                        JSONObject js = new JSONObject(s1);
                        int result = js.getInt("result");
                        if (result == 1) {

                            Gson gson = new Gson();
                            UpImage upImage = gson.fromJson(s1, UpImage.class);
                            UpImage.ObjBean obj = upImage.getObj();

                            String pichAddress = obj.getPichAddress();
                            // A result of 1 alone is not taken as success; obj's hasUpload must
                            // also be true before the slot is marked uploaded.
                            boolean hasUpload = obj.isHasUpload();
                            if (!hasUpload) {
                                ToastUtil.show_long(getApplicationContext(), "图片上传失败,请重新上传");
                            } else {
                                Message message = Message.obtain();
                                // The what value 0 selects mHandler's slot 1 case; each upload
                                // method uses its own value from 0 to 4, which is the only link to
                                // its slot there.
                                message.what = 0;
                                message.obj = pichAddress;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            String mesage = js.getString("message");
                            ToastUtil.show_long(getApplicationContext(), mesage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pb1.setVisibility(View.GONE);
                        tv1.setVisibility(View.VISIBLE);
                        ToastUtil.show_long(getApplicationContext(), "图片上传失败,请重新上传");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Bitmap idcar2 = null;

    /**
     * Same upload as loginID1 for slot 2, except that success posts what 1 and a malformed reply
     * is only logged.
     */
    private void loginID2(final String img) {
        try {
            JSONObject js = new JSONObject();
            js.put("id", img);
            PostRequest pr = OkGo
                    .post("http://img.shop.example/shop/web/homePageWeb/uploadImg.action")
                    .params("param", js.toString());

            pr.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String s1;
                    try {
                        s1 = response.body().toString();
                        JSONObject js = new JSONObject(s1);
                        int result = js.getInt("result");
                        if (result == 1) {

                            Gson gson = new Gson();
                            UpImage upImage = gson.fromJson(s1, UpImage.class);
                            UpImage.ObjBean obj = upImage.getObj();

                            String pichAddress = obj.getPichAddress();
                            boolean hasUpload = obj.isHasUpload();
                            if (!hasUpload) {
                                ToastUtil.show_long(getApplicationContext(), "图片上传失败,请重新上传");
                            } else {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = pichAddress;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            String mesage = js.getString("message");
                            ToastUtil.show_long(getApplicationContext(), mesage);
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

    private Bitmap idcar3 = null;

    /**
     * Slot 3 upload; success posts what 2 to mHandler, and a malformed reply is only logged.
     */
    private void loginCarID(final String img) {
        try {
            JSONObject js = new JSONObject();
            js.put("id", img);
            PostRequest pr = OkGo
                    .post("http://img.shop.example/shop/web/homePageWeb/uploadImg.action")
                    .params("param", js.toString());

            pr.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String s1;
                    try {
                        s1 = response.body().toString();
                        JSONObject js = new JSONObject(s1);
                        int result = js.getInt("result");
                        if (result == 1) {

                            Gson gson = new Gson();
                            UpImage upImage = gson.fromJson(s1, UpImage.class);
                            UpImage.ObjBean obj = upImage.getObj();

                            String pichAddress = obj.getPichAddress();
                            boolean hasUpload = obj.isHasUpload();
                            if (!hasUpload) {
                                ToastUtil.show_long(getApplicationContext(), "图片上传失败,请重新上传");
                            } else {
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = pichAddress;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            String mesage = js.getString("message");
                            ToastUtil.show_long(getApplicationContext(), mesage);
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

    private Bitmap idcar4 = null;

    /**
     * Slot 4 upload; success posts what 3 to mHandler.
     */
    private void loginCarID1(final String img) {
        try {
            JSONObject js = new JSONObject();
            js.put("id", img);
            PostRequest pr = OkGo
                    .post("http://img.shop.example/shop/web/homePageWeb/uploadImg.action")
                    .params("param", js.toString());

            pr.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String s1;
                    try {
                        s1 = response.body().toString();
                        JSONObject js = new JSONObject(s1);
                        int result = js.getInt("result");
                        if (result == 1) {

                            Gson gson = new Gson();
                            UpImage upImage = gson.fromJson(s1, UpImage.class);
                            UpImage.ObjBean obj = upImage.getObj();

                            String pichAddress = obj.getPichAddress();
                            boolean hasUpload = obj.isHasUpload();
                            if (!hasUpload) {
                                ToastUtil.show_long(getApplicationContext(), "图片上传失败,请重新上传");
                            } else {
                                Message message = Message.obtain();
                                message.what = 3;
                                message.obj = pichAddress;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            String mesage = js.getString("message");
                            ToastUtil.show_long(getApplicationContext(), mesage);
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

    private Bitmap idcar5 = null;
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses that thread's Looper and handleMessage may touch views. Each case stores the returned
     * path under its own SPUtils key, shows the image, hides the progress layout, sets the slot's
     * uploaded flag and clears the slot's camera Bitmap.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    final String idFrontPic = (String) msg.obj;
                    // Saved under "IdCar"; the other slots use "IdCars", "CarId", "CarIds" and
                    // "CarIdss", so each stored path is tied to its slot by key.
                    SPUtils.put(MyApplication.getContext(), "IdCar", idFrontPic);
                    // A camera photo is shown straight from memory; otherwise the image is loaded
                    // from the server path with Glide, showing R.drawable.run until it arrives.
                    if (idcar1 != null) {
                        iv1.setImageBitmap(idcar1);
                    } else {
                        // The new thread only posts the Glide call back with runOnUiThread, so the
                        // load request itself is made on the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide
                                                .with(ValidationActivity.this)
                                                .load(new QiNiuImage("http://img.shop.example/shop" + idFrontPic))
                                                .placeholder(R.drawable.run)
                                                .into(iv1);
                                    }
                                });
                            }
                        }.start();
                    }
                    ToastUtil.show_long(ValidationActivity.this, "身份证正面照上传成功");
                    // On success the progress layout is hidden and the image shown; tv1 stays
                    // hidden from when the upload began.
                    pb1.setVisibility(View.GONE);
                    iv1.setVisibility(View.VISIBLE);
                    idFrontUploaded = true;
                    // Clearing the Bitmap means a later upload for this slot without a new camera
                    // photo shows the server image rather than this earlier capture.
                    idcar1 = null;
                    break;

                case 1:
                    // Slot 2, reached by what 1 from loginID2: the same steps with key "IdCars",
                    // iv2, pb2, idBackUploaded and idcar2.
                    final String idBackPic = (String) msg.obj;
                    SPUtils.put(MyApplication.getContext(), "IdCars", idBackPic);
                    if (idcar2 != null) {
                        iv2.setImageBitmap(idcar2);
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide
                                                .with(ValidationActivity.this)
                                                .load(new QiNiuImage("http://img.shop.example/shop" + idBackPic))
                                                .placeholder(R.drawable.run)
                                                .into(iv2);
                                    }
                                });
                            }
                        }.start();
                    }
                    ToastUtil.show_long(ValidationActivity.this, "身份证反面照上传成功");
                    pb2.setVisibility(View.GONE);
                    iv2.setVisibility(View.VISIBLE);
                    idBackUploaded = true;
                    idcar2 = null;
                    break;

                case 2:
                    // Slot 3, reached by what 2 from loginCarID: the same steps with key "CarId",
                    // iv3, pb3, licenseFrontUploaded and idcar3.
                    final String licenseFrontPic = (String) msg.obj;

                    SPUtils.put(MyApplication.getContext(), "CarId", licenseFrontPic);
                    if (idcar3 != null) {
                        iv3.setImageBitmap(idcar3);
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide
                                                .with(ValidationActivity.this)
                                                .load(new QiNiuImage("http://img.shop.example/shop" + licenseFrontPic))
                                                .placeholder(R.drawable.run)
                                                .into(iv3);
                                    }
                                });
                            }
                        }.start();

                    }
                    ToastUtil.show_long(ValidationActivity.this, "行驶证正本照上传成功");
                    pb3.setVisibility(View.GONE);
                    iv3.setVisibility(View.VISIBLE);
                    licenseFrontUploaded = true;
                    idcar3 = null;
                    break;

                case 3:
                    // Slot 4, reached by what 3 from loginCarID1: the same steps with key
                    // "CarIds", iv4, pb4, licenseCopyFrontUploaded and idcar4.
                    final String licenseCopyFrontPic = (String) msg.obj;
                    SPUtils.put(MyApplication.getContext(), "CarIds", licenseCopyFrontPic);
                    if (idcar4 != null) {
                        iv4.setImageBitmap(idcar4);
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide
                                                .with(ValidationActivity.this)
                                                .load(new QiNiuImage("http://img.shop.example/shop" + licenseCopyFrontPic))
                                                .placeholder(R.drawable.run)
                                                .into(iv4);
                                    }
                                });
                            }
                        }.start();

                    }
                    ToastUtil.show_long(ValidationActivity.this, "行驶证副页正面照上传成功");
                    pb4.setVisibility(View.GONE);
                    iv4.setVisibility(View.VISIBLE);
                    licenseCopyFrontUploaded = true;
                    idcar4 = null;
                    break;

                case 4:
                    // Slot 5, reached by what 4 from loginCarID2: the same steps with key
                    // "CarIdss", iv5, pb5, licenseCopyBackUploaded and idcar5.
                    final String licenseCopyBackPic = (String) msg.obj;
                    SPUtils.put(MyApplication.getContext(), "CarIdss", licenseCopyBackPic);
                    if (idcar5 != null) {
                        iv5.setImageBitmap(idcar5);
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide
                                                .with(ValidationActivity.this)
                                                .load(new QiNiuImage("http://img.shop.example/shop" + licenseCopyBackPic))
                                                .placeholder(R.drawable.run)
                                                .into(iv5);
                                    }
                                });
                            }
                        }.start();

                    }
                    ToastUtil.show_long(ValidationActivity.this, "行驶证副页反面照上传成功");
                    pb5.setVisibility(View.GONE);
                    iv5.setVisibility(View.VISIBLE);
                    licenseCopyBackUploaded = true;
                    idcar5 = null;
                    break;
            }
        }
    };

    /**
     * Routes each result by request code. A cancelled result, whatever the code, only shows a
     * cancel toast and skips super. Otherwise the gallery codes decode data.getData() through the
     * content resolver, and the camera codes take a Bitmap from the returned URI's file path or
     * from the "data" thumbnail. Both then compress with Tiny, Base64-encode and hand off to the
     * slot's upload method, switching the slot to its progress layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
        } else {
            switch (requestCode) {
                // Request code 103 only shows a toast asking the user to check the camera
                // permission.
                case 103:
                    Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                    break;

                // Example: a pick for slot 1 arrives with 0xa0 (160). The URI is decoded to a
                // Bitmap, compressed, encoded and sent by loginID1, and its success message with
                // what 0 makes mHandler show iv1 and set idFrontUploaded.
                case CODE_GALLERY_REQUEST:
                    Uri uri = data.getData();
                    Bitmap bitmap = decodeUriAsBitmap(uri);
                    Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
                    // Tiny compresses with default BitmapCompressOptions and reports through the
                    // callback; a failed or null result hides pb1, shows tv1 again and shows an
                    // image-not-found toast without uploading.
                    Tiny.getInstance().source(bitmap).asBitmap().withOptions(options).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            if (!isSuccess || bitmap == null) {
                                pb1.setVisibility(View.GONE);
                                tv1.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginID1(imgBase64);
                        }
                    });
                    // Set once compression has been requested: the slot's image and text are
                    // hidden and its progress layout shown until mHandler or a failure path
                    // changes them.
                    iv1.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    pb1.setVisibility(View.VISIBLE);
                    break;
                // Slot 2 gallery pick: the same steps with pb2 and tv2, uploading through
                // loginID2.
                case CODE_GALLERY_REQUEST1:
                    Uri uris = data.getData();
                    Bitmap bitmaps = decodeUriAsBitmap(uris);
                    Tiny.BitmapCompressOptions optionss = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(bitmaps).asBitmap().withOptions(optionss).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            if (!isSuccess || bitmap == null) {
                                pb2.setVisibility(View.GONE);
                                tv2.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginID2(imgBase64);
                        }
                    });
                    iv2.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    pb2.setVisibility(View.VISIBLE);
                    break;
                // Slot 3 gallery pick: the same steps with pb3 and tv3, uploading through
                // loginCarID.
                case CODE_GALLERY_REQUEST2:
                    Uri uri1 = data.getData();
                    Bitmap bitmapss = decodeUriAsBitmap(uri1);
                    Tiny.BitmapCompressOptions optionsss = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(bitmapss).asBitmap().withOptions(optionsss).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            if (!isSuccess || bitmap == null) {
                                pb3.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginCarID(imgBase64);
                        }
                    });
                    iv3.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    pb3.setVisibility(View.VISIBLE);
                    break;
                // Slot 4 gallery pick: the same steps with pb4 and tv4, uploading through
                // loginCarID1.
                case CODE_GALLERY_REQUEST3:
                    Uri uri2 = data.getData();
                    Bitmap bitmapsss = decodeUriAsBitmap(uri2);
                    Tiny.BitmapCompressOptions optionssss = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(bitmapsss).asBitmap().withOptions(optionssss).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            if (!isSuccess || bitmap == null) {
                                pb4.setVisibility(View.GONE);
                                tv4.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginCarID1(imgBase64);
                        }
                    });
                    iv4.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    pb4.setVisibility(View.VISIBLE);
                    break;
                // Slot 5 gallery pick: the same steps with pb5 and tv5, uploading through
                // loginCarID2.
                case CODE_GALLERY_REQUEST4:
                    Uri uri3 = data.getData();
                    Bitmap bitmapssss = decodeUriAsBitmap(uri3);
                    Tiny.BitmapCompressOptions optionsssss = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(bitmapssss).asBitmap().withOptions(optionsssss).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            if (!isSuccess || bitmap == null) {
                                pb5.setVisibility(View.GONE);
                                tv5.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginCarID2(imgBase64);
                        }
                    });
                    iv5.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    pb5.setVisibility(View.VISIBLE);
                    break;

                // Slot 1 camera result, reached both from the direct capture and from
                // CameraActivity started after a permission grant; with neither a URI nor extras
                // there is nothing to read, and the slot is left unchanged.
                case REQUEST_ORIGINAL:
                    if (data.getData() == null && data.getExtras() == null) {
                        break;
                    }
                    Bitmap photo = null;
                    Uri uris1 = data.getData();
                    if (uris1 != null) {
                        // A returned URI is read as a plain file path; when that gives no Bitmap,
                        // the "data" extra is tried instead.
                        photo = BitmapFactory.decodeFile(uris1.getPath()); // 拿到图片
                    }
                    if (photo == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The cast relies on a Bitmap stored under "data", which is how
                            // ACTION_IMAGE_CAPTURE returns its thumbnail when no output file is
                            // given.
                            photo = (Bitmap) bundle.get("data");
                        } else {
                            Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //对Bitmap进行压缩处理
                    idcar1 = photo;
                    // The uncompressed photo is kept in idcar1 so mHandler can display it once the
                    // upload is confirmed; only the compressed copy is encoded and sent.
                    Tiny.BitmapCompressOptions options1 = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(photo).asBitmap().withOptions(options1).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginID1(imgBase64);
                        }
                    });
                    iv1.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    pb1.setVisibility(View.VISIBLE);
                    break;
                // Slot 2 camera result for 2222: the same steps, keeping the photo in idcar2 and
                // uploading through loginID2.
                case 2222:
                    if (data.getData() == null && data.getExtras() == null) {
                        break;
                    }
                    Bitmap photos = null;
                    Uri uris2 = data.getData();
                    if (uris2 != null) {
                        photos = BitmapFactory.decodeFile(uris2.getPath()); // 拿到图片
                    }
                    if (photos == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            photos = (Bitmap) bundle.get("data");
                        } else {
                            Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //对Bitmap进行压缩处理
                    idcar2 = photos;
                    Tiny.BitmapCompressOptions options2 = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(photos).asBitmap().withOptions(options2).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginID2(imgBase64);
                        }
                    });
                    iv2.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    pb2.setVisibility(View.VISIBLE);
                    break;
                // Slot 3 camera result for 3333: keeps the photo in idcar3 and uploads through
                // loginCarID.
                case 3333:
                    if (data.getData() == null && data.getExtras() == null) {
                        break;
                    }
                    Bitmap photosss = null;
                    Uri uris3 = data.getData();
                    if (uris3 != null) {
                        photosss = BitmapFactory.decodeFile(uris3.getPath()); // 拿到图片
                    }
                    if (photosss == null) {
                        Bundle bundles = data.getExtras();
                        if (bundles != null) {
                            photosss = (Bitmap) bundles.get("data");
                        } else {
                            Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //对Bitmap进行压缩处理
                    idcar3 = photosss;
                    Tiny.BitmapCompressOptions options3 = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(photosss).asBitmap().withOptions(options3).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginCarID(imgBase64);
                        }
                    });
                    iv3.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    pb3.setVisibility(View.VISIBLE);
                    break;
                // Slot 4 camera result for 4444: keeps the photo in idcar4 and uploads through
                // loginCarID1.
                case 4444:
                    if (data.getData() == null && data.getExtras() == null) {
                        break;
                    }
                    Bitmap photosssss = null;
                    Uri uris4 = data.getData();
                    if (uris4 != null) {
                        photosssss = BitmapFactory.decodeFile(uris4.getPath()); // 拿到图片
                    }
                    if (photosssss == null) {
                        Bundle bundles = data.getExtras();
                        if (bundles != null) {
                            photosssss = (Bitmap) bundles.get("data");
                        } else {
                            Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //对Bitmap进行压缩处理
                    idcar4 = photosssss;
                    Tiny.BitmapCompressOptions options4 = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(photosssss).asBitmap().withOptions(options4).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginCarID1(imgBase64);
                        }
                    });
                    iv4.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    pb4.setVisibility(View.VISIBLE);
                    break;
                // Slot 5 camera result for 5555: keeps the photo in idcar5 and uploads through
                // loginCarID2.
                case 5555:
                    if (data.getData() == null && data.getExtras() == null) {
                        break;
                    }
                    Bitmap photossssss = null;
                    Uri uris5 = data.getData();
                    if (uris5 != null) {
                        photossssss = BitmapFactory.decodeFile(uris5.getPath()); // 拿到图片
                    }
                    if (photossssss == null) {
                        Bundle bundles = data.getExtras();
                        if (bundles != null) {
                            photossssss = (Bitmap) bundles.get("data");
                        } else {
                            Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                    //对Bitmap进行压缩处理
                    idcar5 = photossssss;
                    Tiny.BitmapCompressOptions options5 = new Tiny.BitmapCompressOptions();
                    Tiny.getInstance().source(photossssss).asBitmap().withOptions(options5).compress(new BitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap) {
                            String imgBase64 = BitmapUtil.bitmapToBase64(bitmap);
                            loginCarID2(imgBase64);
                        }
                    });
                    iv5.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    pb5.setVisibility(View.VISIBLE);
                    break;
            }
            // super is reached only for results that were not cancelled.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Slot 5 upload; success posts what 4, matching mHandler's last case, and a malformed reply is
     * only logged.
     */
    private void loginCarID2(final String img) {
        try {
            JSONObject js = new JSONObject();
            js.put("id", img);
            PostRequest pr = OkGo
                    .post("http://img.shop.example/shop/web/homePageWeb/uploadImg.action")
                    .params("param", js.toString());

            pr.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String s1;
                    try {
                        s1 = response.body().toString();
                        JSONObject js = new JSONObject(s1);
                        int result = js.getInt("result");
                        if (result == 1) {

                            Gson gson = new Gson();
                            UpImage upImage = gson.fromJson(s1, UpImage.class);
                            UpImage.ObjBean obj = upImage.getObj();

                            String pichAddress = obj.getPichAddress();
                            boolean hasUpload = obj.isHasUpload();
                            if (!hasUpload) {
                                ToastUtil.show_long(getApplicationContext(), "图片上传失败,请重新上传");
                            } else {
                                Message message = Message.obtain();
                                message.what = 4;
                                message.obj = pichAddress;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            String mesage = js.getString("message");
                            ToastUtil.show_long(getApplicationContext(), mesage);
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

    /**
     * Only forwards to super; Android calls this just for configuration changes the activity
     * declares it handles, and other changes recreate the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Completes a camera request that had to wait for permission. The results follow the order
     * requested in choseHeadImageFromCameraCapture: index 0 is CAMERA and index 1 is
     * READ_EXTERNAL_STORAGE. size counts the denials, and a single denial shows a toast pointing
     * to the permission settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) { // 请求码
            int size = 0;
            if (grantResults.length >= 1) {
                int writeResult = grantResults[1]; // 读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                if (!writeGranted) {
                    size++;
                }
                int cameraPermissionResult = grantResults[0]; // 拍照权限
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }

                // With both granted, the capture goes through CameraActivity using the remembered
                // slot code, so the result lands in that slot's camera case; for example, slot 3
                // stored 3333, which ends in loginCarID.
                if (size == 0) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, pendingCameraRequestCode);
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens the URI through the ContentResolver and decodes the full image. It returns null when
     * the URI cannot be opened or the data is not a decodable image, and the stream is closed in
     * finally on every path, including the early return.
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
}
