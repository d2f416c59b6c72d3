/*
 * Connects the search screen's layout to the SearchGoodActivity fields and to its click handler.
 * The constructor looks up each required view by id under a root view and stores it in the
 * activity's field. For eight clickable views it installs a debouncing listener that forwards to
 * the activity's single onViewClicked, and keeps those views so the listeners can be detached
 * later. unbind reverses this; it must be called at most once after construction and clears every
 * field and listener the constructor set.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.eric.shopmall.view.TagView.TagListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SearchGoodActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the activity gets
   * no field for them.
   */
  private View viewSearch;

  private View viewGoTaobao;

  private View viewClearSearchHistory;

  private View viewBack;

  private View viewJuan;

  private View viewPrice;

  private View viewSealCount;

  private View viewShopType;

  @UiThread
  public SearchGoodActivity_ViewBinding(SearchGoodActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found; the lookups below throw if the layout has not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodActivity_ViewBinding(final SearchGoodActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message, so a layout change that drops or retypes one of these views fails here
    // rather than later with a null field.
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagsView'", TagListView.class);
    target.scSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'scSearchHistory'", ScrollView.class);
    target.searchDetailView = Utils.findRequiredViewAsType(source, R.id.searchDetail, "field 'searchDetailView'", LinearLayout.class);
    // The list of search results is found under the id swipe_target, not under an id matching the
    // field name.
    target.lvSearchData = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lvSearchData'", ListView.class);
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvJuan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tvJuan'", TextView.class);
    target.ivJuanUp = Utils.findRequiredViewAsType(source, R.id.iv_juan_up, "field 'ivJuanUp'", ImageView.class);
    target.ivJuanDown = Utils.findRequiredViewAsType(source, R.id.iv_juan_down, "field 'ivJuanDown'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    target.tvSealCount = Utils.findRequiredViewAsType(source, R.id.tv_seal_count, "field 'tvSealCount'", TextView.class);
    target.tvTm = Utils.findRequiredViewAsType(source, R.id.tv_tm, "field 'tvTm'", TextView.class);
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.llNullGoodsView = Utils.findRequiredViewAsType(source, R.id.ll_null_goods_view, "field 'llNullGoodsView'", LinearLayout.class);
    target.lvSuggest = Utils.findRequiredViewAsType(source, R.id.lv_suggest, "field 'lvSuggest'", ListView.class);
    // The one local variable is reused for each clickable view, so it is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    // All eight listeners call the same onViewClicked, which must tell the views apart by the id
    // of the view passed in; ButterKnife's debouncing shares one enabled flag across all its
    // listeners, so a click on any bound view is dropped until the main thread re-enables clicks
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_taobao, "method 'onViewClicked'");
    viewGoTaobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "method 'onViewClicked'");
    viewClearSearchHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_juan, "method 'onViewClicked'");
    viewJuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seal_count, "method 'onViewClicked'");
    viewSealCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_type, "method 'onViewClicked'");
    viewShopType = view;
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
    SearchGoodActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail with this exception instead of
    // calling methods on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they do not keep the
    // view tree alive after unbinding.
    target.searchEtInput = null;
    target.tagsView = null;
    target.scSearchHistory = null;
    target.searchDetailView = null;
    target.lvSearchData = null;
    target.historyListView = null;
    target.refreshLayout = null;
    target.tvJuan = null;
    target.ivJuanUp = null;
    target.ivJuanDown = null;
    target.tvPrice = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.tvSealCount = null;
    target.tvTm = null;
    target.tvTb = null;
    target.llNullGoodsView = null;
    target.lvSuggest = null;

    // Removing each listener matters because every anonymous listener holds the activity; the
    // stored view is then nulled as well.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewGoTaobao.setOnClickListener(null);
    viewGoTaobao = null;
    viewClearSearchHistory.setOnClickListener(null);
    viewClearSearchHistory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJuan.setOnClickListener(null);
    viewJuan = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewSealCount.setOnClickListener(null);
    viewSealCount = null;
    viewShopType.setOnClickListener(null);
    viewShopType = null;
  }
}
