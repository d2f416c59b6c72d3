/*
 * Single tag label that starts with empty text and the default tag background; TagListView then
 * sets its text, colors and background.
 */
package com.eric.shopmall.view.TagView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eric.shopmall.R;

/**
 * 标签
 */
public class TagView extends TextView {

  private boolean checkEnabled = true;

  public TagView(Context context) {
    super(context);
    init();
  }

  public TagView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, 0);
    init();
  }

  private void init() {
    setText("");
    setBackgroundResource(R.drawable.tag_bg);
  }

  public void setCheckEnable(boolean checkable) {
  }
}
