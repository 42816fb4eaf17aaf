/*
 * Shows one product picture in a screen without a title bar and closes when the picture is tapped.
 */
package com.rx.rxhm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.rx.rxhm.R;
import com.rx.rxhm.utils.ImageLoaderUtlis;
import com.rx.rxhm.utils.ScreenUtils;
import com.rx.rxhm.view.TouchImageView;

public class TransparentActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        String imageview = getIntent().getStringExtra("imageview");
        TouchImageView iv = (TouchImageView) findViewById(R.id.translucent_iv);
        // The picture is as wide as the screen and half the screen height plus 200 tall, so a
        // height of 1920 gives 1160.
        iv.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this) / 2 + 200));
        // The path from the imageview extra is appended to the same image host that
        // TheOlderactivity uses.
        String imageUrl = "http://img.shop.example/shop" + imageview;
        ImageLoaderUtlis.displayImage(this, imageUrl, R.drawable.run, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
