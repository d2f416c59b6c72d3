/*
 * Binds the title and both input fields to the activity's fields, and sends clicks on the back
 * button and the bind button to the single onViewClicked, which tells them apart by view id. Both
 * clickable views are kept as fields so that unbind can detach their listeners. unbind nulls the
 * bound fields and throws if it is called twice.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View backView;

  private View bindAlipayView;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // The window's decor view serves as the root, so all ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing or the view has another type.
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_alipay, "method 'onViewClicked'");
    bindAlipayView = view;
    // Debounced like the back button; this is separate from the activity's resumed lock, which
    // covers the time a request is running.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitlel = null;
    target.etAlipayAccount = null;
    target.etAlipayName = null;

    // Both listeners are removed so that the views no longer reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    bindAlipayView.setOnClickListener(null);
    bindAlipayView = null;
  }
}
