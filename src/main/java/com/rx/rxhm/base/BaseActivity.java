/*
 * Provides a shared shell for screens: onCreate sets the common activity_base layout, then
 * initView inflates the subclass layout from getLayoutId() into the rl_layout container, and after
 * that the initData and initEvent hooks run. The title bar in that shell is configured by
 * setTitleBar, whose view lookups fill the tvTitle, iv_get_back and tvRightText fields used by the
 * later setters, so those setters need setTitleBar (or setTextRightBackground for the right text)
 * to run first. A reusable progress dialog is created on demand by showDialogs, and onDestroy
 * cancels this activity's OkGo requests and clears shared references.
 */
package com.rx.rxhm.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.rx.rxhm.R;
import com.rx.rxhm.request.HttpAsyncTask;
import com.rx.rxhm.utils.DisplayUtils;
import com.rx.rxhm.view.ProgressBarDialog;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    /**
     * Static, so it holds the container of whichever instance last ran initView, and each
     * instance's onDestroy sets it back to null, including an instance that is not the latest.
     */
    public static RelativeLayout rlLayout;
    protected View layoutView;
    protected RelativeLayout rlTitle;
    protected ImageView iv_get_back;
    protected TextView tvTitle, tvRightText;
    /**
     * 加载框
     */
    public ProgressBarDialog progressBarDialog;
    /**
     * 网络连接丢失提示框
     */
    private AlertDialog networkLostToneDialog;
    private View view_line;
    /**
     * Stays 0 until getTitleHeight has been called and the title bar has been laid out once.
     */
    protected int titleHeight;
    /**
     * Kept from onCreate so subclasses can read restored state in initView, initData or initEvent,
     * which run inside onCreate and take no parameters.
     */
    protected Bundle savedInstanceState;

    public abstract int getLayoutId();

    /**
     * Empty hook that MyHandler calls for every message; override it to handle messages posted to
     * a MyHandler.
     */
    protected void handleMessages(Message msg) {

    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // The base layout must be set before initView, because initView looks up rl_layout in it.
        setContentView(R.layout.activity_base);
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DisplayUtils.setTransparencyStatusBar(this);
        mContext = this;
        rlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        RelativeLayout.LayoutParams rp;
        rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with no parent and then given MATCH_PARENT params explicitly, so the subclass
        // layout fills the rl_layout container.
        layoutView = View.inflate(mContext, getLayoutId(), null);
        layoutView.setLayoutParams(rp);
        rlLayout.addView(layoutView);
    }

    public void initData() {
    }

    public void initEvent() {
    }

    public void hideTitle() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlTitle.setVisibility(View.GONE);
    }

    protected void setTitleBar(boolean isHideTitleBar, String titleText, String rightText,
                               int leftDrawable, int rightDrawable,
                               View.OnClickListener rightOnClickListener) {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        // When hidden, none of the title views are looked up, so tvTitle, iv_get_back and
        // tvRightText stay null and the setters that use them must not be called afterwards.
        if (isHideTitleBar) {
            rlTitle.setVisibility(View.GONE);
        } else {
            if (titleText != null) {
                tvTitle = (TextView) findViewById(R.id.tv_title);
                tvTitle.setText(titleText);
            }
            iv_get_back = (ImageView) findViewById(R.id.iv_get_back);
            if (leftDrawable != 0) {
                iv_get_back.setImageResource(leftDrawable);
            }
            // tvRightText is looked up only when there is something to show on the right; with
            // rightText null and rightDrawable 0 it stays unset.
            if (rightDrawable != 0 || rightText != null) {
                tvRightText = (TextView) findViewById(R.id.tv_right_text);
            }

            // Three cases: text and icon puts the icon left of the text with 10 px padding; text
            // alone only sets the text; icon alone becomes the view background, sized to wrap
            // content, vertically centered and 30 px from the right.
            if (rightText != null && rightDrawable != 0) {
                Drawable drawable = getResources().getDrawable(rightDrawable);
                // Compound drawables are drawn only once their bounds are set; the drawable's
                // minimum size is used here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRightText.setCompoundDrawables(drawable, null, null, null); //设置左图标
                tvRightText.setCompoundDrawablePadding(10);
                tvRightText.setText(rightText);
            } else if (rightText != null) {
                tvRightText.setText(rightText);
            } else if (rightDrawable != 0) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                lp.rightMargin = 30;
                tvRightText.setLayoutParams(lp);
                tvRightText.setBackgroundResource(rightDrawable);
            }
            iv_get_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // A right listener passed with neither rightText nor rightDrawable would reach a
            // tvRightText that this call never looked up.
            if (rightOnClickListener != null) {
                tvRightText.setOnClickListener(rightOnClickListener);
            }
        }
    }

    protected void onRestart() {
        super.onRestart();
    }

    public void setTitleBackground(int BackgroundResource) {
        if (BackgroundResource != 0) {
            rlTitle.setBackgroundResource(BackgroundResource);
        }
    }

    public void setTitles(String titles) {
        if (titles != null) {
            tvTitle.setText(titles);
        }
    }

    public void setTextRightColor(String color) {
        if (color != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse.
            tvRightText.setTextColor(Color.parseColor(color));
        }
    }

    public void setTextRightColor(int colorId) {
        tvRightText.setTextColor(getResources().getColor(colorId));
    }

    public void setTextTitleColor(int colorId) {
        tvTitle.setTextColor(getResources().getColor(colorId));
    }

    public void setTitelRightDrawable(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(null, null, drawable, null); //设置右图标
        tvTitle.setCompoundDrawablePadding(3);
    }

    public void setTextRightBackground(String rightText, int rightDrawable) {
        if (rightText != null && rightDrawable != 0) {
            Drawable drawable = getResources().getDrawable(rightDrawable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (tvRightText == null)
                tvRightText = (TextView) findViewById(R.id.tv_right_text);
            tvRightText.setCompoundDrawables(drawable, null, null, null); //设置左图标
            tvRightText.setCompoundDrawablePadding(3);
            // A single space leaves the current text in place, so this call can add the icon
            // without changing the text.
            if (rightText != null && !" ".equals(rightText)) {
                tvRightText.setText(rightText);
            }
        }
    }

    public void setFunctionsForFragment(Object data) {
    }

    protected void getTitleHeight() {
        if (rlTitle == null)
            rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        ViewTreeObserver observer = rlTitle.getViewTreeObserver();
        // The height is read after layout because getMeasuredHeight is 0 before the first measure;
        // the listener removes itself, so it runs only once per call.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleHeight = rlTitle.getMeasuredHeight();
                rlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests that were tagged with this activity.
        OkGo.getInstance().cancelTag(mContext);
        // Clears the progress dialog reference held by the shared HttpAsyncTask instance.
        HttpAsyncTask.getInstance().progressBarDialog = null;
        rlLayout = null;
        DisplayUtils.closeTransparencyStatusBar(this);
        if (networkLostToneDialog != null) {
            networkLostToneDialog.cancel();
            networkLostToneDialog = null;
        }
    }

    /**
     * 设置是否显示分割线
     */
    public void setView_line(boolean isVisible) {
        view_line = findViewById(R.id.view_line);
        if (isVisible) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissDialogs() {
        if (progressBarDialog != null) {
            progressBarDialog.dismissDialog();
        }
    }

    /**
     * 显示加载框
     */
    public void showDialogs(Context context, String promptInfo) {
        // The dialog is built once, with the first context passed; later calls only change its
        // text, so a different context given later is not used.
        if (progressBarDialog == null) {
            progressBarDialog = new ProgressBarDialog(context, promptInfo);
        } else {
            progressBarDialog.setContentText(promptInfo);
        }
        progressBarDialog.showDialog();
    }

    /**
     * Forwards each message to the enclosing activity's handleMessages.
     */
    public class MyHandler extends Handler {
        // make reference to a particular object
        WeakReference<Activity> mActivityReference;

        public MyHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            handleMessages(msg);
        }
    }
}
