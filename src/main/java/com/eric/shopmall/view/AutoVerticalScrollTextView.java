/*
 * Shows one line of text at a time and switches between lines with a vertical slide. As a
 * ViewSwitcher it holds two children built by makeView. Each switch runs a ScrollAnimation on both
 * children: the incoming child moves from a full switcher height away to rest, and the outgoing
 * child moves from rest to a full height away. resetAnimations puts these animations back if other
 * code has replaced them.
 */
package com.eric.shopmall.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.eric.shopmall.R;
import com.eric.shopmall.utils.CommonUtils;

public class AutoVerticalScrollTextView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * makeView reads this field, and it runs from init inside the constructor, so the field is
     * assigned before init is called.
     */
    private Context mContext;
    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Order matters. The factory is set first so both children exist, and then both animations are
     * built and installed. Both animations pass downward as true, so the incoming and outgoing
     * views slide in the same direction.
     */
    private void init() {
        setFactory(this);
        this.inAnimation = createAnimation(true, true);
        this.inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.outAnimation = createAnimation(false, true);
        setInAnimation(this.inAnimation);
        setOutAnimation(this.outAnimation);
    }

    /**
     * Each slide lasts 700 ms. The accelerate interpolator starts slowly and speeds up toward the
     * end. With fill-after off, the last transformed position is not kept once the animation ends.
     */
    private ScrollAnimation createAnimation(boolean isIn,
                                            boolean downward) {
        ScrollAnimation animation = new ScrollAnimation(isIn,
                downward);
        animation.setDuration(700L);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    @Override
    public void showNext() {
        super.showNext();
    }

    /**
     * ViewSwitcher calls this once for each of its two children. Each child is a vertically
     * centred LinearLayout holding one single-line, 14 sp TextView that cuts long text with an
     * ellipsis at the end and has a small left padding from CommonUtils.dip2px.
     */
    @Override
    public View makeView() {
        LinearLayout layout = new LinearLayout(this.mContext);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(this.mContext);
        textView.setPadding(CommonUtils.dip2px(this.mContext, 5.0F), 0, 0, 0);
        textView.setTextSize(14.0f);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        textView.setId(12);
        TextView subTextView = new TextView(this.mContext);
        subTextView.setId(13);
        subTextView.setPadding(CommonUtils.dip2px(this.mContext, 3.0F), CommonUtils.dip2px(this.mContext, 1.0F), 0, 0);
        subTextView.setSingleLine(true);
        subTextView.setTextSize(14.0F);
        subTextView.setLines(1);
        subTextView.setEllipsize(TextUtils.TruncateAt.END);
        subTextView.setSingleLine(true);
        subTextView.setEllipsize(TextUtils.TruncateAt.END);
        subTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        layout.addView(textView);
        return layout;
    }

    /**
     * Checks by reference and reinstalls this view's own scroll animations only where the current
     * ones differ, so a call with nothing replaced changes nothing.
     */
    public void resetAnimations() {

        if (getInAnimation() != this.inAnimation) {
            setInAnimation(this.inAnimation);
        }
        if (getOutAnimation() != this.outAnimation) {
            setOutAnimation(this.outAnimation);
        }
    }

    /**
     * An Animation that only offsets its view along y, by at most the switcher's height. isIn
     * chooses between moving from offset to rest and moving from rest to offset, and downward
     * flips the sign.
     */
    class ScrollAnimation extends Animation {
        private float pivotX;
        private float pivotY;
        private Camera camera;
        private final boolean downward;
        private final boolean isIn;

        public ScrollAnimation(boolean isIn, boolean downward) {
            this.isIn = isIn;
            this.downward = downward;
        }

        /**
         * Makes a new Camera and reads the switcher's current width and height each time the
         * animation is set up, so the slide distance follows the current size.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            this.pivotY = AutoVerticalScrollTextView.this.getHeight();
            this.pivotX = AutoVerticalScrollTextView.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            float pivotX = this.pivotX;
            float pivotY = this.pivotY;
            Camera camera = this.camera;
            // Worked through for a height of 40 with downward true: the incoming offset runs from
            // -40 at time 0, through -20 at 0.5, to 0 at 1, and the outgoing offset runs from 0 to
            // 40. With downward false both signs flip.
            int direction = this.downward ? 1 : -1;
            Matrix matrix = transformation.getMatrix();
            // save and restore bracket the translate so the shared Camera starts from zero on
            // every frame instead of adding up offsets.
            camera.save();
            // the incoming view slides in from one view height away, the outgoing one slides out
            if (isIn) {
                camera.translate(0, direction * pivotY * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, direction * pivotY * (interpolatedTime - 0), 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting by minus the pivot before and plus the pivot after makes the camera
            // transform act around (pivotX, pivotY) rather than around the view's origin.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

    }
}
