/*
 * Connects three of the activity's views to its fields and its back button to onViewClicked. The
 * constructor fills the fields by id from the given root and keeps the back view, so that unbind
 * can later detach its listener. unbind then nulls every field it set and can run only once.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class AlibcEricWbActivity_ViewBinding implements Unbinder {
  private AlibcEricWbActivity target;

  private View backView;

  @UiThread
  public AlibcEricWbActivity_ViewBinding(AlibcEricWbActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlibcEricWbActivity_ViewBinding(final AlibcEricWbActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ericAlibcWebview = Utils.findRequiredViewAsType(source, R.id.eric_alibc_webview, "field 'ericAlibcWebview'", WebView.class);
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not reach
    // onViewClicked twice.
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
    AlibcEricWbActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.ericAlibcWebview = null;
    target.tvHomeTitlel = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
