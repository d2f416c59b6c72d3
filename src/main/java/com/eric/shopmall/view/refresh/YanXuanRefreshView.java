/*
 * Draws an open red box whose two flaps swing open as the user pulls, and slogan bitmaps that rise
 * out of it and then jiggle while refreshing. setDistance turns the drag offset into flap angles,
 * but only while the status is START. setViewStatus(REFRESHING) opens the flaps fully and starts
 * the slogan animator, and when that finishes it starts an endless shake animator. resetToStart
 * cancels the shake and returns everything to START. The status, angle, angle2, sloganOffset and
 * shakeOffset fields are the only link between these calls and onDraw, so each change to them is
 * followed by invalidate.
 */
package com.eric.shopmall.view.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.eric.shopmall.R;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class YanXuanRefreshView extends View {
    Paint paint;
    Path leftWingPath = new Path();
    Path rightWingPath = new Path();
    Path mainFacePath = new Path();
    Path sideFacePath = new Path();
    Path bottomPath = new Path();
    private Bitmap logoBitmap;
    private Bitmap[] sloganBitmaps;
    private FloatPoint[] sloganPoints;
    private int sloganOffset;
    private int shakeOffset;
    int distance = 0;
    private int viewHeight, viewWidth;
    FloatPoint leftOuterTip,leftInnerTip, rightOuterTip, rightInnerTip, leftCenterPoint, leftTopPoint, rightCenterPoint, rightTopPoint;
    /**
     * Angles are in degrees. The left flap runs from 0 (lying flat across the box) to -210 (open).
     * The right flap mirrors it as abs(angle) - 180, so 0 gives -180 and -210 gives 30.
     */
    int angle = 0,angle2 = Math.abs(angle) - 180;
    private RectF ovalRect;
    private RefreshStatus status;
    /**
     * outerRadius is half the width of the box's lower edge and also the length of the flaps. The
     * smaller innerRadius sets the half width of the upper edge, which gives the box its slanted
     * look.
     */
    private int outerRadius = 100,innerRadius = 70;

    public YanXuanRefreshView(Context context) {
        this(context, null);
    }

    public YanXuanRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Kept in a field because the shake repeats forever and only resetToStart's cancel stops it.
     */
    private ValueAnimator shakeAnimator;

    public YanXuanRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftOuterTip = new FloatPoint(0,0);
        leftInnerTip = new FloatPoint(0, 0);
        rightOuterTip = new FloatPoint(0, 0);
        rightInnerTip = new FloatPoint(0, 0);
        leftCenterPoint = new FloatPoint(0,0);
        leftTopPoint = new FloatPoint(0,0);
        rightCenterPoint = new FloatPoint(0,0);
        rightTopPoint = new FloatPoint(0,0);
        // The order of these ids matters: drawSlogan puts indices 0 to 3 in one row and 4 to 7 in
        // another.
        int[] sloganDrawableIds = new int[] {
                R.mipmap.all_refresh_gou_ic,
                R.mipmap.all_refresh_wu_ic,
                R.mipmap.all_refresh_sheng_ic,
                R.mipmap.all_refresh_qian_ic,
                R.mipmap.all_refresh_hai_ic,
                R.mipmap.all_refresh_neng_ic,
                R.mipmap.all_refresh_zuan_ic,
                R.mipmap.all_refresh_qian_ic_1,
        };
        sloganBitmaps = new Bitmap[sloganDrawableIds.length];
        sloganPoints = new FloatPoint[sloganDrawableIds.length];
        for(int i = 0; i < sloganDrawableIds.length; i++) {
            sloganBitmaps[i] = BitmapFactory.decodeResource(getResources(), sloganDrawableIds[i]);
            // The points start empty; START_SLOGAN frames fill them in, and the shake phase reuses
            // them.
            sloganPoints[i] = new FloatPoint();
        }
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.all_refresh_yanxuan_ic);
        ovalRect = new RectF();
        status = RefreshStatus.START;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw and setDistance; before the first measure both stay 0.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every anchor is rebuilt from the view's centre on each frame, using integer division.
        // For a 600x400 view the anchors are leftCenter (200,200), leftTop (230,170), rightCenter
        // (400,200) and rightTop (370,170).
        leftCenterPoint.posX = viewWidth / 2 - outerRadius;
        leftCenterPoint.posY = viewHeight / 2;
        leftTopPoint.posX = viewWidth / 2 - innerRadius;
        leftTopPoint.posY = viewHeight / 2 - 30;
        rightCenterPoint.posX = viewWidth / 2 + outerRadius;
        rightCenterPoint.posY = viewHeight / 2;
        rightTopPoint.posX = viewWidth / 2 + innerRadius;
        rightTopPoint.posY = viewHeight / 2 - 30;
        // Each tip equals its anchor plus radius times (cos, sin) of the angle, and 3.14/180
        // roughly turns degrees into radians. With the 600x400 example, angle 0 puts the left
        // outer tip at (300,200), flat over the box. Angle -90 puts it at (200,100), pointing up.
        // Angle -210 puts it near (113,250), folded down and outward.
        leftOuterTip.setX((float) (leftCenterPoint.posX + outerRadius * cos(angle * 3.14 /180)));
        leftOuterTip.setY((float) (leftCenterPoint.posY + outerRadius * sin(angle * 3.14 /180)));
        leftInnerTip.setX((float) (leftTopPoint.posX + innerRadius * cos(angle * 3.14 /180)));
        leftInnerTip.setY((  float) (leftTopPoint.posY + innerRadius * sin(angle * 3.14 /180)));
        // The right flap uses angle2. At rest (-180) its outer tip lands at (300,200) and meets
        // the left tip in the middle. Fully open (30) it lands near (487,250).
        rightOuterTip.setX((float) (rightCenterPoint.posX + outerRadius * cos(angle2 * 3.14 /180)));
        rightOuterTip.setY((float) (rightCenterPoint.posY + outerRadius * sin(angle2 * 3.14/180)));
        rightInnerTip.setX((float) (rightTopPoint.posX + innerRadius * cos(angle2 * 3.14 /180)));
        rightInnerTip.setY((  float) (rightTopPoint.posY + innerRadius * sin(angle2 * 3.14 /180)));
        paint.setAntiAlias(true);

        //draw main face region
        paint.setColor(Color.parseColor("#c91415"));
        // A trapezoid between the top edge and the lower edge, which forms the back of the box.
        mainFacePath.moveTo(leftTopPoint.posX, leftTopPoint.posY);
        mainFacePath.lineTo(rightTopPoint.posX, rightTopPoint.posY);
        mainFacePath.lineTo(rightCenterPoint.posX, rightCenterPoint.posY);
        mainFacePath.lineTo(leftCenterPoint.posX, leftCenterPoint.posY);
        mainFacePath.close();
        canvas.drawPath(mainFacePath, paint);

        //draw side face region
        paint.setColor(Color.parseColor("#dc2324"));
        // A rectangle spanning the top edge's width from the top y down to the centre y, laid over
        // the back face.
        sideFacePath.moveTo(leftTopPoint.posX, leftTopPoint.posY);
        sideFacePath.lineTo(rightTopPoint.posX, rightTopPoint.posY);
        sideFacePath.lineTo(rightTopPoint.posX, rightCenterPoint.posY);
        sideFacePath.lineTo(leftTopPoint.posX, leftCenterPoint.posY);
        sideFacePath.close();
        canvas.drawPath(sideFacePath, paint);

        // Drawing order sets what covers what: the flaps go over the faces, and the slogan is
        // drawn before the oval and the front face so those cover its lower part.
        drawWings(canvas);

        //draw slogan
        drawSlogan(canvas);

        //draw the oval below the box
        paint.setColor(Color.parseColor("#ffe5e5"));
        // A shadow 50 px wider than the box on each side, from 80 to 120 px below the centre line.
        // The front face, which ends 100 px below, covers its upper part.
        ovalRect.left = leftCenterPoint.posX - 50;
        ovalRect.right = rightCenterPoint.posX + 50;
        ovalRect.top = leftCenterPoint.posY + 80;
        ovalRect.bottom = leftCenterPoint.posY + 120;
        canvas.drawOval(ovalRect, paint);

        //draw the bottom part of red square
        paint.setColor(Color.parseColor("#f12f31"));
        // A front face 100 px tall. At sloganOffset 0 every slogan bitmap starts at the centre y,
        // so this face hides them until they rise.
        bottomPath.moveTo(leftCenterPoint.posX, leftCenterPoint.posY);
        bottomPath.lineTo(rightCenterPoint.posX, rightCenterPoint.posY);
        bottomPath.lineTo(rightCenterPoint.posX, rightCenterPoint.posY + 100);
        bottomPath.lineTo(leftCenterPoint.posX, leftCenterPoint.posY + 100);
        bottomPath.close();
        canvas.drawPath(bottomPath, paint);
        // The reset clears the colour so the logo bitmap is drawn with a default paint. It also
        // clears anti-aliasing, which is why that is set again at the start of each frame.
        paint.reset();

        //draw the yanxuan logo
        canvas.drawBitmap(logoBitmap, leftCenterPoint.posX + 100 - logoBitmap.getWidth() / 2, leftCenterPoint.posY + 50 - logoBitmap.getHeight() / 2, paint);
        super.onDraw(canvas);
    }

    private void drawWings(Canvas canvas) {
        leftWingPath.moveTo(leftTopPoint.posX, leftTopPoint.posY);
        leftWingPath.lineTo(leftCenterPoint.posX, leftCenterPoint.posY);
        leftWingPath .lineTo(leftOuterTip.posX, leftOuterTip.posY);
        leftWingPath.lineTo(leftInnerTip.posX, leftInnerTip.posY);
        leftWingPath.close();

        rightWingPath.moveTo(rightTopPoint.posX, rightTopPoint.posY);
        rightWingPath.lineTo(rightCenterPoint.posX, rightCenterPoint.posY);
        rightWingPath.lineTo(rightOuterTip.posX, rightOuterTip.posY);
        rightWingPath.lineTo(rightInnerTip.posX, rightInnerTip.posY);
        rightWingPath.close();
        paint.setColor(Color.parseColor("#ff5d5b"));
        canvas.drawPath(leftWingPath, paint);
        canvas.drawPath(rightWingPath, paint);
        // The flap tips move every frame, so both paths are cleared and rebuilt on each draw.
        leftWingPath.reset();
        rightWingPath.reset();
    }

    private void drawSlogan(Canvas canvas) {
        // In START and REFRESHING no slogan is drawn.
        if(status == RefreshStatus.START_SLOGAN || status == RefreshStatus.START_SHAKE) {
            for(int i = 0; i < sloganBitmaps.length; i++) {
                if(status == RefreshStatus.START_SLOGAN) {
                    float x, y;
                    if (i <= 3) {
                        // With sloganOffset 200 the left row has y = centre - 142, and x steps by
                        // 50 px, from base - width - 100 at i=0 to base - width + 50 at i=3. The
                        // multiply happens before the integer divide.
                        x = leftCenterPoint.posX + 100 - sloganBitmaps[i].getWidth() - sloganOffset * (2 - i) / 4;
                        y = leftCenterPoint.posY - sloganOffset * 5 / 7;
                    } else {
                        // With sloganOffset 200 the right row has y = centre - 80, and x runs from
                        // base - 50 at i=4 to base + 100 at i=7.
                        x = leftCenterPoint.posX + 100 + sloganOffset * (i - 5) / 4;
                        y = leftCenterPoint.posY - sloganOffset * 2 / 5;
                    }
                    // The points keep the last laid-out positions so the shake phase can jiggle
                    // the slogan in place.
                    sloganPoints[i].setX(x);
                    sloganPoints[i].setY(y);
                    canvas.drawBitmap(sloganBitmaps[i], sloganPoints[i].posX, sloganPoints[i].posY, paint);
                } else  {
                    // Even indices move by shakeOffset and odd ones by its negative, so neighbours
                    // bob in opposite directions by up to 2 px.
                    canvas.drawBitmap(sloganBitmaps[i], sloganPoints[i].posX, sloganPoints[i].posY + ((i % 2 == 0) ? shakeOffset : -shakeOffset), paint);
                }
            }
        }
    }

    public void startSloganAnimation() {
        status = RefreshStatus.START_SLOGAN;
        // sloganOffset rises from 0 to 200 over 700 ms, slowing down near the end.
        ValueAnimator animator = ValueAnimator.ofInt(0, 200);
        animator.setDuration(700);
        animator.setInterpolator(new DecelerateInterpolator(2));
        animator.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sloganOffset = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            }
        );
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (status != RefreshStatus.START_SLOGAN) return;   // the refresh already ended
                // Changing the status first makes drawSlogan reuse the stored positions instead of
                // laying them out again.
                status = RefreshStatus.START_SHAKE;
                startShakeAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void startShakeAnimation() {
        // The offset swings from -2 to 2 and back every 200 ms each way, and repeats until
        // cancelled.
        ValueAnimator animator = ValueAnimator.ofInt(-2, 2);
        shakeAnimator = animator;   // resetToStart stops it
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(200);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        shakeOffset = (Integer) animation.getAnimatedValue();
                        invalidate();
                    }
                }
        );

        animator.start();
    }

    //set the view position distance user dragged
    public void setDistance(int distance) {
        this.distance = distance;
        // Only the drag past half the view height plus 30 px opens the flaps, one degree per
        // pixel. With height 400, a distance of 300 gives 70, so angle is -70 and angle2 is -110.
        // A distance of 500 gives 270, which is capped at 210.
        int tempAngle = distance - viewHeight / 2 - 30;
        // The flaps follow the drag only in START; once refreshing has begun, drag offsets are
        // ignored.
        if(status == RefreshStatus.START && tempAngle > 0) {
            if(angle < -210) {
                return;
            }
            angle = -(tempAngle < 210 ? tempAngle : 210);
            angle2 = Math.abs(angle) - 180;
            invalidate();
        } else if(status == RefreshStatus.START && tempAngle <= 0) {
            resetToStart();
        }
    }

    public void setViewStatus(RefreshStatus status) {
        this.status = status;
        //completely open the two wings
        if(status == RefreshStatus.REFRESHING) {
            angle = -210;
            angle2 = 30;
            invalidate();
            startSloganAnimation();
        }
    }

    //reset to start state
    public void resetToStart() {
        // The shake repeats forever and has to be cancelled here. Setting START also hides the
        // slogan and lets setDistance move the flaps again.
        if (shakeAnimator != null) shakeAnimator.cancel();
        status = RefreshStatus.START;
        angle = 0;
        angle2 = -180;
        distance = 0;
        invalidate();
    }
}
