/*
 * Connects the four tappable views of GoodsShareDialog to its single onViewClicked, which tells
 * them apart by view id. Each view is looked up by id under the given root, which defaults to the
 * dialog's decor view, and gets a debouncing listener that forwards the tapped view. The fields
 * keep the views so that unbind can remove each listener.
 */
package com.eric.shopmall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class GoodsShareDialog_ViewBinding implements Unbinder {
  private GoodsShareDialog target;

  private View shortMessageView;

  private View shareGoodsImgView;

  private View howToShareView;

  private View cancelView;

  @UiThread
  public GoodsShareDialog_ViewBinding(GoodsShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareDialog_ViewBinding(final GoodsShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with a message naming onViewClicked, so a layout without
    // one of the four entries fails at once.
    view = Utils.findRequiredView(source, R.id.ll_share_goods_short_message, "method 'onViewClicked'");
    shortMessageView = view;
    // DebouncingOnClickListener drops further clicks until the next frame after one is delivered,
    // so a double tap does not start two share flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_goods_img, "method 'onViewClicked'");
    shareGoodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_how_to_share, "method 'onViewClicked'");
    howToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    // Clearing target first makes a second unbind throw. Each view then loses its listener and its
    // reference, so none of the listeners still holds the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shortMessageView.setOnClickListener(null);
    shortMessageView = null;
    shareGoodsImgView.setOnClickListener(null);
    shareGoodsImgView = null;
    howToShareView.setOnClickListener(null);
    howToShareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
