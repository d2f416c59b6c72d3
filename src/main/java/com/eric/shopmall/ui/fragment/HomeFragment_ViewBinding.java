/*
 * Binds a HomeFragment's view fields and click handling to views found under a root view, and
 * later undoes that binding. The constructor looks up views by id, stores five of them in fields
 * of the fragment, and routes clicks on five views to the fragment's onViewClicked through
 * debouncing listeners. It keeps its own references to the clickable views so that unbind can
 * detach their listeners. unbind works once per instance.
 */
package com.eric.shopmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewSmartSearch;

  private View viewSystemMessage;

  private View viewHomeSearchLayout;

  private View viewHomeClose;

  private View viewHomeSearchText;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvHomeGoods = Utils.findRequiredViewAsType(source, R.id.lv_home_goods, "field 'lvHomeGoods'", ListView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvCopyContent = Utils.findRequiredViewAsType(source, R.id.tv_copy_content, "field 'tvCopyContent'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, then cast, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_smart_search, "field 'llSmartSearch' and method 'onViewClicked'");
    target.llSmartSearch = Utils.castView(view, R.id.ll_smart_search, "field 'llSmartSearch'", LinearLayout.class);
    viewSmartSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The next four views only carry listeners and get no fragment field. All five share
    // onViewClicked, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_system_message, "method 'onViewClicked'");
    viewSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_search, "method 'onViewClicked'");
    viewHomeSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_close, "method 'onViewClicked'");
    viewHomeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    viewHomeSearchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lvHomeGoods = null;
    target.llSearch = null;
    target.tvCopyContent = null;
    target.llSmartSearch = null;

    // Clearing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment.
    viewSmartSearch.setOnClickListener(null);
    viewSmartSearch = null;
    viewSystemMessage.setOnClickListener(null);
    viewSystemMessage = null;
    viewHomeSearchLayout.setOnClickListener(null);
    viewHomeSearchLayout = null;
    viewHomeClose.setOnClickListener(null);
    viewHomeClose = null;
    viewHomeSearchText.setOnClickListener(null);
    viewHomeSearchText = null;
  }
}
