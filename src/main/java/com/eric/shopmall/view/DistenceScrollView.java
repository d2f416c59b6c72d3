/*
 * A ScrollView that passes every scroll position change to one optional ScrollListener after the
 * normal handling. Setting a new listener replaces the old one, and null turns reporting off.
 */
package com.eric.shopmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DistenceScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public void setOnScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    public DistenceScrollView(Context context) {
        super(context);
    }

    public DistenceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistenceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * x and y are the new scroll offsets and ox and oy the previous ones, passed on unchanged.
     */
    @Override
    protected void onScrollChanged(int x, int y, int ox, int oy) {
        super.onScrollChanged(x, y, ox, oy);
        if (scrollListener != null)
            scrollListener.onScroll(x, y, ox, oy);
    }

    public interface ScrollListener {
        void onScroll(int x, int y, int ox, int oy);
    }
}
