/*
 * Looks up the views of a HuiYuanFragment's layout by resource id and stores them in the
 * fragment's fields. It routes clicks on twelve of them to the fragment's single onViewClicked
 * method through Butter Knife's debouncing click listener. The constructor does all lookups at
 * once on the UI thread, given the fragment and the root view that holds those ids. unbind later
 * clears every field and listener the constructor set. The calls must run in that order, and
 * unbind works only once.
 */
package com.eric.shopmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.eric.shopmall.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuiYuanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind call is detected.
   */
  private HuiYuanFragment target;

  /**
   * Each private View field below holds one view that got a click listener and is kept only so
   * unbind can remove that listener. From viewTvIntoTixian on, these are this binding's only
   * reference to the view, since the fragment has no field for it.
   */
  private View viewTvHomeRight;

  private View viewIvChoiceIcon;

  private View viewTvSuperRule;

  private View viewTvIntoTixian;

  private View viewVipInviteFans;

  private View viewLlInviteFansDetail;

  private View viewLlAllOrder;

  private View viewLlAllFans;

  private View viewLlJiesuanDetail;

  private View viewLlTixianDetail;

  private View viewTvRequestMember1;

  private View viewTvRequestMember;

  /**
   * Every lookup is required: if source lacks one of the ids, or a view is not of the requested
   * class, the Butter Knife helper throws and the fragment is left partly bound. The quoted
   * strings only name the field or method in that error message.
   */
  @UiThread
  public HuiYuanFragment_ViewBinding(final HuiYuanFragment target, View source) {
    this.target = target;

    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvTodayMayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_may_income, "field 'tvTodayMayIncome'", TextView.class);
    target.tvYesterdayMayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_may_income, "field 'tvYesterdayMayIncome'", TextView.class);
    target.tvLastMonthMayIncome = Utils.findRequiredViewAsType(source, R.id.tv_last_month_may_income, "field 'tvLastMonthMayIncome'", TextView.class);
    target.tvThisMonthMayIncome = Utils.findRequiredViewAsType(source, R.id.tv_this_month_may_income, "field 'tvThisMonthMayIncome'", TextView.class);
    target.tvPbFansNum = Utils.findRequiredViewAsType(source, R.id.tv_pb_fans_num, "field 'tvPbFansNum'", TextView.class);
    target.tvSuperTip = Utils.findRequiredViewAsType(source, R.id.tv_super_tip, "field 'tvSuperTip'", TextView.class);
    // layoutVIP is bound as plain View, so R.id.layout_vip may be any view type, while
    // layoutNormal must be a ScrollView for the typed lookup to pass.
    target.layoutVIP = Utils.findRequiredView(source, R.id.layout_vip, "field 'layoutVIP'");
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", ScrollView.class);
    target.civUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_user_icon, "field 'civUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserID'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to its field type,
    // stored for unbind and given its listener. The same local variable is then reused for every
    // later clickable view.
    View view = Utils.findRequiredView(source, R.id.tv_home_right, "field 'tvHomeRight' and method 'onViewClicked'");
    target.tvHomeRight = Utils.castView(view, R.id.tv_home_right, "field 'tvHomeRight'", TextView.class);
    viewTvHomeRight = view;
    // All twelve listeners call the same onViewClicked, so the fragment must tell the views apart
    // by v; a tap here arrives with v.getId() equal to R.id.tv_home_right. The debouncing listener
    // drops rapid repeated taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNoLogin = Utils.findRequiredViewAsType(source, R.id.iv_no_login, "field 'ivNoLogin'", ImageView.class);
    target.rlVipNormal = Utils.findRequiredViewAsType(source, R.id.vip_normal, "field 'rlVipNormal'", RelativeLayout.class);
    target.progressBarMember = Utils.findRequiredViewAsType(source, R.id.progressBar_member, "field 'progressBarMember'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_icon, "field 'ivChoiceIcon' and method 'onViewClicked'");
    target.ivChoiceIcon = Utils.castView(view, R.id.iv_choice_icon, "field 'ivChoiceIcon'", ImageView.class);
    viewIvChoiceIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_super_rule, "field 'tvSuperRule' and method 'onViewClicked'");
    target.tvSuperRule = Utils.castView(view, R.id.tv_super_rule, "field 'tvSuperRule'", TextView.class);
    viewTvSuperRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHuiyuanRule = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan_rule, "field 'tvHuiyuanRule'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // From here on, views have click handling only and no fragment field, so no cast is done and
    // their class in the layout does not matter.
    view = Utils.findRequiredView(source, R.id.tv_into_tixian, "method 'onViewClicked'");
    viewTvIntoTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_invite_fans, "method 'onViewClicked'");
    viewVipInviteFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_fans_detail, "method 'onViewClicked'");
    viewLlInviteFansDetail = view;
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
    view = Utils.findRequiredView(source, R.id.ll_all_fans, "method 'onViewClicked'");
    viewLlAllFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiesuan_detail, "method 'onViewClicked'");
    viewLlJiesuanDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixian_detail, "method 'onViewClicked'");
    viewLlTixianDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request_member1, "method 'onViewClicked'");
    viewTvRequestMember1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request_member, "method 'onViewClicked'");
    viewTvRequestMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls this.target first, so a second call throws IllegalStateException instead of reaching the
   * already-cleared View fields, where it would fail with a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HuiYuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the bound views, so the fragment no
    // longer holds that view tree after unbinding.
    target.tvAccountMoney = null;
    target.tvTodayMayIncome = null;
    target.tvYesterdayMayIncome = null;
    target.tvLastMonthMayIncome = null;
    target.tvThisMonthMayIncome = null;
    target.tvPbFansNum = null;
    target.tvSuperTip = null;
    target.layoutVIP = null;
    target.layoutNormal = null;
    target.civUserIcon = null;
    target.tvUserName = null;
    target.tvUserID = null;
    target.tvFansNum = null;
    target.tvHomeRight = null;
    target.ivNoLogin = null;
    target.rlVipNormal = null;
    target.progressBarMember = null;
    target.ivChoiceIcon = null;
    target.tvSuperRule = null;
    target.tvHuiyuanRule = null;
    target.refreshLayout = null;

    // Each listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable and stops clicks from reaching onViewClicked after unbind. Each view field is then
    // nulled so this binding holds no views either.
    viewTvHomeRight.setOnClickListener(null);
    viewTvHomeRight = null;
    viewIvChoiceIcon.setOnClickListener(null);
    viewIvChoiceIcon = null;
    viewTvSuperRule.setOnClickListener(null);
    viewTvSuperRule = null;
    viewTvIntoTixian.setOnClickListener(null);
    viewTvIntoTixian = null;
    viewVipInviteFans.setOnClickListener(null);
    viewVipInviteFans = null;
    viewLlInviteFansDetail.setOnClickListener(null);
    viewLlInviteFansDetail = null;
    viewLlAllOrder.setOnClickListener(null);
    viewLlAllOrder = null;
    viewLlAllFans.setOnClickListener(null);
    viewLlAllFans = null;
    viewLlJiesuanDetail.setOnClickListener(null);
    viewLlJiesuanDetail = null;
    viewLlTixianDetail.setOnClickListener(null);
    viewLlTixianDetail = null;
    viewTvRequestMember1.setOnClickListener(null);
    viewTvRequestMember1 = null;
    viewTvRequestMember.setOnClickListener(null);
    viewTvRequestMember = null;
  }
}
