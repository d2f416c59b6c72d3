/*
 * Binds each picture URL string in the list to an ImageView that is created in code, without a
 * layout file. The image is loaded asynchronously and drawn at its own aspect ratio.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;

/**
 * The goods' pictures, one a row.
 */
public class GoodsPicsAdapter extends BaseListAdapter<String> {
    public GoodsPicsAdapter(Context context) {
        super(context);
    }

    /**
     * A public name for notifyDataSetChanged, for callers that edit getItems() in place and then
     * need the list to redraw.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always an ImageView, because this method only ever returns ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Lets the view's height follow the loaded picture's proportions, so a tall image is not
        // squashed into a fixed row height.
        imageView.setAdjustViewBounds(true);
        // One default picture covers both the wait and a failed load, so a row is never left
        // blank.
        Glide.with(context).load(list.get(position)).placeholder(R.mipmap.goods_pic_moren).error(R.mipmap.goods_pic_moren).into(imageView);
        return imageView;
    }
}
