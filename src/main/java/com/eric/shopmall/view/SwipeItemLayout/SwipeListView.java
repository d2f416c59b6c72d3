/*
 * Turns a list of SwipeItemLayout rows into one where a single row at a time can be swiped open,
 * dragged and flung sideways, while vertical movement still scrolls the list.
 * onInterceptTouchEvent and onTouchEvent share per-gesture state: the down point, the active
 * pointer, a VelocityTracker and the dragging, interceptedScroll and swallowEvents flags, which
 * cancel() resets at the end of each gesture. On ACTION_DOWN the row under the finger is
 * remembered in openItem, or, if another row is open, that row is closed and the rest of the
 * gesture is swallowed. A move past the touch slop that is more horizontal than vertical puts the
 * row in DRAG mode and feeds it deltas. A vertical scroll hands control to ListView and closes the
 * row.
 */
package com.eric.shopmall.view.SwipeItemLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * 支持侧滑条目的ListView
 */
public class SwipeListView extends ListView {

    /**
     * Row most recently pressed; it survives cancel() so the next gesture can compare against it
     * and close it. It is only assigned on ACTION_DOWN, when a SwipeItemLayout lies under the
     * finger and no other row was open.
     */
    private SwipeItemLayout openItem;

    /**
     * Minimum travel in pixels, already scaled for screen density, before a move counts as a drag
     * or a scroll.
     */
    private int touchSlop;
    /**
     * Upper bound in pixels per second for the velocity handed to fling().
     */
    private int maxFlingVelocity;
    private float downX;
    private float downY;
    /**
     * -1 means no pointer is being tracked; findPointerIndex then returns -1 and ACTION_MOVE does
     * nothing.
     */
    private int activePointerId;
    /**
     * True once ListView's own handling has claimed the gesture as a vertical scroll; every later
     * move then closes the open row.
     */
    private boolean interceptedScroll;
    /**
     * True while the open row follows the finger horizontally; it makes both handlers report the
     * gesture as consumed.
     */
    private boolean dragging;
    /**
     * Set after a touch outside the open row closed it, so that every remaining event up to UP or
     * CANCEL is consumed without effect.
     */
    private boolean swallowEvents;

