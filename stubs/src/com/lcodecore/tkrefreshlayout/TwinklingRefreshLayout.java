// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout):
// a FrameLayout around one scrolling child. Dragging down while the child is at its top starts a
// refresh, dragging up while it is at its end starts a load-more; a text line at the top or bottom
// shows the state until finishRefreshing()/finishLoadmore() is called.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TwinklingRefreshLayout extends FrameLayout {

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean overScrollRefreshShow = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private float lastDy;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * density);
        // The state shows as plain text lines here, whereas TwinklingRefreshLayout shows header
        // and bottom views, set with setHeaderView and setBottomView, that animate while pulling.
        header = stateLine(context, Gravity.TOP);
        footer = stateLine(context, Gravity.BOTTOM);
    }

    private TextView stateLine(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setVisibility(GONE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** Whether the refresh header shows when a fling overscrolls the top; kept, no fling handling here. */
    public void setOverScrollRefreshShow(boolean show) {
        this.overScrollRefreshShow = show;
    }

    /** Shows the refresh header and calls onRefresh (posted, so a listener set just after still gets it). */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        footer.setVisibility(GONE);
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void finishRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /** Ends the current load-more and shows text (e.g. "no more") at the bottom until the next refresh. */
    public void loadAll(String text) {
        loadingMore = false;
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    private void startLoadMore() {
        if (loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadMore(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    /** The scrolling child: the first child that is not one of the state lines. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean wantsDrag(float dy) {
        View t = target();
        if (t == null || refreshing || loadingMore) {
            return false;
        }
        if (dy > touchSlop) {
            return enableRefresh && !t.canScrollVertically(-1);
        }
        if (dy < -touchSlop) {
            return enableLoadmore && !t.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && wantsDrag(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View t = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                lastDy = ev.getY() - downY;
                if (!dragging && wantsDrag(lastDy)) {
                    dragging = true;
                }
                if (dragging && t != null) {
                    t.setTranslationY(lastDy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastDy = ev.getY() - downY;
                if (t != null) {
                    t.setTranslationY(0);
                }
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (lastDy > threshold && enableRefresh) {
                        startRefresh();
                    } else if (lastDy < -threshold && enableLoadmore) {
                        startLoadMore();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
