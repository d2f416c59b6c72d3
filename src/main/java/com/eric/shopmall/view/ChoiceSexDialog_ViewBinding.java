/*
 * Wires the two choice views of ChoiceSexDialog to its onViewClicked. Each view is found by id
 * under the given root, which defaults to the dialog's decor view, and gets a debouncing click
 * listener that forwards the tapped view. unbind removes both listeners and drops every reference.
 */
package com.eric.shopmall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class ChoiceSexDialog_ViewBinding implements Unbinder {
  private ChoiceSexDialog target;

  private View manView;

  private View womanView;

  @UiThread
  public ChoiceSexDialog_ViewBinding(ChoiceSexDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceSexDialog_ViewBinding(final ChoiceSexDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the bound method in its message, so
    // a layout without tv_man fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.tv_man, "method 'onViewClicked'");
    manView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is
    // delivered, so a double tap reports a single choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "method 'onViewClicked'");
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw. Dropping the listeners then releases the
    // anonymous classes that capture the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
  }
}
