/*
 * Binds the views of a MineFragment's layout to the fragment. The constructor looks up twenty-one
 * fields by resource id and attaches a debouncing click listener to twenty-four views, each
 * forwarding to the fragment's one onViewClicked method. The private View fields keep every
 * clicked view so unbind can detach its listener later, whether or not the fragment also has a
 * field for it. Construction happens on the UI thread with the root view that contains all these
 * ids, and unbind reverses it exactly once; a second unbind throws.
 */
package com.eric.shopmall.ui.fragment;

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
import com.eric.shopmall.view.DistenceScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind and checked there to reject a repeated call.
   */
  private MineFragment target;

  /**
   * Holds the view at tv_login_in for unbind. The fragment's own field for this same view is
   * tvIntoLogin, so the names differ even though they refer to one object.
   */
  private View viewTvLoginIn;

  /**
   * This and every later View field refer to views the fragment has no field for. These references
   * are the only way unbind can reach those views to remove their listeners.
   */
  private View viewLlNewCome;

  private View viewIvSetting;

  private View viewLlMyCart;

  private View viewIvMessage;

  private View viewIvCopyCode;

  private View viewLlCopyCode;

  private View viewLlMyLikeGoods;

  private View viewLlMyHistoryGoods;

  private View viewLlBindPhone;

  private View viewLlBindWeChat;

  private View viewLlBindAlipay;

  private View viewLlBindTaobao;

  private View viewLlGuanzhu;

  private View viewLlNormalQuestion;

  private View viewLlContactKefu;

  private View viewLlAdvice;

  private View viewLlIntoUserInfo;

  private View viewLlOrder1;

  private View viewLlOrder2;

  private View viewLlOrder3;

  private View viewLlOrder4;

  private View viewLlOrder5;

  private View viewLlAllOrder;

  /**
   * Every lookup here is required. A missing id, or a view whose class does not match the
   * requested type, makes the Butter Knife helper throw, naming the field or method given in the
   * quoted string. Bindings made before the failing line stay in place, because no cleanup runs.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // scMine must be a DistenceScrollView; if the layout declares a different class at sc_mine,
    // the typed lookup fails rather than returning a mismatched view.
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.scMine = Utils.findRequiredViewAsType(source, R.id.sc_mine, "field 'scMine'", DistenceScrollView.class);
    // Field name and id differ here: the view at R.id.tv_login_in lands in tvIntoLogin. It is
    // found once, cast to TextView for the field, remembered in viewTvLoginIn and then given its
    // listener, so all three refer to the same object.
    View view = Utils.findRequiredView(source, R.id.tv_login_in, "field 'tvIntoLogin' and method 'onViewClicked'");
    target.tvIntoLogin = Utils.castView(view, R.id.tv_login_in, "field 'tvIntoLogin'", TextView.class);
    viewTvLoginIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvMayIncome = Utils.findRequiredViewAsType(source, R.id.tv_may_income, "field 'tvMayIncome'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvMineWx = Utils.findRequiredViewAsType(source, R.id.tv_mine_wx, "field 'tvMineWx'", TextView.class);
    target.tvMineAlipay = Utils.findRequiredViewAsType(source, R.id.tv_mine_alipay, "field 'tvMineAlipay'", TextView.class);
    target.tvTaoBao = Utils.findRequiredViewAsType(source, R.id.tv_taobao, "field 'tvTaoBao'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type_normal, "field 'tvUserType'", TextView.class);
    target.tvGoodsHistory = Utils.findRequiredViewAsType(source, R.id.tv_goods_history, "field 'tvGoodsHistory'", TextView.class);
    target.tvGoodsLikes = Utils.findRequiredViewAsType(source, R.id.tv_goods_likes, "field 'tvGoodsLikes'", TextView.class);
    // civUserIcon is typed as plain ImageView, so any ImageView subclass placed at civ_user_icon
    // passes the cast.
    target.civUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_user_icon, "field 'civUserIcon'", ImageView.class);
    target.rlVipIncome = Utils.findRequiredViewAsType(source, R.id.rl_vip_income, "field 'rlVipIncome'", RelativeLayout.class);
    target.llTaoBaoOrder = Utils.findRequiredViewAsType(source, R.id.ll_taobao_order, "field 'llTaoBaoOrder'", LinearLayout.class);
    // vipIncomeSpacer and taobaoOrderSpacer are bound as plain View, so their ids may point at any view type.
    target.vipIncomeSpacer = Utils.findRequiredView(source, R.id.view_1, "field 'vipIncomeSpacer'");
    target.taobaoOrderSpacer = Utils.findRequiredView(source, R.id.view_2, "field 'taobaoOrderSpacer'");
    // gifViewVip is typed ImageView, so the view at gifView_Vip must be an ImageView or a subclass
    // of it.
    target.gifViewVip = Utils.findRequiredViewAsType(source, R.id.gifView_Vip, "field 'gifViewVip'", ImageView.class);
    // From here on, each view is only a click target, so no cast is done. The local variable is
    // reused for each one, and only the matching private field keeps the reference.
    view = Utils.findRequiredView(source, R.id.ll_new_come, "method 'onViewClicked'");
    viewLlNewCome = view;
    // All 24 listeners share onViewClicked, so the fragment must distinguish views by v. For
    // example, a tap on ll_order_3 arrives as v with v.getId() equal to R.id.ll_order_3. The
    // debouncing listener drops repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_cart, "method 'onViewClicked'");
    viewLlMyCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy_code, "method 'onViewClicked'");
    viewIvCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_code, "method 'onViewClicked'");
    viewLlCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_like_goods, "method 'onViewClicked'");
    viewLlMyLikeGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_history_goods, "method 'onViewClicked'");
    viewLlMyHistoryGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "method 'onViewClicked'");
    viewLlBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_weChat, "method 'onViewClicked'");
    viewLlBindWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_alipay, "method 'onViewClicked'");
    viewLlBindAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_taobao, "method 'onViewClicked'");
    viewLlBindTaobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "method 'onViewClicked'");
    viewLlGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_normal_question, "method 'onViewClicked'");
    viewLlNormalQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_kefu, "method 'onViewClicked'");
    viewLlContactKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "method 'onViewClicked'");
    viewLlAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_into_user_info, "method 'onViewClicked'");
    viewLlIntoUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five order entries ll_order_1 to ll_order_5 and ll_all_order each get their own
    // listener, but all reach the same method; only the view passed as v differs.
    view = Utils.findRequiredView(source, R.id.ll_order_1, "method 'onViewClicked'");
    viewLlOrder1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_2, "method 'onViewClicked'");
    viewLlOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_3, "method 'onViewClicked'");
    viewLlOrder3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_4, "method 'onViewClicked'");
    viewLlOrder4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_5, "method 'onViewClicked'");
    viewLlOrder5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
    viewLlAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads and nulls this.target before any other work, so a repeated call stops at the
   * IllegalStateException instead of reaching the listener fields, which are null after the first
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were set, including the two plain-View spacers.
    // These assignments only drop references and do not change the views themselves.
    target.tvHomeTitle = null;
    target.scMine = null;
    target.tvIntoLogin = null;
    target.tvTotalIncome = null;
    target.tvMayIncome = null;
    target.llUserInfo = null;
    target.tvUserPhone = null;
    target.tvMineWx = null;
    target.tvMineAlipay = null;
    target.tvTaoBao = null;
    target.tvUserId = null;
    target.tvUserName = null;
    target.tvUserType = null;
    target.tvGoodsHistory = null;
    target.tvGoodsLikes = null;
    target.civUserIcon = null;
    target.rlVipIncome = null;
    target.llTaoBaoOrder = null;
    target.vipIncomeSpacer = null;
    target.taobaoOrderSpacer = null;
    target.gifViewVip = null;

    // Detach each listener before dropping the view reference. The listener holds the fragment, so
    // a view left with one would keep the fragment reachable and could still call onViewClicked
    // after unbind. The order of these pairs does not matter, but every view stored in the
    // constructor must appear here or its listener stays attached.
    viewTvLoginIn.setOnClickListener(null);
    viewTvLoginIn = null;
    viewLlNewCome.setOnClickListener(null);
    viewLlNewCome = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLlMyCart.setOnClickListener(null);
    viewLlMyCart = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewIvCopyCode.setOnClickListener(null);
    viewIvCopyCode = null;
    viewLlCopyCode.setOnClickListener(null);
    viewLlCopyCode = null;
    viewLlMyLikeGoods.setOnClickListener(null);
    viewLlMyLikeGoods = null;
    viewLlMyHistoryGoods.setOnClickListener(null);
    viewLlMyHistoryGoods = null;
    viewLlBindPhone.setOnClickListener(null);
    viewLlBindPhone = null;
    viewLlBindWeChat.setOnClickListener(null);
    viewLlBindWeChat = null;
    viewLlBindAlipay.setOnClickListener(null);
    viewLlBindAlipay = null;
    viewLlBindTaobao.setOnClickListener(null);
    viewLlBindTaobao = null;
    viewLlGuanzhu.setOnClickListener(null);
    viewLlGuanzhu = null;
    viewLlNormalQuestion.setOnClickListener(null);
    viewLlNormalQuestion = null;
    viewLlContactKefu.setOnClickListener(null);
    viewLlContactKefu = null;
    viewLlAdvice.setOnClickListener(null);
    viewLlAdvice = null;
    viewLlIntoUserInfo.setOnClickListener(null);
    viewLlIntoUserInfo = null;
    viewLlOrder1.setOnClickListener(null);
    viewLlOrder1 = null;
    viewLlOrder2.setOnClickListener(null);
    viewLlOrder2 = null;
    viewLlOrder3.setOnClickListener(null);
    viewLlOrder3 = null;
    viewLlOrder4.setOnClickListener(null);
    viewLlOrder4 = null;
    viewLlOrder5.setOnClickListener(null);
    viewLlOrder5 = null;
    // Last of the 24 pairs; after it the binding holds neither the fragment nor any view.
    viewLlAllOrder.setOnClickListener(null);
    viewLlAllOrder = null;
  }
}
