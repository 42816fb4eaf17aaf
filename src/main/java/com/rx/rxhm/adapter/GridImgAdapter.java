/*
 * Backs a grid of at most four image cells for one item of an order-evaluation list. The last cell
 * can be a placeholder image whose Uri comes from the tupian drawable. Tapping the placeholder
 * opens a picker window, which either starts the camera after the needed permissions are granted
 * or opens a multi-select gallery. Results return to the hosting activity through
 * startActivityForResult, and the activity then gives the new list back through update. The
 * Context must be an OrderEvaluationActivity that implements OnClickListener, because it is cast
 * to both.
 */
package com.rx.rxhm.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.rx.rxhm.R;
import com.rx.rxhm.activity.OrderEvaluationActivity;
import com.rx.rxhm.utils.DrawablePath;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.ChoosePicWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GridImgAdapter extends BaseAdapter {
    /**
     * Image Uris in display order. When isDefault is true, the last entry is the placeholder, not
     * a photo.
     */
    private List<Uri> pathes = new ArrayList<>();
    private Context context;
    private final static int TYPE_TAKE_PHOTO = 40;
    private Uri photoUri;//拍照获取的uri
    /**
     * Request code for the storage and camera permission request; the result reaches the
     * activity's onRequestPermissionsResult, not this adapter.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    private static final int CODE_TAKE_PHOTO = 20;//拍照请求的requestCode
    private static final int IMAGE_PICKER = 50;//自定义相册的requestCode
    /**
     * Position of this grid's item in the outer list. Every tap on an image reports it through
     * getPosition, so the activity knows which grid a later result belongs to.
     */
    private int parentPos;//根据父控件Listview中position，用于标识对应的item
    private OnClickListener mOnClickListener;

    public interface OnClickListener{
        void getPosition(int pos);
        void getPhotoUri(Uri photoUri);
    }

    /**
     * The cast throws ClassCastException at construction if the context does not implement
     * OnClickListener.
     */
    public GridImgAdapter(Context context) {
        this.context = context;
        mOnClickListener = (OnClickListener)context;
    }

    /**
     * Keeps the caller's list reference, so removals made by the delete button also change the
     * caller's list.
     */
    public GridImgAdapter(Context context,List<Uri> pathes,int position) {
        this.context = context;
        this.pathes = pathes;
        this.parentPos = position;
        mOnClickListener = (OnClickListener)context;
    }

    @Override
    public int getCount() {
        // Caps the grid at four cells even if the list holds more entries.
        return pathes.size() <= 4 ? pathes.size(): 4;
    }

    @Override
    public Object getItem(int i) {
        return pathes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ImgHolder imgHolder;
        // Inflating and sizing happen only for new cells; recycled cells get their holder back
        // from the view tag.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_img,null);
            imgHolder = new ImgHolder(view);
            // Three cells share the screen width less 240 px, so a 1080 px wide screen gives 280
            // px squares.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidth(context) - 240)/3,(ScreenUtils.getScreenWidth(context) - 240)/3);
            imgHolder.imageView.setLayoutParams(params);
            view.setTag(imgHolder);
        }else {
            imgHolder = (ImgHolder)view.getTag();
        }

        // Listeners are set again on every getView call because a recycled cell must capture the
        // current index i, not the one it was first created for.
        imgHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通过回调得到当前父View中的position，用于标识
                mOnClickListener.getPosition(parentPos);
                // Only the last cell opens the picker, and only while it shows the placeholder.
                // With one photo plus the placeholder, size is 2 and only i equal to 1 opens it.
                if (isDefault() && ((i == pathes.size()-1) || (i == 0 && pathes.size() == 1)) && pathes.size() < 5) {
                    getImage();
                }
            }
        });
        imgHolder.delBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 此处设置条件限制，判断是否已经设置了默认的tupian图片
                 * 1：若是，则这个时候，最后一个item显示的是tupian图片的色值，
                 * 所以当点击删除按钮的时候需要避免删除最后一个item
                 * 2：若否，说明最后一个Item就为最后一个图片的item，删除按钮我们允许删除所有item
                 * */
                if(isDefault()){
                    //如果当前pathes中最后一个元素为tupian图片，避免对其进行删除操作
                    if(i!= pathes.size()-1 && pathes.size() != 1){
                        // The placeholder and a lone remaining cell are never removed, so the list
                        // never becomes empty through this path.
                        pathes.remove(i);
                        notifyDataSetChanged();
                    }
                }else {
                    // With no placeholder present, all cells are photos. Deleting one adds the
                    // placeholder at the end, so the size stays the same: three photos become two
                    // photos plus the placeholder.
                    pathes.remove(i);
                    pathes.add(pathes.size(), DrawablePath.getTUri(context,R.drawable.tupian));
                    notifyDataSetChanged();
                }
            }
        });
        // The placeholder cell and the only cell never show a delete button; every photo cell
        // does.
        if(isDefault()){
            //当前集合中有图片，并且不是default的图片
            if(pathes.size() > 1 &&  i != pathes.size()-1){
                imgHolder.delBt.setVisibility(View.VISIBLE);
            }else {
                imgHolder.delBt.setVisibility(View.GONE);
            }
        }else {
            //不是默认图片的时候，需要设置删除按钮显示
            imgHolder.delBt.setVisibility(View.VISIBLE);
        }

        // Loads either a content or file Uri or the placeholder's resource Uri, and falls back to
        // default_icon on failure.
        Glide.with(context).load(pathes.get(i)).
                error(R.mipmap.default_icon)
                .priority(Priority.HIGH).into(imgHolder.imageView);
        return view;
    }

    /**
     * 此方法用来判断当前的gridview中是否为default图片（项目中图片的url）
     */
    public boolean isDefault(){
        // Compares the last entry with a freshly built placeholder Uri, so this works only if
        // DrawablePath.getTUri returns equal Uris on each call.
        return pathes.get(pathes.size() - 1).equals(DrawablePath.getTUri(context,R.drawable.tupian));
    }

    /**
     * 当外部获取得到图片的uri时，对图片集合进行更新，如果有四个，则删除占位符号
     */
    public void update(List<Uri> list){
        // Adopts the activity's list as the new backing list.
        this.pathes = list;
        // Once three photos have been added ahead of the placeholder, the list holds four entries.
        // Index 3 is then the placeholder, and dropping it leaves three photos with no add cell.
        if(isDefault() && list.size() == 4){
            list.remove(3);
        }
        notifyDataSetChanged();
    }


    /**
     * 自定义照片选择的popupWindow
     */
    private void getImage() {
        final ChoosePicWindow window = new ChoosePicWindow(context);
        // Anchors the window to the bottom of the activity's ll_evaluation view.
        window.showAtLocation((View) ((OrderEvaluationActivity)context).findViewById(R.id.ll_evaluation), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        window.setOnItemClickListener(new ChoosePicWindow.OnItemClickListener() {
            @Override
            public void onTake() {
                getPermission();
                window.dismiss();
            }

            @Override
            public void onChoose() {
                // Limits the gallery selection to 4 minus the current size. With one photo plus
                // the placeholder the size is 2, so two more can be picked, for three photos in
                // total.
                ImagePicker.getInstance().setSelectLimit(3 - pathes.size() + 1);
                Intent intent = new Intent(context, ImageGridActivity.class);
                ((OrderEvaluationActivity)context).startActivityForResult(intent, IMAGE_PICKER);
                window.dismiss();
            }
        });
    }

    
    /**
     * 此方法用来动态申请权限
     */
    private void getPermission() {
        // Runtime permissions apply from API 23. Below that, the camera opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat
                    .checkSelfPermission(context,
                            Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {

                tzCamera();

            } else {
                // The toast only tells the user that permission was refused before. The request
                // below is still made, and the camera is not opened here afterwards.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        ((OrderEvaluationActivity)context), Manifest.permission.CAMERA)) {
                    ToastUtil.show_long(context, "您已经拒绝过一次");
                }
                ActivityCompat.requestPermissions((OrderEvaluationActivity)context,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        GET_PERMISSION_REQUEST);
            }
        } else {
            tzCamera();
        }
    }

    /**
     * 此方法为打开系统相机方法
     */
    public void tzCamera() {
        if (Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Android 7.0及以上获取文件 Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoUri = get24MediaFileUri(TYPE_TAKE_PHOTO);
            // The Uri is also handed to the activity before the camera starts, because the camera
            // writes the photo to this Uri and the activity needs it to load the picture when the
            // CODE_TAKE_PHOTO result arrives.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            //回调clickListener
            mOnClickListener.getPhotoUri(photoUri);
           ((OrderEvaluationActivity)context).startActivityForResult(intent, CODE_TAKE_PHOTO);  // 启动相机程序
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 调用系统相机
            photoUri = getMediaFileUri(TYPE_TAKE_PHOTO);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            //回调clickListener
            mOnClickListener.getPhotoUri(photoUri);
            ((OrderEvaluationActivity)context).startActivityForResult(intent, CODE_TAKE_PHOTO);  // 启动相机程序
        }
    }

    /**
     * Android 7.0及以上获取文件 Uri
     */
    private Uri get24MediaFileUri(int type) {
        File mediaFile = null;
        Uri uri = null;
        // Both Uri builders target the same EvaImg folder under the app's directory on external
        // storage, and both return null if that folder can neither be found nor created or if type
        // is not TYPE_TAKE_PHOTO.
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName() + "/EvaImg");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            // The name has second resolution, such as IMG_yyyyMMdd_HHmmss.jpg, so two photos taken
            // in the same second share one file name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            if (type == TYPE_TAKE_PHOTO) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");
                // The authority must match a provider declared as the package name plus
                // ".fileprovider", with a path that covers this folder; otherwise getUriForFile
                // throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName()
                        + ".fileprovider", mediaFile);
            }
        }
        return uri;
    }

    /**
     * Android 7.0以下获取文件 Uri
     */
    private Uri getMediaFileUri(int type) {
        Uri uri = null;
        File mediaFile = null;
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName() + "/EvaImg");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date());
                if (type == TYPE_TAKE_PHOTO) {
                    mediaFile = new File(mediaStorageDir.getPath()
                            + File.separator + "IMG_" + timeStamp + ".jpg");
                    uri = Uri.fromFile(mediaFile);
                }
            }
        }
        return uri;
    }


    class ImgHolder{
        @BindView(R.id.iv_order_evaluation)
        ImageView imageView;
        @BindView(R.id.bt_del_img)
        Button delBt;

        public ImgHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
