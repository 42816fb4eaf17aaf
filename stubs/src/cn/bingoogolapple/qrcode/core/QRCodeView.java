/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode): the scanner view. The camera is a
 * device, so this view shows no preview and never scans by itself; it keeps the scanning state the
 * activity drives and holds the Delegate a scan result would be delivered to.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    /**
     * Receives the scanner's results.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mShowScanRect;
    private boolean mFlashlightOn;
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(Color.WHITE);
        mRectPaint.setStrokeWidth(BGAQRCodeUtil.dp2px(context, 2));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Opens the camera. There is none here, so only the state changes.
     */
    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        mFlashlightOn = false;
        mCameraOpen = false;
    }

    /**
     * Starts looking for a code in the (absent) preview; opens the camera first if needed.
     */
    public void startSpot() {
        if (!mCameraOpen) {
            startCamera();
        }
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOpen;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowScanRect) {
            return;
        }
        // A centred square frame where the preview's scan box would be.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, mRectPaint);
    }
}
