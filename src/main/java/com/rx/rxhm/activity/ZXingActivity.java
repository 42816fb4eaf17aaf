/*
 * Scans QR codes from the camera through a ZBarView, or decodes one from a picked album image, and
 * routes the decoded text by its first character. The "type" extra selects the rules for camera
 * scans. In "sj" mode, codes starting with '(' or ')' post an umbrella borrow or return order to
 * the server. In "yh" mode, '@', '#', '$', '%', '&' and '*' open shop or store screens, and text
 * containing "http" opens either registration with a Base64-decoded inviter phone or a web view.
 * The camera is started in onStart, stopped in onStop and released in onDestroy. After a scan is
 * handled, startSpot is called again unless a server request is still pending, which re-arms
 * itself on failure.
 */
package com.rx.rxhm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.urls.Constant;
import com.rx.rxhm.utils.L;
import com.rx.rxhm.utils.RegexpUtils;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.StringUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the scanner's result delegate, the EasyPermissions callback receiver, and the click
 * listener for the back, album and flashlight buttons.
 */
public class ZXingActivity extends Activity implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks, View.OnClickListener {
    private ZBarView mQRCodeView;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    /**
     * Holds the first four characters of an album-decoded result; it is null when the result has
     * four or fewer characters. Only onActivityResult uses it.
     */
    private String resultPrefix;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout albumButton;
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private int IMAGE_PICKER = 10086;
    private LinearLayout flashlightButton;
    /**
     * true means the next press of the flashlight button turns the light on; each press flips it.
     */
    boolean flashlightOn = true;
    private String type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        mQRCodeView = (ZBarView) findViewById(R.id.zxingview);
        backButton = (ImageView) findViewById(R.id.iv_get_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        albumButton = (LinearLayout) findViewById(R.id.zx_xc);
        flashlightButton = (LinearLayout) findViewById(R.id.zx_kg);
        titleView.setText("扫一扫");
        backButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
        mQRCodeView.startSpot();
        mQRCodeView.setDelegate(this);
        mQRCodeView.showScanRect();

        // The launching intent must carry "type", because a switch on a null String throws
        // NullPointerException. Values other than "sj" or "yh" leave the album button as the
        // layout defines it.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "sj":

                // INVISIBLE keeps the button's space in the layout, and the hidden button receives
                // no clicks, so the album path cannot start in "sj" mode.
                albumButton.setVisibility(View.INVISIBLE);
                break;
            case "yh":
                albumButton.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera is restarted every time the screen becomes visible, which pairs with
        // stopCamera in onStop. The permission check runs after the restart.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
        requestCodeQRCodePermissions();

    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stops the activity.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration signals each decoded result, from the camera or from an album image.
        vibrator.vibrate(200);
    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks only for permissions that are missing; when both are already held, nothing is
        // shown.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        vibrate();
        // The worker thread immediately posts back to the UI thread, so all routing and every
        // startActivity call below run on the main thread.
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Purely numeric results skip all routing and fall through to startSpot.
                        if (!StringUtils.isNumeric(result)) {
                            char c = result.charAt(0);


                            switch (type) {
                                case "sj":
                                    // Borrow code: "(ABC" sends "ABC". The return skips startSpot,
                                    // so scanning stays paused until the server callback re-arms
                                    // it or the success dialog closes the screen.
                                    if (c == '(') {
                                        confirmOutUmbrellaOrder(result.substring(1));
                                        return;

                                    } else if (c == ')') {
                                        // Return code of the form ")qr)count": ")U12)3" splits
                                        // into ["", "U12", "3"], so ewm is "U12" and count is "3".
                                        // The text needs at least two ')' separators for str[2] to
                                        // exist.
                                        String[] str = result.split("\\)");

                                        String ewm = str[1];
                                        String count = str[2];

                                        confirmInUmbrellaOrder(ewm, count);
                                        return;

                                    }
                                    // Any other "sj" code is ignored, and the scanner is re-armed
                                    // below.
                                    break;


                                case "yh":
                                    // The shop detail screen opens without finishing, so the
                                    // scanner stays in the back stack and is re-armed below.
                                    if (c == '@') {
                                        String shopId = result.substring(1);
                                        Intent intent = new Intent(ZXingActivity.this, MapShopDetail2Activity.class);
                                        intent.putExtra("shopId", shopId);
                                        startActivity(intent);
                                    } else if (c == '#') {
                                        // Shop codes for '#', '$' and '%' open their screens and
                                        // close the scanner.
                                        String shopId = result.substring(1);
                                        Intent intent = new Intent(ZXingActivity.this, OffLineShop2Activity.class);
                                        intent.putExtra("shopId", shopId);
                                        startActivity(intent);
                                        finish();
                                    } else if (c == '$') {
                                        String shopId = result.substring(1);
                                        Intent intent = new Intent(ZXingActivity.this, OffLineShopMoney2Activity.class);
                                        intent.putExtra("shopId", shopId);
                                        startActivity(intent);
                                        finish();
                                    } else if (c == '%') {
                                        String storeId = result.substring(1);
                                        Intent intent = new Intent(ZXingActivity.this, OfflineStoreActivity.class);
                                        intent.putExtra("storeId", storeId);
                                        startActivity(intent);
                                        finish();
                                    } else if (result.contains("http")) {
                                        if (result.contains("/signup/?name=")) {
                                            // 邀请链接：截掉前缀后是 Base64 编码的邀请人手机号
                                            String sp = "";
                                            if (result.contains("http://api.qr.example") || result.contains("http://app.qr.example")) {
                                                sp = result.substring(35);
                                            } else if (result.contains(Constant.WXPAYS)) {
                                                sp = result.substring(36);
                                            }
                                            byte[] mobile = Base64.decode(sp, Base64.DEFAULT);
                                            String phone = new String(mobile);
                                            // Only a decoded number that passes the mobile-number
                                            // check opens registration with the phone prefilled;
                                            // otherwise a toast is shown and scanning resumes.
                                            if (RegexpUtils.isMobileNO(phone)) {
                                                Intent intent = new Intent(ZXingActivity.this, RegisterActivity.class);
                                                intent.putExtra("phone", phone);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtil.show_long(MyApplication.getContext(), "邀请人号码不是手机号码");

                                            }

                                        } else {
                                            // Other links open in the web view and the scanner
                                            // stays open.
                                            Intent intent = new Intent(ZXingActivity.this, WebActivity.class);
                                            intent.putExtra("url", result);
                                            startActivity(intent);
                                        }
                                    } else if (c == '&') {


                                        // A stored boolean under "AAAAA" (default false) gates the
                                        // store payment screen. When it is false, a login prompt
                                        // and the login screen are shown instead, and the scanner
                                        // stays open.
                                        boolean islong = (boolean) SPUtils.get(ZXingActivity.this.getApplicationContext(), "AAAAA", false);
                                        if (islong) {
                                            String shopId = result.substring(1);
                                            Intent intent = new Intent(ZXingActivity.this, OfflineShopPayActivity.class);
                                            intent.putExtra("tag", "store");
                                            intent.putExtra("shopId", shopId);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            ToastUtil.show_short(ZXingActivity.this.getApplicationContext(), "请先登入");
                                            startActivity(new Intent(ZXingActivity.this, LoginActivity.class));

                                        }
                                    } else if (c == '*') {
                                        String storeId = result.substring(1);
                                        Intent intent = new Intent(ZXingActivity.this, MapStoreDetailActivity.class);
                                        intent.putExtra("storeId", storeId);
                                        startActivity(intent);
                                        finish();
                                    }
                                    break;
                            }

                        }
                        // Re-arms recognition after every path that does not return early,
                        // including paths that have just started another activity.
                        mQRCodeView.startSpot();


                    }
                });
            }
        }.start();


    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.show_long(MyApplication.getContext(), "打开相机出错");

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions fire the callbacks above and the
        // @AfterPermissionGranted rerun.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_back:
                // finish() only schedules the close, so closeFlashlight still runs and the light
                // is turned off when leaving.
                this.finish();
                mQRCodeView.closeFlashlight();
                break;
            case R.id.zx_xc:
                // The picker is limited to one image, because onActivityResult reads only the
                // first item.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent i = new Intent(MyApplication.getContext(), ImageGridActivity.class);
                startActivityForResult(i, IMAGE_PICKER);
                break;
            case R.id.zx_kg:
                // Both branches flip the flag. Starting from true, a press opens the light and
                // sets false; the next press closes it and sets true.
                if (flashlightOn) {
                    mQRCodeView.openFlashlight();
                    flashlightOn = flashlightOn ? false : true;
                } else {
                    mQRCodeView.closeFlashlight();
                    flashlightOn = flashlightOn ? false : true;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again whenever any child activity returns, whatever its result.
        mQRCodeView.showScanRect();
        // Only a picker result carrying items for this request code is handled; other results are
        // ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                final String path = images.get(0).path;

                // File decoding runs off the main thread; onPostExecute then routes on the UI
                // thread.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        return QRCodeDecoder.syncDecodeQRCode(path);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        vibrate();
                        // A null or empty decode result means no QR code was found in the image.
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(ZXingActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!StringUtils.isNumeric(result)) {
                                char c = result.charAt(0);

                                resultPrefix = null;
                                if (result.length() > 4) {
                                    resultPrefix = result.substring(0, 4);
                                }
                                if (c == '@') {
                                    String shopId = result.substring(1);
                                    Intent intent = new Intent(ZXingActivity.this, MapShopDetail2Activity.class);
                                    intent.putExtra("shopId", shopId);
                                    startActivity(intent);
                                } else if (c == '#') {
                                    String shopId = result.substring(1);
                                    Intent intent = new Intent(ZXingActivity.this, OffLineShop2Activity.class);
                                    intent.putExtra("shopId", shopId);
                                    startActivity(intent);
                                    finish();
                                } else if (c == '$') {
                                    String shopId = result.substring(1);
                                    Intent intent = new Intent(ZXingActivity.this, OffLineShopMoney2Activity.class);
                                    intent.putExtra("shopId", shopId);
                                    startActivity(intent);
                                    finish();
                                } else if (c == '%') {
                                    String storeId = result.substring(1);
                                    Intent intent = new Intent(ZXingActivity.this, OfflineStoreActivity.class);
                                    intent.putExtra("storeId", storeId);
                                    startActivity(intent);
                                    finish();
                                } else if ("http".equals(resultPrefix)) {
                                    if (resultPrefix.equals("http")) {
                                        // Only the app host is recognised here, with the same
                                        // 35-character offset as for camera scans.
                                        if (result.contains("http://app.qr.example/signup/?name=")) {
                                            String sp = result.substring(35);
                                            byte[] mobile = Base64.decode(sp.getBytes(), Base64.DEFAULT);
                                            String phone = new String(mobile);
                                            if (RegexpUtils.isMobileNO(phone)) {
                                                Intent intent = new Intent(ZXingActivity.this, RegisterActivity.class);
                                                intent.putExtra("phone", phone);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtil.show_long(MyApplication.getContext(), "邀请人号码不是手机号码");

                                            }

                                        } else {
                                            Intent intent = new Intent(ZXingActivity.this, WebActivity.class);
                                            intent.putExtra("url", result);
                                            startActivity(intent);
                                        }


                                    }
                                } else if (c == '*') {
                                    String storeId = result.substring(1);
                                    Intent intent = new Intent(ZXingActivity.this, MapStoreDetailActivity.class);
                                    intent.putExtra("storeId", storeId);
                                    startActivity(intent);
                                    finish();
                                } else if (c == '&') {

                                    // Uses the same "AAAAA" login gate as the camera path.
                                    boolean islong = (boolean) SPUtils.get(getApplicationContext(), "AAAAA", false);
                                    if (islong) {
                                        String shopId = result.substring(1);
                                        Intent intent = new Intent(ZXingActivity.this, OfflineShopPayActivity.class);
                                        intent.putExtra("tag", "store");
                                        intent.putExtra("shopId", shopId);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        ToastUtil.show_short(getApplicationContext(), "请先登入");
                                        startActivity(new Intent(ZXingActivity.this, LoginActivity.class));

                                    }
                                }

                            }
                        }
                    }
                }.execute();
            }
        }
    }


    /**
     * Posts a borrow order as the form field "param":
     * {"obj":{"umbrellaqr":ewm},"userToken":<stored token parsed as JSON>}. If the stored token is
     * missing, the default "" makes the JSONObject constructor throw. The exception is caught, and
     * the request goes out without userToken, because "obj" was already added.
     */
    private void confirmOutUmbrellaOrder(String ewm) {
        JSONObject param = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            obj.put("umbrellaqr", ewm);
            param.put("obj", obj);
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constant.confirmOutUmbrellaOrder)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A result of 1 shows a success dialog whose button closes the
                            // scanner. Any other result toasts the server's message and resumes
                            // scanning. A body that cannot be parsed is only logged, and scanning
                            // stays paused.
                            JSONObject res = new JSONObject(response.body());
                            if (res.getInt("result") == 1) {
                                final MessageDialog dialog = new MessageDialog(ZXingActivity.this);
                                dialog.setMsg("借伞成功");
                                dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
                                    @Override
                                    public void positiveClick() {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.show_short(ZXingActivity.this, res.getString("message"));
                                mQRCodeView.startSpot();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure resumes scanning so another code can be tried.
                        mQRCodeView.startSpot();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    /**
     * Same request shape as confirmOutUmbrellaOrder, with "returnCount" added to obj. count is
     * sent as the string taken from the scanned text.
     */
    private void confirmInUmbrellaOrder(String ewm, String count) {
        JSONObject param = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            // Logs the count and QR text under the tag "eeweima".
            L.d("eeweima",count+"--"+ewm);
            obj.put("umbrellaqr", ewm);
            obj.put("returnCount", count);
            param.put("obj", obj);
            param.put("userToken", new JSONObject((String) SPUtils.get(MyApplication.getContext(), "userToken", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constant.confirmInUmbrellaOrder)
                .params("param", param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject res = new JSONObject(response.body());
                        // Mirrors the borrow response handling: result 1 shows the success dialog;
                        // anything else toasts the message and re-arms the scanner.
                        if (res.getInt("result") == 1) {
                            final MessageDialog dialog = new MessageDialog(ZXingActivity.this);
                            dialog.setMsg("还伞成功");
                            dialog.setOnPositiveClick(new MessageDialog.OnPositiveClickListener() {
                                @Override
                                public void positiveClick() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.show_short(ZXingActivity.this, res.getString("message"));
                            mQRCodeView.startSpot();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors resume scanning, matching the borrow request.
                        mQRCodeView.startSpot();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }
}
