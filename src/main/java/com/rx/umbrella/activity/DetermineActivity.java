/*
 * Shows a status text passed in the stater extra and closes itself after a countdown shown in ts.
 * Message 1 on mhandler lowers count once a second and finishes the screen when count is 1.
 * Message 0 restarts the display at 5. Touching the screen pauses the countdown and releasing
 * restarts it. Back and ok close the screen; the state button opens BorrowAndStillActivity and
 * then closes this one.
 */
package com.rx.umbrella.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;

public class DetermineActivity extends BastActivity {
    @BindView(R.id.determine_back)
    ImageView determineBack;
    @BindView(R.id.determine_ok)
    TextView determineOk;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.btn_state)
    Button btnState;
    @BindView(R.id.backs)
    TextView ts;
    /**
     * Seconds left. Each message 1 lowers it by one, and touch events set it back to 5.
     */
    int count = 5;
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Restarts the display at 5 to match the count reset on touch up. The first
                    // tick follows one second later.
                    ts.setText("5");
                    mhandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1:
                    // Example: the first tick arrives one second after start with count 5. Ticks
                    // at 1, 2, 3 and 4 seconds show 4, 3, 2 and 1, and the tick at 5 seconds sees
                    // 1 and finishes.
                    if (count == 1) {
                        finish();
                    } else {
                        count--;
                        ts.setText(count + "");
                        mhandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            try {
                Thread.sleep(5000);
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.activity_determine);
        ButterKnife.bind(this);
        // The status text comes only from this extra. Callers must put it under the key stater.
        String stater = getIntent().getStringExtra("stater");
        state.setText(stater);
        // The thread only waits one second, then starts the countdown through mhandler, so the
        // views still change on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    Message message = Message.obtain();
                    message.what = 1;
                    mhandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent gets only touches that no view under it handled, so taps on the
        // buttons do not reset the countdown.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mhandler.removeCallbacks(runnable);
                // Removing the pending tick on touch down stops the countdown while the finger is
                // down.
                mhandler.removeMessages(1);
                count = 5;
                break;

            case MotionEvent.ACTION_UP:
                // Any pending tick is removed before message 0 starts a new chain, so two
                // one-second chains never run at once.
                mhandler.removeMessages(1);

                mhandler.sendEmptyMessage(0);
                count = 5;
                break;
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.determine_back, R.id.determine_ok, R.id.btn_state})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.determine_back:
                finish();
                break;
            case R.id.determine_ok:
                finish();
                break;
            case R.id.btn_state:
                // This screen finishes after starting the next one, so Back from
                // BorrowAndStillActivity does not return here.
                intent = new Intent(this, BorrowAndStillActivity.class);
                startActivity(intent);
                finish();

                break;
        }
    }
}
