/*
 * Lets the user rate one purchased item and attach photos before posting a review. The goods,
 * store and order ids and a list position arrive as intent extras and are wrapped in a single
 * GoodEvalution. Its photo list starts with only a placeholder image Uri, and camera or picker
 * results are inserted just before it. The title's right button posts the review directly when
 * only the placeholder is present; otherwise it first compresses each photo, uploads it as base64,
 * and collects the returned addresses into allImgPath. The review is posted once the upload list
 * is empty, and success returns the position with result code 11101 and finishes.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rx.rxhm.R;
import com.rx.rxhm.adapter.GridImgAdapter;
import com.rx.rxhm.adapter.OrderEvaluationAdapter;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.bean.GoodEvalution;
import com.rx.rxhm.urls.MyUrl;
import com.rx.rxhm.utils.BitmapUtil;
import com.rx.rxhm.utils.DrawablePath;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.MyProgressDialog1;
import com.rx.rxhm.view.RatingBar;
import com.rx.rxhm.view.TitleBarView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the adapter's OnClickListener, the activity receives the camera photo Uri and the tapped item
 * index, and onActivityResult reads both later.
 */
public class OrderEvaluationActivity extends Activity implements GridImgAdapter.OnClickListener {
    @BindView(R.id.title_order_evaluation)
    TitleBarView title;
    @BindView(R.id.rb_evaluation_logistics)
    RatingBar bar1;
    @BindView(R.id.rb_evaluation_service)
    RatingBar bar2;
    @BindView(R.id.recycle_evaluation_goods)
    RecyclerView recyclerView;
    private GridImgAdapter gridImgAdapter;
    /**
     * Matched in onRequestPermissionsResult to decide whether the adapter may open the camera.
     */
    private final int GET_PERMISSION_REQUEST = 100;
    private Uri photoUri;
    private static final int CODE_TAKE_PHOTO = 20;
    /**
     * Index into goodEvalutions reported by the adapter, which is different from position, the
     * caller's row that is sent back in the result.
     */
    private int pos;
    private OrderEvaluationAdapter adapter;
    private MyProgressDialog1 dialog;
    private String imgName;//图片文件名
    private String storeId;//店铺id
    private String goodId;//商品id
    private String orderId;//订单id
    private int position;
    private List<GoodEvalution> goodEvalutions = new ArrayList<>();
    /**
     * Successful upload addresses, each followed by ';'. For example "a;b;" is trimmed to "a;b"
     * before the review is posted.
     */
    private String allImgPath = "";
    /**
     * After each successful upload the whole allImgPath so far is added, so each entry contains
     * all the earlier ones.
     */
    private List<String> imgPathList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluation);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setTitleText("评价");
        title.setSureText("发布");
        title.showText(true);
        dialog = new MyProgressDialog1(this, "请等待");
        //从上级界面拿到goodid orderid storeid 的值
        goodId = getIntent().getStringExtra("GOODID");
        storeId = getIntent().getStringExtra("STOREID");
        orderId = getIntent().getStringExtra("ORDERID");
        // The default is the field's current value, which is 0 on a fresh instance.
        position = getIntent().getIntExtra("POSITION",position);
        gridImgAdapter = new GridImgAdapter(this);
        // Vertical scrolling is turned off on the layout manager itself, so the list does not
        // scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // getData adds to this same field and returns it, so the adapter and goodEvalutions share
        // one list.
        goodEvalutions = getData();
        adapter = new OrderEvaluationAdapter(this, goodEvalutions);
        recyclerView.setAdapter(adapter);
        title.setRightListener(new TitleBarView.onRightClickListener() {
            @Override
            public void rightClick() {
                // Only the first entry is checked and submitted. getData creates just one.
                GoodEvalution goodEvalution = adapter.getGoodEva().get(0);
                // getData starts grade at "0", so an item the user never rated is rejected here.
                if (goodEvalution.getGrade().equals("0") || goodEvalution.getGrade().toString().trim().equals("")) {
                    ToastUtil.show_short(OrderEvaluationActivity.this, "请评分！");
                } else {
                    List<Uri> pathes = goodEvalution.getPathes();
                    // A single entry that is the placeholder means no photo was chosen, so the
                    // review is posted with an empty pic.
                    if (pathes.size() == 1&&isDefault(goodEvalution.getPathes())) {
                        //直接上传数据
                        dialog.show();
                        uploadEvaluation("");
                    } else if (pathes.size() > 1) {
                        //证明有图片
                        //先剔除最后一个图片占位的图
                        if(isDefault(pathes)){
                            // The placeholder is removed from the entry's own list so that it is
                            // not decoded and uploaded like a real photo.
                            pathes.remove(pathes.size()-1);
                        }
                        //上传图片与数据
                        uploadImg(pathes);
                    }

                }
            }
        });
    }

    /**
     * Returns null when the Uri cannot be opened. decodeStream also gives null for data it cannot
     * decode.
     */
    public Bitmap decodeUriAsBitmap(Uri uri){
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Each image is compressed and posted asynchronously. Every finished request removes the
     * head of list, so list.size() counts the uploads not yet answered, and onFinish posts the
     * review once it reaches 0.
     */
    private void uploadImg(final List<Uri> list) {
        dialog.show();
        for (int i=0;i<list.size();i++){
            Bitmap bitmap = decodeUriAsBitmap(list.get(i));
            if (null != bitmap) {
                Tiny.BitmapCompressOptions optionss = new Tiny.BitmapCompressOptions();
                Tiny.getInstance().source(bitmap).asBitmap().withOptions(optionss).compress(new BitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap) {
                        // The compressed bitmap is sent as base64 text in the "id" field.
                        String base = BitmapUtil.bitmapToBase64(bitmap);
                        JSONObject param = new JSONObject();
                        try {
                            param.put("id", base);
                            OkGo.<String>post(MyUrl.uploadOrderImg).params("param", param.toString()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject j = new JSONObject(response.body().toString());
                                        int result = j.getInt("result");
                                        if (result == 1) {
                                            JSONObject obj = j.getJSONObject("obj");
                                            String hasUpload = obj.getString("hasUpload");
                                            if (hasUpload.equals("true")) {
                                                // Only uploads the server marks with hasUpload
                                                // "true" add an address, and so appear in the
                                                // review's pic.
                                                allImgPath = allImgPath + obj.getString("pichAddress") + ";";
                                                imgName = imgName + obj.getString("picName");
                                                imgPathList.add(allImgPath);
                                            } else {
                                                imgName = imgName + ";";//累加起来
                                            }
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
                                    list.remove(0);
                                    if (imgPathList.size() == list.size() && imgPathList.size() != 0) {
                                    }
                                    if(list.size()==0){
                                        //上传评价数据
                                        //其余图片上传完毕
                                        uploadEvaluation(allImgPath.isEmpty() ? "" : allImgPath.substring(0, allImgPath.length() - 1));
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                // A Uri that cannot be decoded is dropped from the list, and later Uris in the
                // list are still sent.
                list.remove(i--);
            }
        }
        if (list.size() == 0) {
            uploadEvaluation("");
        }
    }

    private void uploadEvaluation(String imgPath) {
        // Reads the adapter's list, which may hold edits the user made in the rows, rather than
        // the field.
        List<GoodEvalution> goodEvalutions = adapter.getGoodEva();
        GoodEvalution goodEvalution = goodEvalutions.get(0);
        JSONObject param = new JSONObject();
        try {
            // The goods id goes in "id" and the order id in "key". The rating details go in a
            // nested "obj".
            param.put("id", goodEvalution.getGoodId());
            param.put("key", goodEvalution.getOrderId());
            Object userToken = SPUtils.get(MyApplication.getContext(), "userToken", "");
            // If the saved token is empty or invalid, parsing throws and the catch skips the rest,
            // so only id and key are sent.
            JSONObject s = new JSONObject((String) userToken);
            param.put("userToken", s);
            JSONObject obj = new JSONObject();
            obj.put("storeId", goodEvalution.getStoreId());
            obj.put("mark", goodEvalution.getGrade());
            obj.put("comments", goodEvalution.getDescription());
            obj.put("pic", imgPath);
            // Sent as the string held by the entry, which is "2" unless the adapter changed it.
            obj.put("anonymous",goodEvalution.getAnonymous());
            param.put("obj", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(MyUrl.evaluateOrder).params("param", param.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject j = new JSONObject(response.body().toString());
                    int result = j.getInt("result");
                    if (result == 1) {
                        //上传评价成功
                        ToastUtil.show_long(OrderEvaluationActivity.this,"评价成功！");
                        Intent intent = new Intent();
                        intent.putExtra("POSITION",position);
                        // The caller gets its row position back under "POSITION" with result code
                        // 11101.
                        setResult(11101,intent);
                        finish();
                    } else {
                        // Any other result shows the server's "message" text.
                        ToastUtil.show_short(OrderEvaluationActivity.this, "" + j.getString("message"));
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
                // Dismissed in onFinish so the dialog closes after both success and error.
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results use RESULT_OK, while picker results are matched separately below with
        // result code 1004.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_TAKE_PHOTO:
                    GoodEvalution e = goodEvalutions.get(pos);
                    List<Uri> path = e.getPathes();
                    // Inserting at size - 1 keeps the placeholder last. [P] becomes [a,P], then
                    // [a,b,P], then [a,b,c,P].
                    path.add(path.size() - 1, photoUri);
                    // At four entries the placeholder at index 3 is dropped. [a,b,c,P] becomes
                    // [a,b,c], which caps the photos at three.
                    if (path.size() == 4) {
                        path.remove(3);
                    }
                    e.setPathes(path);
                    adapter.updateData(goodEvalutions);
                    //直接从相机返回
                    if (data != null && data.hasExtra("data")) {
                        Bitmap parcelableExtra = data.getParcelableExtra("data");
                    }
                    break;

            }
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                switch (requestCode) {
                    case IMAGE_PICKER:
                        // The picker returns ImageItems with file paths, and each is turned into a
                        // file Uri.
                        ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (int i = 0; i < imageItems.size(); i++) {
                            uris.add(Uri.fromFile(new File(imageItems.get(i).path)));
                        }
                        GoodEvalution e = goodEvalutions.get(pos);
                        List<Uri> path = e.getPathes();
                        for (int i = 0; i < uris.size(); i++) {
                            // Each picked Uri goes before the last element, which is the
                            // placeholder while fewer than three photos are present.
                            path.add(path.size() - 1, uris.get(i));
                        }
                        // Uses the same four-entry check as the camera path.
                        if (path.size() == 4) {
                            path.remove(3);
                        }
                        e.setPathes(path);
                        adapter.updateData(goodEvalutions);
                        break;
                }
            }
        }
    }

    private static final int IMAGE_PICKER = 50;

    /**
     * Compares the last Uri with the placeholder Uri built the same way as in getData. An empty
     * list throws IndexOutOfBoundsException.
     */
    public boolean isDefault(List<Uri> pathes){
            return pathes.get(pathes.size()-1).equals(DrawablePath.getTUri(this,R.drawable.tupian));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            int size = 0;
            if (grantResults.length >= 1) {
                // Index 0 is the storage result and index 1 the camera result, in the order asked.
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                if (!writeGranted) {
                    size++;
                }
                //相机权限
                int cameraPermissionResult = grantResults[1];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }
                // size counts the denied permissions, and the adapter opens the camera only when
                // none was denied.
                if (size == 0) {
                    gridImgAdapter.tzCamera();
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    @Override
    public void getPosition(int position) {
        pos = position;
    }

    /**
     * Builds the single entry: the intent ids, grade "0", an empty description, anonymous "2", and
     * a photo list holding only the placeholder.
     */
    private List<GoodEvalution> getData() {
        List<Uri> path = new ArrayList<>();
        Uri tUri = DrawablePath.getTUri(this, R.drawable.tupian);
        path.add(tUri);
        GoodEvalution gval = new GoodEvalution();
        gval.setGoodId(goodId);
        gval.setStoreId(storeId);
        gval.setOrderId(orderId);
        gval.setGrade("0");
        gval.setPathes(path);
        gval.setDescription("");
        gval.setAnonymous("2");
        goodEvalutions.add(gval);
        return goodEvalutions;
    }
}
