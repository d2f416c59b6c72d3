/*
 * ButterKnife view binding for LikeGoodsActivity. The constructor looks up every annotated view by
 * id and writes it into the activity's fields. It also attaches debounced click listeners that
 * forward to onViewClicked for four views: the right title button, the back icon, the delete-all
 * button and the select-all row. The clickable views are kept in private fields so that unbind can
 * detach their listeners after clearing the activity's fields. unbind may run only once after
 * construction.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.eric.shopmall.view.SwipeItemLayout.SwipeListView;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind uses this to detect it and throws.
   */
  private LikeGoodsActivity target;

  /**
   * These four fields exist only so unbind can reach the clickable views and remove their
   * listeners.
   */
  private View viewHomeRight;

  private View viewBack;

  private View viewDeleteAll;

  private View viewSelectAll;

  @UiThread
  public LikeGoodsActivity_ViewBinding(LikeGoodsActivity target) {
    // Uses the decor view as the search root, so ids are resolved across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeGoodsActivity_ViewBinding(final LikeGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    target.lvGoodsLike = Utils.findRequiredViewAsType(source, R.id.lv_goods_like, "field 'lvGoodsLike'", SwipeListView.class);
    // This view is both a field and a click target, so it is found once, cast to TextView for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_home_right, "field 'tvHomeRight' and method 'onViewClicked'");
    target.tvHomeRight = Utils.castView(view, R.id.tv_home_right, "field 'tvHomeRight'", TextView.class);
    viewHomeRight = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvHasChoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_has_choice_num, "field 'tvHasChoiceNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The rbtn id is bound to the ivSelectAll field and must be an ImageView.
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.rbtn, "field 'ivSelectAll'", ImageView.class);
    // Bound as a plain View, since the activity only toggles its visibility.
    target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.nullIcon = Utils.findRequiredViewAsType(source, R.id.iv_null_icon, "field 'nullIcon'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
    // Back, delete-all and select-all have no field of their own, so they are held only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "method 'onViewClicked'");
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    viewSelectAll = view;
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
    LikeGoodsActivity target = this.target;
    // A second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null and must not be used.
    target.tvHomeTitlel = null;
    target.lvGoodsLike = null;
    target.tvHomeRight = null;
    target.rlBottom = null;
    target.tvHasChoiceNum = null;
    target.refreshLayout = null;
    target.ivSelectAll = null;
    target.layoutNull = null;
    target.nullIcon = null;
    target.tvNullTitle = null;
    target.tvNullContent = null;
    target.loadingLayout = null;
    target.loadingview = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewHomeRight.setOnClickListener(null);
    viewHomeRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
