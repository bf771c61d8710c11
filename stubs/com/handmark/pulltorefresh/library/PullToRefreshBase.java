// Replacement of the Android-PullToRefresh library: a layout around one view that reports a downward pull past a threshold as a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** How far, in pixels, a pull must go to start a refresh. */
    private final int refreshDistance;

    private final int touchSlop;

    private final T refreshableView;

    private OnRefreshListener<T> refreshListener;

    private float downX;

    private float downY;

    private boolean pulling;

    /** Set when a refresh starts; a new pull is ignored until onRefreshComplete. */
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    /** Takes over the touch stream once it moves down by more than the slop and more than sideways. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - downY;
            float dx = Math.abs(event.getX() - downX);
            if (dy > touchSlop && dy > dx) {
                pulling = true;
            }
            break;
        default:
            break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            return true;
        case MotionEvent.ACTION_UP:
            boolean refresh = pulling && !refreshing && event.getY() - downY >= refreshDistance;
            pulling = false;
            if (refresh && refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh(this);
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }
}
