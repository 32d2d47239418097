package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.a_2;
import com.scwang.smartrefresh.layout.b.c_2;

/**
 * Stand-in for SmartRefreshLayout: a container of its list. Pulling down from the top, when the
 * list cannot scroll up, refreshes; pulling up at the bottom, when it cannot scroll down, loads
 * more. z()/m() and y() end them.
 */
public class SmartRefreshLayout extends FrameLayout implements h {
    private static final int PULL_DISTANCE = 120;
    private c_2 refreshListener;
    private a_2 loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout a(c_2 listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public h b(c_2 listener) {
        return a(listener);
    }

    @Override
    public h b(a_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout m() {
        refreshing = false;
        return this;
    }

    @Override
    public h z() {
        return m();
    }

    @Override
    public h y() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = event.getY() - downY;
            if (dy > PULL_DISTANCE && !getChildAt(0).canScrollVertically(-1) && refreshListener != null && !refreshing) {
                refreshing = true;
                refreshListener.a_(this);
            } else if (dy < -PULL_DISTANCE && !getChildAt(0).canScrollVertically(1) && loadMoreListener != null && !loading) {
                loading = true;
                loadMoreListener.a(this);
            }
        }
        // The list keeps every touch, and nothing moves or is drawn while pulling, unlike
        // SmartRefreshLayout, which drags its content and shows a header or footer.
        return false;
    }
}
