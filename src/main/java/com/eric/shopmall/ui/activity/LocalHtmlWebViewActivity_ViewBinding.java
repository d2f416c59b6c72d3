/*
 * Connects LocalHtmlWebViewActivity's WebView and title fields to their views and makes the back
 * button call onViewClicked. unbind reverses this.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class LocalHtmlWebViewActivity_ViewBinding implements Unbinder {
  private LocalHtmlWebViewActivity target;

  private View backView;

  @UiThread
  public LocalHtmlWebViewActivity_ViewBinding(LocalHtmlWebViewActivity target) {
    // With no root view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalHtmlWebViewActivity_ViewBinding(final LocalHtmlWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webViewLocalHtml = Utils.findRequiredViewAsType(source, R.id.web_view_local_html, "field 'webViewLocalHtml'", WebView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalHtmlWebViewActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLocalHtml = null;
    target.tvHomeTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
