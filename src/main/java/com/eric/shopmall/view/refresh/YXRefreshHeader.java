/*
 * Adapts the drawing view to SmartRefreshLayout's header contract. It inflates a layout and finds
 * the drawing view in it, passes the pulled offset on every move so the flaps follow the finger,
 * and maps layout state changes to the view's status. Entering Refreshing opens the flaps and
 * starts the slogan animation, and going to None straight from RefreshFinish resets the view. Most
 * other callbacks are left empty.
 */
package com.eric.shopmall.view.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.eric.shopmall.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class YXRefreshHeader extends LinearLayout implements RefreshHeader {
    private YanXuanRefreshView refreshView;
    /**
     * Built in code, it inflates the same layout as from XML, so the callbacks below find
     * refreshView.
     */
    public YXRefreshHeader(Context context) {
        this(context, null);
    }

    public YXRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the parent attaches the layout as a child and returns this, so
        // the lookup below searches the header's own subtree.
        View root = inflater.inflate(R.layout.yx_refresh_header, this);
        // The cast assumes the layout's refreshView id is a YanXuanRefreshView; a missing id
        // leaves the field null and the first onMoving call fails.
        refreshView = (YanXuanRefreshView) root.findViewById(R.id.refreshView);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headHeight, int extendHeight) {
        // The offset is the pulled distance in pixels; setDistance turns whatever lies past its
        // threshold into the flap angle.
        refreshView.setDistance(offset);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout kernel, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout kernel, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout kernel, boolean success) {
        // Returning 0 means no extra delay is asked before the header closes after a refresh.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout kernel, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch(newState) {
            case Refreshing:
                refreshView.setViewStatus(RefreshStatus.REFRESHING);
                break;
            case None:
                // Reset only after a finished refresh; a cancelled pull reaches None by another
                // path, and setDistance resets the view once the offset falls back under its
                // threshold.
                if(oldState == RefreshState.RefreshFinish) {
                    refreshView.resetToStart();
                }
                break;
        }
    }
}
