/*
 * A two-child row that scrolls its own content sideways to bring in a menu placed just past its
 * right edge. The caller feeds finger moves to dragHorizontally and ends the gesture with fling or
 * onCancelTouch; both hand off to a Scroller, which computeScroll advances each frame. touchMode
 * is shared with the caller: settling sets FLING, computeScroll sets it back to TAP when the
 * Scroller ends, and setting any other mode stops a settle part way. Whether the row is open is
 * read from scrollX, which stays between 0 and the menu's measured width.
 */
package com.eric.shopmall.view.SwipeItemLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose second child, the menu, lies to its right
 * and shows when the row is dragged left. SwipeListView drives the drag.
 */
public class SwipeItemLayout extends ViewGroup {
    public enum TouchMode {TAP, DRAG, FLING}

    private final Scroller scroller;
    private TouchMode touchMode = TouchMode.TAP;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /** the child of parent under the point, the topmost first */
    public static View findTopChildUnder(ViewGroup parent, int x, int y) {
        // Walks from the last child back, so that where children overlap, the one drawn on top
        // wins. Left and top edges count as inside; right and bottom edges do not. Returns null
        // when no child contains the point.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private int menuWidth() {
        // With no menu child this is 0, which clamps every scroll to 0, so the row never opens.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The first pass lets the content pick its own size, so that an UNSPECIFIED width can fall
        // back to the content's natural width.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        // The content is then fixed to exactly the row's width and its own height, so it always
        // fills the visible row.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            // The menu takes whatever width it asks for, but its height is forced to the row's
            // height.
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        // The menu starts at x = width, outside the visible area; scrolling right by up to
        // menuWidth brings it into view.
        if (getChildCount() > 1) getChildAt(1).layout(width, 0, width + menuWidth(), b - t);
    }

    public TouchMode getTouchMode() {
        return touchMode;
    }

    public void setTouchMode(TouchMode touchMode) {
        // Any mode other than FLING drops a running settle, so a new touch takes over from
        // wherever the row is now.
        if (touchMode != TouchMode.FLING) scroller.forceFinished(true);
        this.touchMode = touchMode;
    }

    public boolean isOpen() {
        return getScrollX() != 0;
    }

    /** moves the row by dx; a drag to the left opens the menu */
    public void dragHorizontally(int dx) {
        // The scroll moves opposite to the finger, and the result is clamped to [0, menuWidth].
        // For example, dx = -30 from scrollX 0 gives 30; with a 200-wide menu and scrollX 190, dx
        // = -30 stops at 200.
        scrollTo(Math.max(0, Math.min(menuWidth(), getScrollX() - dx)), 0);
    }

    /** settles open when flung left, closed when flung right, else by the nearer side */
    public void fling(int xVelocity) {
        if (xVelocity < 0) {
            smoothScrollTo(menuWidth());
        } else if (xVelocity > 0) {
            smoothScrollTo(0);
        } else {
            // With zero velocity the row settles by its position instead.
            onCancelTouch();
        }
    }

    public void onCancelTouch() {
        // The row opens when more than half the menu shows. With a 200-wide menu, scrollX 120
        // gives 240 > 200, so it opens; scrollX 100 gives 200, which is not greater, so it closes.
        smoothScrollTo(getScrollX() * 2 > menuWidth() ? menuWidth() : 0);
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        touchMode = TouchMode.FLING;
        // Uses the Scroller's default duration. invalidate makes the next draw call computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each step invalidates again, which keeps computeScroll running. Once the Scroller ends,
        // the mode drops back to TAP, but only if it is still FLING.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        } else if (touchMode == TouchMode.FLING) {
            touchMode = TouchMode.TAP;
        }
    }
}
