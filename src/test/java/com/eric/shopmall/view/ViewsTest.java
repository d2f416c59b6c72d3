/*
 * Checks custom views and a Glide transformation that are built in code without layouts: tag
 * colours and backgrounds, the refresh header, the circle image and the rounded-corner crop.
 */
package com.eric.shopmall.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.eric.shopmall.R;
import com.eric.shopmall.view.TagView.TagListView;
import com.eric.shopmall.view.refresh.YXRefreshHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyTagTakesTheListsTextColorAndBackground() {
        TagListView tags = new TagListView(context);
        // The colour and the background are set before any tag is added, and both tags must carry
        // them.
        tags.setTagViewTextColorRes(R.color.text_grey);
        tags.setTagViewBackgroundRes(R.drawable.button_bg);
        tags.addTag(1, "a");
        tags.addTag(2, "b");
        for (int i = 0; i < 2; i++) {
            TextView tag = (TextView) tags.getChildAt(i);
            assertEquals(context.getResources().getColor(R.color.text_grey), tag.getCurrentTextColor());
            assertEquals(R.drawable.button_bg, shadowOf(tag.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void viewsBuiltInCodeWorkAndTakeImagesWithoutASize() {
        // No assertion: the drag only has to run without throwing on a header built from a
        // context.
        new YXRefreshHeader(context).onMoving(true, 0.5f, 100, 200, 300);   // a drag
        CircleImageView circle = new CircleImageView(context);
        // A GradientDrawable has no intrinsic size, so the view must accept it before the bitmap
        // arrives.
        circle.setImageDrawable(new GradientDrawable());
        circle.setImageBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        circle.layout(0, 0, 160, 160);
        float[] matrix = new float[9];
        circle.getImageMatrix().getValues(matrix);
        // The 20×10 bitmap in a 160×160 view is scaled by max(160/20, 160/10) = 16, so it fills
        // the circle. The Y scale is checked against 160/10.
        assertEquals(160f / circle.getDrawable().getIntrinsicHeight(), matrix[android.graphics.Matrix.MSCALE_Y], 0.01f);   // cropped to fill, as from a layout
    }

    @Test
    public void roundedCornersCropToTheAskedSize() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // BitmapPoolAdapter keeps no bitmaps, so the transformation has to allocate its own. The
        // 200×100 source must come out as exactly 50×50.
        Bitmap result = new RoundedCornerTransformation(context).transform(new BitmapPoolAdapter(), source, 50, 50);
        assertEquals(50, result.getWidth());
        assertEquals(50, result.getHeight());
    }
}
