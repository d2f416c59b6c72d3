/*
 * A horizontal scroll row with a left area (rl_left) and a right delete button (tv_delete) on
 * either side of a screen-wide ll_goods_view. At rest the scroll offset is leftWidth, so only the
 * middle view shows. Dragging scrolls the row, and on release settle snaps either to leftWidth +
 * scrollWidth, which opens delete, or back to leftWidth. scrollToStart reveals the left area and
 * scrollToLeftWidth hides it again, both through a Handler. A delayed handler message after layout
 * restores the rest offset. open tracks the left area and deleteOpen tracks the delete button.
 */
package com.eric.shopmall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;

public class SlidingButtonView extends HorizontalScrollView {
    private RelativeLayout rlLeft;
    private CheckBox checkBox;
    private TextView deleteView;
    private int scrollWidth;
    private SlidingButtonListener listener;
    /**
     * True after scrollToStart has revealed the left area; scrollToLeftWidth clears it.
     */
    private Boolean open = false;
    /**
     * Guards the one-time child lookup in onMeasure.
     */
    private Boolean initialized = false;
    private int leftWidth;
    private float lastY;

    public int getLeftWidth() {
        return leftWidth;
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are looked up on the first measure, after inflation has added them;
        // ll_goods_view then gets the full screen width so it alone fills the viewport.
        if (!initialized) {
            deleteView = (TextView)findViewById(R.id.tv_delete);
            checkBox = (CheckBox)findViewById(R.id.rbtn);
            rlLeft = (RelativeLayout)findViewById(R.id.rl_left);
            initialized = true;
            findViewById(R.id.ll_goods_view).setLayoutParams(new LinearLayout.LayoutParams((int) CommonUtils.getScreenWidth(getContext()),LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Widths are read only when the bounds change; for example, leftWidth 120 and a delete
        // width of 200 give a rest offset of 120 and an open offset of 320.
        if (changed) {
            scrollWidth = deleteView.getWidth();
            leftWidth = rlLeft.getWidth();
            LogUtils.e("eric","leftWidth:" + leftWidth );
            scrollTo(leftWidth, 0);
            // Repeats the reset to leftWidth 100ms later through message 3, which reaches the
            // handler's final branch.
            scrollHandler.sendEmptyMessageDelayed(3,100);
            LogUtils.e("eric","可以滑动的范围:"+scrollWidth);
        }
    }
    /**
     * True while the delete button is snapped open; settle, collapse and expand update it.
     */
    private boolean deleteOpen = false;
    /**
     * When false, every touch is consumed without scrolling.
     */
    private boolean canTouch = true;

    public boolean getCanTouch() {
        return canTouch;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    private float downX;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    LogUtils.e("eric","positionDownX===" + downX);
                    // a press is then handled like a move
                case MotionEvent.ACTION_MOVE:
                    float nowX = ev.getX();
                    LogUtils.e("eric","x===" + nowX);
                    // A rightward drag scrolls back toward the left area; it is allowed only while
                    // delete is open, to close it, and is swallowed otherwise.
                    if (nowX > this.downX) {
                        if (deleteOpen) {
                            if (listener != null)listener.onSliding(this);
                            return super.onTouchEvent(ev);
                        } else {
                            LogUtils.e("eric","不可滑动");
                            return true;
                        }
                    }else {

                        // A leftward drag always scrolls toward the delete button and notifies
                        // onSliding.
                        if (listener != null)listener.onSliding(this);
                        return super.onTouchEvent(ev);
                    }
                // Release and cancel are not passed to super, so there is no fling and settle
                // alone chooses the final offset.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                        settle();
                    return true;
            }
            // Other actions, such as extra pointers, get the default handling.
            return super.onTouchEvent(ev);
        }else {
            return true;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public boolean getDeleteIsOpen(){
        return deleteOpen;
    }

    public void settle() {
        LogUtils.d("eric","getScrollX(): " + getScrollX());
        LogUtils.d("eric", "mScrollWidth: " + scrollWidth);
        LogUtils.d("eric", "leftWidth: " + leftWidth);

        // Opens when dragged at least half the delete width past rest; with leftWidth 120 and
        // scrollWidth 200, scrollX 220 gives 100 >= 100 and opens to 320, while 219 snaps back to
        // 120.
        if (getScrollX() - leftWidth >= scrollWidth/2){
            smoothScrollTo(scrollWidth + leftWidth, 0);
            deleteOpen = true;
            if (listener != null) listener.onDeleteOpened(this);
        }else{
            smoothScrollTo(leftWidth,0);
            deleteOpen = false;
        }

    }


    /**
     * collapse and expand move and set deleteOpen without notifying the listener, unlike settle.
     */
    public void collapse() {
        smoothScrollTo(leftWidth,0);
        deleteOpen = false;
    }

    public void expand(){
        smoothScrollTo(leftWidth + scrollWidth,0);
        deleteOpen = true;
    }
    /**
     * Runs scroll requests on the creating thread's looper: message 2 animates back to leftWidth,
     * message 1 animates to offset 0 to show the left area, and any other message jumps to
     * leftWidth without animation.
     */
    Handler scrollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2){
                SlidingButtonView.this.smoothScrollTo(leftWidth,0);
            }else  if (msg.what == 1){
                SlidingButtonView.this.smoothScrollTo(0,0);
            }else {
                SlidingButtonView.this.scrollTo(leftWidth,0);
            }
        }
    };

    public void scrollToStart(){

        Message message = new Message();
        message.what = 1;
        scrollHandler.sendMessage(message);
        // open is set at once, although the scroll happens only when the handler processes the
        // message.
        open = true;
    }
    public void scrollToLeftWidth(){

        // Does nothing unless the left area was opened, so repeated calls send only one message.
        if (open){
            Message message = new Message();
            message.what = 2;
            scrollHandler.sendMessage(message);
            open = false;
        }
    }

    public void setSlidingButtonListener(SlidingButtonListener l) {
        listener = l;
    }

    /**
     * onSliding fires on each accepted drag event; onDeleteOpened fires only when settle snaps the
     * delete button open.
     */
    public interface SlidingButtonListener {
        void onSliding(SlidingButtonView view);
        void onDeleteOpened(View view);
    }

}
