/*
 * A vertical LinearLayout that, while being constructed, creates a HorizontalScrollView from its
 * own context and keeps it in the package-visible scrollView field.
 */
package com.eric.shopmall.view;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalScrollLayout extends LinearLayout{
    private final Context context;
    HorizontalScrollView  scrollView;
    public HorizontalScrollLayout (Context context){
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        scrollView = new HorizontalScrollView(context);
    }


}
