/*
 * Draws a list of donation records as centered lines of text. The current item sits in the
 * vertical middle in the accent paint, earlier items stack upward and later items stack downward
 * in the grey paint, DY apart, until they leave the view. A background thread advances index and
 * posts an invalidate through a Handler, so the redraw runs on the thread that created the view.
 * updateUI replaces any running thread. Detaching interrupts it and flags a restart on the next
 * attach. setList must be called before updateUI, because both onDraw and the thread read the
 * list.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.rx.rxhm.R;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.DensityUtils;
import com.rx.welfare.bean.PublicRechargeBin;

import java.util.List;

/**
 * 公益向上滚动详情
 */
public class VerticalScrollTextView extends AppCompatTextView {

    /**
     * Holds the position of the centered item, and -1 turns off drawing. It is written by
     * updateIndex from the update thread.
     */
    public int index = 0;

    private float mX;
    private int mY;
    /**
     * mX, mY and middleY stay zero until onSizeChanged runs after the first layout.
     */
    private float middleY;

    private Paint mPaint;
    private Paint mPathPaint;
    /**
     * The line spacing used in onDraw is computed once, when the class is initialized, from the
     * application context.
     */
    private static final int DY = (int) DensityUtils.px2dp(MyApplication.getContext(), 300);

    public float mTouchHistoryY;

    private List<PublicRechargeBin.ObjBean> list;

    public VerticalScrollTextView(Context context) {
        super(context);
        init(context);
    }

    public VerticalScrollTextView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public VerticalScrollTextView(Context context, AttributeSet attr,
                                  int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setTextSize(context.getResources().getDimension(R.dimen.eighteen_sizes)); // 字体大小
        /**
         * Cursive:草书，手写体 Default:默认 Monospace:等宽字体
         * SansSerif:无衬线体也就是Android默认的Ariel字体 Serif:衬线字体 Typeface:用于指定Typeface的名字
         */
        int color = Color.parseColor("#99000000");
        mPaint.setColor(color);
        mPaint.setTypeface(Typeface.SERIF);// 设置体系（字体family/fontStyle/fontWeight）

        mPathPaint = new Paint();
        mPathPaint.setAntiAlias(true); // 抗锯齿
        int  pathColor= Color.parseColor("#05beaa");
        mPathPaint.setColor(pathColor);
        mPathPaint.setTextSize(context.getResources().getDimension(R.dimen.header_sizes)); // 字体大小
        mPathPaint.setTypeface(Typeface.SANS_SERIF);// 设置体系（字体family/fontStyle/fontWeight）
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x0efeffff);
        Paint mCPaint = mPaint;
        Paint mCPathPaint = mPathPaint;
        // Both paints are center-aligned, so mX, half the width, is the center of every line.
        mCPaint.setTextAlign(Paint.Align.CENTER);
        if (index != -1) {
            mCPathPaint.setTextAlign(Paint.Align.CENTER);
            if (list != null) {
                // current item in the middle, earlier items above, later items below
                PublicRechargeBin.ObjBean bin = list.get(index);
                canvas.drawText(bin.getPresent() + "奉献" + bin.getMoeny() + "份爱心       " + bin.getTime(), mX, middleY, mCPathPaint);
                // For example, with middleY 200, DY 50 and index 2, items 1 and 0 are drawn at 150
                // and 100. Item 3 is drawn at 250 if the view is at least that tall.
                float preY = middleY;
                float nextY = middleY;
                DensityUtils.px2dp(MyApplication.getContext(), 220);
                for (int i = index - 1; i >= 0; i--) {
                    preY -= DY;
                    if (preY < 0) {
                        break;
                    }
                    canvas.drawText(list.get(i).getPresent() + "奉献" + list.get(i).getMoeny() + "份爱心       " + list.get(i).getTime(), mX, preY, mCPaint);
                }
                // Later items are drawn downward from the middle, up to the last item in the list.
                for (int i = index + 1; i < list.size(); i++) {
                    nextY += DY;
                    // The loop stops at the first line that would fall below the bottom edge, mY.
                    if (nextY > mY) {
                        break;
                    }
                    canvas.drawText(list.get(i).getPresent() + "奉献" + list.get(i).getMoeny() + "份爱心       " + list.get(i).getTime(), mX, nextY, mCPaint);
                }

            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are recomputed on every size change, so lines stay centered after a resize.
        mX = w * 0.5f;
        mY = h;
        middleY = h * 0.5f;
    }

    /**
     * 更新数据
     *
     * @param index
     */
    public long updateIndex(int index) {
        // This returns the index itself, which the thread adds to its sleep time. An index of -1
        // returns -1 and leaves the stored index unchanged.
        long times;
        if (index == -1) {
            times = -1;
        } else {
            this.index = index;
            times = index;
        }
        return times;
    }

    public List<PublicRechargeBin.ObjBean> getList() {
        return list;
    }

    public void setList(List<PublicRechargeBin.ObjBean> list) {
        this.list = list;
    }

    /**
     * Only this thread advances index. updateUI replaces it, and onDetachedFromWindow clears it.
     */
    private Thread mUpdateThread;
    /**
     * Set only when detaching stopped a live thread, so attaching restarts the scrolling only in
     * that case.
     */
    private boolean mResumeOnAttach;

    /**
     * Every call stops the previous update thread and starts a new one that runs until it receives
     * -1 or is interrupted.
     */
    public void updateUI() {
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
        }
        mUpdateThread = new Thread(new updateThread());
        mUpdateThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            // A new updateThread starts from position 0, so scrolling restarts at the first item.
            updateUI();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUpdateThread != null && mUpdateThread.isAlive()) {
            mUpdateThread.interrupt();
            mUpdateThread = null;
            mResumeOnAttach = true;
        }
        // This drops redraws that were already posted, so none run after detaching.
        mHandler.removeCallbacks(mUpdateResults);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * mUpdateResults runs there and not on the update thread.
     */
    Handler mHandler = new Handler();
    Runnable mUpdateResults = new Runnable() {
        @Override
        public void run() {
            invalidate(); // 更新View
        }
    };

    /**
     * Each loop sets index to position, posts a redraw, sleeps, then moves to the next position
     * and wraps at the end of the list.
     */
    class updateThread implements Runnable {
        long time = 3000;
        int position = 0;

        @Override
        public void run() {
            while (true) {
                long sleeptime = updateIndex(position);
                // The sleep grows by the current position on every loop and never resets. Starting
                // from 3000, positions 0, 1 and 2 give sleeps of 3000, 3001 and 3003.
                time += sleeptime;
                mHandler.post(mUpdateResults);
                if (sleeptime == -1) {
                    return;
                }
                try {
                    Thread.sleep(time);
                    position++;
                    // With a list of 3, position cycles 0, 1, 2, 0. getList() is read on every
                    // pass, so a list replaced with setList takes effect on the next step.
                    if (position == getList().size()) {
                        position = 0;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }

        }
    }
}