    /**
     * Obtained lazily on the first event of a gesture and recycled in cancel(), so each gesture
     * measures only its own movement.
     */
    private VelocityTracker velocityTracker;
    /**
     * When false, onTouchEvent drops moves that have drifted more than 20 pixels sideways from the
     * down point.
     */
    private boolean canTouch = true;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        activePointerId = -1;
        interceptedScroll = false;
        dragging = false;
        swallowEvents = false;
    }

    /**
     * Reports vertical scrollability during a row drag, while a row is open, or during a swallowed
     * gesture, so a parent that consults this before taking a gesture leaves it to the list.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return dragging
                || (openItem != null && openItem.isOpen())
                || swallowEvents
                || super.canScrollVertically(direction);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();

        // 关闭已打开条目后，吞掉本次手势的剩余事件
        if (swallowEvents) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                cancel();
            }
            return true;
        }

        // A swallowed gesture never reaches this point, so the tracker only ever holds events of
        // gestures that are actually handled.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                swallowEvents = false;
                activePointerId = event.getPointerId(0);
                final float x = event.getX(0);
                final float y = event.getY(0);

                downX = x;
                downY = y;
                SwipeItemLayout clickItem = null;
                // The cast to int truncates the float coordinates before the hit test.
                View clickChild = SwipeItemLayout.findTopChildUnder(this, (int) x, (int) y);
                if (clickChild != null && clickChild instanceof SwipeItemLayout) {
                    result = false;
                    clickItem = (SwipeItemLayout) clickChild;
                } else {
                    result = true;
                }

                // Only a press on the row that is already openItem keeps result false; a press on
                // any other row, or on no row, takes the else branch below.
                if (!result && (openItem == null || openItem != clickItem)) {
                    result = true;
                }

                if (!result) {

                    // Pressing a row that is still settling from a fling catches it mid-motion and
                    // continues as a drag.
                    if (openItem.getTouchMode() == SwipeItemLayout.TouchMode.FLING) {

                        openItem.setTouchMode(SwipeItemLayout.TouchMode.DRAG);
                        dragging = true;
                        result = true;
                    } else {

                        openItem.setTouchMode(SwipeItemLayout.TouchMode.TAP);
                        // A pressed row that is closed is not claimed here, so ListView can still
                        // treat the touch as a click or a scroll.
                        result = openItem.isOpen();
                    }

                    if (result) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    // Closing an open row takes the whole gesture: the break skips the result
                    // recomputation below, so true is returned and swallowEvents blocks every
                    // later event until UP or CANCEL.
                    if (openItem != null && openItem.isOpen()) {
                        openItem.close();
                        result = true;
                        swallowEvents = true;
                        break;
                    }

                    if (clickItem != null) {
                        openItem = clickItem;
                        openItem.setTouchMode(SwipeItemLayout.TouchMode.TAP);
                    }
                }

                // ListView is given the down event here so its scroll detection has a starting
                // point; the result computed above is then replaced by the drag or scroll state.
                if (!dragging) {

                    interceptedScroll = super.onInterceptTouchEvent(event);
                }

                result = dragging || interceptedScroll;

                break;
            case MotionEvent.ACTION_UP:
                // Velocity is measured in pixels per second, capped at maxFlingVelocity. Only the
                // horizontal component of the active pointer is passed to fling(), and the row
                // decides from it whether to open or close.
                if (dragging && openItem != null) {
                    if (openItem.getTouchMode() == SwipeItemLayout.TouchMode.DRAG) {
                        final VelocityTracker tracker = velocityTracker;
                        tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int initialVelocity = (int) tracker.getXVelocity(activePointerId);
                        openItem.fling(initialVelocity);
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = super.onInterceptTouchEvent(event);
                }
                cancel();
                break;
            case MotionEvent.ACTION_MOVE:

                // Once the list scrolls vertically, the row is kept closed and ListView alone
                // decides.
                if (interceptedScroll) {
                    if (openItem != null) {
                        openItem.close();
                    }
                    result = super.onInterceptTouchEvent(event);
                    break;
                }

                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {

                    break;
                }

                // Adding 0.5 before truncating rounds positive coordinates to the nearest pixel.
                final int pointerX = (int) (event.getX(pointerIndex) + 0.5f);
                final int pointerY = (int) ((int) event.getY(pointerIndex) + 0.5f);
                int deltaX = (int) (pointerX - downX);
                int deltaY = (int) (pointerY - downY);
                final int offsetX = Math.abs(deltaX);
                final int offsetY = Math.abs(deltaY);

                if (openItem != null) {

                    if (openItem.getTouchMode() == SwipeItemLayout.TouchMode.TAP) {

                        if (offsetX > touchSlop && offsetX > offsetY) {
                            dragging = true;
                            openItem.setTouchMode(SwipeItemLayout.TouchMode.DRAG);
                            getParent().requestDisallowInterceptTouchEvent(true);
                            // The slop is subtracted so the row does not jump by the distance used
                            // to detect the drag. With a touch slop of 8 and a move of 20 pixels
                            // right, the row moves 12; with a move of 20 pixels left, it moves
                            // -12.
                            deltaX = deltaX > 0 ? deltaX - touchSlop : deltaX + touchSlop;
                        } else {
                            interceptedScroll = super.onInterceptTouchEvent(event);
                        }
                    }
                    if (openItem.getTouchMode() == SwipeItemLayout.TouchMode.DRAG) {
                        // The down point moves with the finger, so each later move passes only the
                        // change since the previous event.
                        downX = pointerX;
                        downY = pointerY;
                        openItem.dragHorizontally(deltaX);
                    }
                } else {
                    interceptedScroll = super.onInterceptTouchEvent(event);
                }
                // Whichever branch detected a scroll, the open row is closed rather than left
                // half-dragged.
                if (interceptedScroll) {
                    if (openItem != null) {
                        openItem.close();
                    }
                }
                result = dragging || interceptedScroll;
                break;
            case MotionEvent.ACTION_CANCEL:
                // The row is told the touch was cancelled before the shared state is cleared.
                if (openItem != null) {
                    openItem.onCancelTouch();
                }
                super.onInterceptTouchEvent(event);
                cancel();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerId = event.getPointerId(actionIndex);
                // If the tracked finger lifts, the other of the first two pointers takes over and
                // the down point is reset to it, so the next delta does not jump across the gap
                // between the fingers.
                if (pointerId == activePointerId) {
                    final int newActionIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newActionIndex);
                    downX = event.getX(newActionIndex);
                    downY = event.getY(newActionIndex);
                }
                result = super.onInterceptTouchEvent(event);
                break;
            // A second finger is ignored while intercepting; onTouchEvent switches to it instead.
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Starts as true, so a branch that does not set it, such as a drag move, still consumes
        // the event.
        boolean result = true;
        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();

        // 关闭已打开条目后，吞掉本次手势的剩余事件
        if (swallowEvents) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                cancel();
            }
            return true;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(event);
                break;
            // The new finger becomes the tracked pointer, with its position as the new reference
            // for deltas.
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = event.getPointerId(actionIndex);
                downX = event.getX(actionIndex);
                downY = event.getY(actionIndex);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:

                float pX = event.getX(actionIndex);
                event.getY(actionIndex);

                // With touching disabled, a move more than 20 pixels sideways from the down point
                // is consumed and goes no further, so no drag or scroll follows it.
                if (!canTouch && Math.abs(downX - pX) > 20) {
                    break;
                }

                if (interceptedScroll) {
                    if (openItem != null) {
                        openItem.close();
                    }
                    result = super.onTouchEvent(event);
                    break;
                }

                final int pointerIndex = event.findPointerIndex(activePointerId);

                if (pointerIndex == -1) {
                    break;
                }

                final int pointerX = (int) (event.getX(pointerIndex) + 0.5f);
                final int pointerY = (int) ((int) event.getY(pointerIndex) + 0.5f);
                int deltaX = (int) (pointerX - downX);
                int deltaY = (int) (pointerY - downY);
                final int offsetX = Math.abs(deltaX);
                final int offsetY = Math.abs(deltaY);

                if (openItem != null) {

                    if (openItem.getTouchMode() == SwipeItemLayout.TouchMode.TAP) {

                        if (offsetX > touchSlop && offsetX > offsetY) {
                            dragging = true;
                            openItem.setTouchMode(SwipeItemLayout.TouchMode.DRAG);
                            getParent().requestDisallowInterceptTouchEvent(true);
                            deltaX = deltaX > 0 ? deltaX - touchSlop : deltaX + touchSlop;
                        } else {
                            // Unlike the intercept path, the scroll is detected here by the
                            // vertical slop alone, and ListView then gets the event to scroll.
                            if (offsetY > touchSlop) {
                                interceptedScroll = true;
                                super.onTouchEvent(event);
                            }
                        }
                    }
                    if (openItem.getTouchMode() == SwipeItemLayout.TouchMode.DRAG) {
                        downX = pointerX;
                        downY = pointerY;
                        openItem.dragHorizontally(deltaX);
                    }
                } else {
                    // With no remembered row, ListView's result alone decides whether the gesture
                    // is a scroll.
                    interceptedScroll = super.onTouchEvent(event);
                }
                if (interceptedScroll) {
                    if (openItem != null) {
                        openItem.close();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (openItem != null) {
                    openItem.onCancelTouch();
                }
                super.onTouchEvent(event);
                cancel();
                break;
            case MotionEvent.ACTION_UP:
                // A drag ends in a fling and ListView never sees the up event; in any other case
                // ListView gets it, so clicks and scroll flings still work.
                if (dragging && openItem != null) {
                    if (openItem.getTouchMode() == SwipeItemLayout.TouchMode.DRAG) {
                        final VelocityTracker velocityTracker = this.velocityTracker;
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int initialVelocity = (int) velocityTracker.getXVelocity(activePointerId);
                        openItem.fling(initialVelocity);
                    }
                } else {
                    super.onTouchEvent(event);
                }
                cancel();
                break;
            // Same pointer hand-off as in onInterceptTouchEvent, so both paths track the same
            // finger.
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerId = event.getPointerId(actionIndex);
                if (pointerId == activePointerId) {
                    final int newActionIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newActionIndex);
                    downX = event.getX(newActionIndex);
                    downY = event.getY(newActionIndex);
                }
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    /**
     * Ends a gesture by clearing all per-gesture state and recycling the tracker; openItem is kept
     * for the next gesture.
     */
    void cancel() {
        interceptedScroll = false;
        dragging = false;
        swallowEvents = false;
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Closes the remembered row only if it is open; with no row, or a closed row, nothing happens.
     */
    public void closeOpenItem(ViewGroup listView) {
        if (openItem != null && openItem.isOpen()) {
            openItem.close();
        }
    }
}
