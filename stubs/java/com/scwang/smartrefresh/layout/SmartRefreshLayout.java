/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves:
 * a small working layout written for this project. A pull down at the top of its content calls
 * onRefresh, a pull up at the end calls onLoadmore while load-more is on and not finished.
 * A child that is a RefreshHeader is shown above the content while it is pulled.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshLoadmoreListener listener;
    private RefreshHeader header;
    private View content;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            // The int that onFinish returns is dropped and the state goes to None at once, whereas
            // SmartRefreshLayout keeps the header open for that many ms first.
            if (header != null) header.onFinish(this, true);
        }
        setState(RefreshState.None);
    }

    @Override
    public void finishLoadmore() {
        if (state == RefreshState.Loading) setState(RefreshState.None);
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        loadmoreFinished = true;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    @Override
    public void setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (header != null && oldState != newState) header.onStateChanged(this, oldState, newState);
    }

    private boolean canRefresh() {
        return state == RefreshState.None && content != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        return enableLoadmore && !loadmoreFinished && state == RefreshState.None && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                return (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadmore());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((event.getY() - downY) / 2);
                moveTo(pulled > 0 ? (canRefresh() ? pulled : 0) : (canLoadmore() ? pulled : 0), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int released = offset;
                // The content snaps back to 0 with no animation and stays there while refreshing,
                // so the header is hidden; SmartRefreshLayout springs back and holds the header
                // open at its height until finishRefresh.
                moveTo(0, false);
                if (released >= triggerDistance && canRefresh()) {
                    if (header != null) header.onReleased(this, headerHeight(), headerHeight());
                    // onStartAnimator is never called and PullDownToRefresh or PullToUpLoad is
                    // never set, unlike SmartRefreshLayout, which reports these to the header.
                    setState(RefreshState.Refreshing);
                    if (listener != null) listener.onRefresh(this);
                } else if (released <= -triggerDistance && canLoadmore()) {
                    setState(RefreshState.Loading);
                    if (listener != null) listener.onLoadmore(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private void moveTo(int newOffset, boolean dragging) {
        offset = newOffset;
        if (header != null && offset >= 0) {
            int height = Math.max(1, headerHeight());
            header.onMoving(dragging, offset / (float) height, offset, height, height);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header != null && child == header.getView()) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header != null) header.onInitialized(this, headerHeight(), headerHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) content.layout(0, offset, width, height + offset);
        if (header != null) header.getView().layout(0, offset - headerHeight(), width, offset);
    }
}
