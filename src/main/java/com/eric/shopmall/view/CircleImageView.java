/*
 * Draws its image cropped to a circle with a ring around it. Each image change, size change or
 * border-width change goes through setup, which turns the current bitmap into a clamped
 * BitmapShader, works out the ring and image radii from the view size, and fits the shader with a
 * centre-crop matrix. onDraw then paints two circles from that state. Drawables other than
 * BitmapDrawable are first drawn into a new bitmap. The ready and setupPending flags hold back any
 * setup call made before the constructor has read the border attributes.
 */
package com.eric.shopmall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eric.shopmall.R;

public class CircleImageView extends ImageView {

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * bitmap config
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * The default border color
     */
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#e2bf86");

    /**
     * 默认border-width.
     */
    private static final int DEFAULT_BORDER_SIZE = 1;

    /**
     * 默认border-width.
     */
    private static final int DEFAULT_BORDER_WIDTH = 1;

    /**
     * 渲染image的paint
     */
    private final Paint imagePaint = new Paint();

    /**
     * 渲染border的paint
     */
    private final Paint borderPaint = new Paint();

    /**
     * View的宽高
     */
    private final RectF viewBounds = new RectF();

    /**
     * bitmap绘制的区域.
     */
    private final RectF imageBounds = new RectF();

    /**
     * shader的变换矩阵
     */
    private final Matrix shaderMatrix = new Matrix();
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    /**
     * 为view绑定的bitmap
     */
    private Bitmap bitmap;

    /**
     * 绘制bitmap的shader
     */
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * border半径
     */
    private float borderRadius;

    /**
     * image半径
     */
    private float imageRadius;

    /**
     * ready stays false until the constructor body has read the attributes. A setup call before
     * then, for instance while the ImageView constructor is still running, only sets setupPending
     * so that the constructor can run setup once afterwards.
     */
    private boolean ready;
    private boolean setupPending;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the superclass directly, because the overridden setScaleType accepts only
        // CENTER_CROP and stores nothing itself.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        // Index 0 gives the border width in pixels and index 1 gives its colour, with 1 px and the
        // default colour as fallbacks. recycle hands the array back once both values are read.
        borderWidth = a.getDimensionPixelSize(0,
                DEFAULT_BORDER_SIZE);
        borderColor = a.getColor(1, DEFAULT_BORDER_COLOR);
        a.recycle();

        ready = true;

        if (setupPending) {
            setup();
            setupPending = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Any other ScaleType throws IllegalArgumentException. CENTER_CROP is accepted and changes
     * nothing, since getScaleType always reports it and the shader matrix does the cropping.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is painted, not even the ring.
        if (getDrawable() == null) {
            return;
        }

        // The centre uses integer halves, so a 101 px wide view is centred at x 50. The image
        // circle is drawn first and the ring on top of it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * A colour change needs no new geometry, so only the paint and a redraw are updated. A width
     * change, by contrast, reruns setup because it moves both radii and the image bounds.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    /**
     * 设置显示的图片
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        setup();
    }

    /**
     * 设置显示的图片
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.bitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    /**
     * @return the bitmap from a drawable.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable's own bitmap is used directly. Other drawables are drawn into a new
        // ARGB_8888 bitmap of their intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // One pixel is enough, because the CLAMP shader spreads its edge color across the
                // whole circle; a drawable with no size of its own is drawn the same way.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;

        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * initialize
     */
    private void setup() {
        if (!ready) {
            setupPending = true;
            return;
        }

        // Nothing to shade yet. setup runs again when a bitmap is set.
        if (null == bitmap) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());
        // Example: a 102 x 102 view with a 1 px border gives borderRadius (102 - 1) / 2 = 50.5, so
        // the 1 px stroke centred on it spans 50 to 51. imageBounds becomes 1 to 101, a 100 px
        // square, so imageRadius is 50 and meets the ring's inner edge.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2,
                (viewBounds.width() - borderWidth) / 2);

        imageBounds.set(borderWidth, borderWidth,
                viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        imageRadius = Math.min(imageBounds.height() / 2, imageBounds.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * 按centerCrop方式缩放并居中bitmap
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Resets to identity so that no earlier scale or offset carries over.
        shaderMatrix.set(null);


        // Compares aspect ratios by cross-multiplying. A bitmap relatively wider than the bounds
        // is scaled to their height and shifted left to centre it; otherwise it is scaled to their
        // width and shifted up. Example: a 200 x 100 bitmap in 100 x 100 bounds gives 20000 >
        // 10000, so scale is 1 and dx is -50. The cast truncates -49.5 to -49 and the border adds
        // 1, so x moves by -48 and y by 1.
        if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
            scale = imageBounds.height() / (float) bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageBounds.width() / (float) bitmapWidth;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }
}
