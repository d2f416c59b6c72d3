/*
 * Draws a square a third of the view's smaller side, centred and turned by angle. A ValueAnimator
 * sweeps angle from 0 to 360 once a second, with no end. startAnim cancels any running animator
 * first, so repeated calls never stack animators, and detaching from the window stops it, so no
 * animator keeps updating the view once it has left the window.
 */
package com.eric.shopmall.view.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: a block that turns while the animation runs.
 */
public class LVBlock extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public LVBlock(Context context) {
        this(context, null);
    }

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This only stores the angle; onDraw reads it when the invalidate leads to the
                // next draw.
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            // Setting the field to null makes later stopAnim calls do nothing.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 90 by 60 view gives a 20px square. The rotation pivots on the view's
        // centre, so the square spins in place.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        // save and restore keep the rotation from applying to anything drawn after the square.
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(getWidth() / 2f - size / 2, getHeight() / 2f - size / 2, getWidth() / 2f + size / 2, getHeight() / 2f + size / 2, paint);
        canvas.restore();
    }
}
