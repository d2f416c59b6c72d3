/*
 * Fills MainActivity's bottom grid and fragment container fields by finding each required view by
 * id and checking its type, searching the window's decor view unless a root view is given. unbind
 * clears both fields and the stored target.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.gvMainBottom = Utils.findRequiredViewAsType(source, R.id.gv_main_bottom, "field 'gvMainBottom'", GridView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_fragment_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMainBottom = null;
    target.rlContainer = null;
  }
}
