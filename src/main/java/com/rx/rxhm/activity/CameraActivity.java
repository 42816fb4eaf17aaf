/*
 * Drives one round trip to the system camera and back to the caller. onCreate marks the result as
 * cancelled and, on a fresh start only, launches the capture. onActivityResult takes the returned
 * bitmap and has save write it to a JPEG file; only then does it store both in photo and photoFile
 * and enable the use button. The use click builds the reply from those two fields, so a reply
 * never carries a bitmap without its file. A retake goes the same way and replaces the fields only
 * when the new picture has been saved.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one picture for ValidationActivity through the system camera. The camera opens at once;
 * the picture it returns is saved as a JPEG file and shown, "重拍" takes another and "使用照片"
 * returns it: the result's data is the file's Uri (the caller decodes its path) and the "data"
 * extra holds the bitmap, as the camera's own reply does. Leaving without a picture returns
 * RESULT_CANCELED. A plain Activity: BastActivity would rebuild the screen on the return from the
 * camera.
 */
public class CameraActivity extends Activity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult; replies to any other code are ignored.
     */
    private static final int REQUEST_CAPTURE = 1;

    private ImageView preview;
    private Button use;
    private Bitmap photo;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        TitleBarView title = (TitleBarView) findViewById(R.id.title_camera);
        title.setTitleText("拍照");
        preview = (ImageView) findViewById(R.id.iv_camera_preview);
        Button take = (Button) findViewById(R.id.bt_camera_take);
        use = (Button) findViewById(R.id.bt_camera_use);
        take.setOnClickListener(this);
        use.setOnClickListener(this);
        // Stays disabled until a picture has been saved, so the reply path cannot run while
        // photoFile is still null.
        use.setEnabled(false);
        // Only the use click replaces this result, so every other way out keeps it.
        setResult(RESULT_CANCELED);
        // A saved state means the activity is being recreated, for example while the camera is in
        // front; launching here again would start a second capture.
        if (savedInstanceState == null) {
            takePicture();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_camera_take:
                takePicture();
                break;
            case R.id.bt_camera_use:
                if (photoFile != null) {
                    Intent data = new Intent();
                    data.setData(Uri.fromFile(photoFile));
                    data.putExtra("data", photo);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app that handles the capture intent, startActivityForResult would throw, so the
        // screen stays open with a toast instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.show_short(this, "未找到相机应用");
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply leaves any earlier picture and the use button as they were.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // The capture intent carries no EXTRA_OUTPUT, so the camera app returns its picture as a
        // small bitmap in the "data" extra instead of writing a file.
        Object bitmap = data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) {
            ToastUtil.show_short(this, "找不到图片");
            return;
        }
        File file = save((Bitmap) bitmap);
        if (file == null) {
            ToastUtil.show_short(this, "图片保存失败");
            return;
        }
        photo = (Bitmap) bitmap;
        photoFile = file;
        preview.setImageBitmap(photo);
        use.setEnabled(true);
    }

    private File save(Bitmap bitmap) {
        // App-specific pictures directory on external storage; it is null when that storage is
        // unavailable, and the internal files directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond timestamp gives each capture its own name of the form
        // camera_<millis>.jpg, so a retake does not overwrite the earlier file.
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 on the JPEG scale of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the success and the failure return; an error while closing does not
            // change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
