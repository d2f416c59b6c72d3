/*
 * Shows a member screen in one of three states, chosen from the stored user that helper holds:
 * logged out, normal member, or VIP (user type 1). initData picks the state and starts one
 * request. For normal members, loadNormalInvite fills the invite progress; for VIPs,
 * loadSuperIncome fills the income figures, and pull-to-refresh reruns that request. onEvent
 * redoes the same switch when EventBus events report a login, a logout, a VIP upgrade, a balance
 * redraw or a profile change, and applyVip posts the upgrade event itself after the server returns
 * a grade. Clicks pass through the shared resumed flag, so one tap is handled until it is set
 * back. The fragment registers with EventBus in initData and unregisters in onDestroy, so event
 * handlers and network callbacks test getView() before touching views.
 */
package com.eric.shopmall.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseFragment;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.response.ApplyVipResponse;
import com.eric.shopmall.bean.response.NormalInviteResponse;
import com.eric.shopmall.bean.response.SuperVipIncomeResponse;
import com.eric.shopmall.bean.response.SystemInitResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.ui.activity.BindAlipayActivity;
import com.eric.shopmall.ui.activity.GetMoneyActivity;
import com.eric.shopmall.ui.activity.IncomeDetailActivity;
import com.eric.shopmall.ui.activity.InviteAtivityTwo;
import com.eric.shopmall.ui.activity.LocalHtmlWebViewActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.MyAllFansActivity;
import com.eric.shopmall.ui.activity.MyAllOrderActivity;
import com.eric.shopmall.ui.activity.TiXianRecordListActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.view.CircleImageView;
import com.eric.shopmall.view.ConfirmDialog;
import com.eric.shopmall.view.InviteDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are filled by ButterKnife in createView and cleared in onDestroyView, so
 * they are usable only while the fragment's view exists.
 */
public class HuiYuanFragment extends BaseFragment {
    @BindView(R.id.civ_user_icon)
    CircleImageView civUserIcon;
    @BindView(R.id.iv_no_login)
    ImageView ivNoLogin;
    @BindView(R.id.iv_choice_icon)
    ImageView ivChoiceIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserID;
    @BindView(R.id.layout_vip)
    View layoutVIP;
    @BindView(R.id.layout_normal)
    ScrollView layoutNormal;
    @BindView(R.id.vip_normal)
    RelativeLayout rlVipNormal;
    @BindView(R.id.tv_super_rule)
    TextView tvSuperRule;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_today_may_income)
    TextView tvTodayMayIncome;
    @BindView(R.id.tv_yesterday_may_income)
    TextView tvYesterdayMayIncome;
    @BindView(R.id.tv_this_month_may_income)
    TextView tvThisMonthMayIncome;
    @BindView(R.id.tv_last_month_may_income)
    TextView tvLastMonthMayIncome;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.progressBar_member)
    ProgressBar progressBarMember;
    @BindView(R.id.tv_home_right)
    TextView tvHomeRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_pb_fans_num)
    TextView tvPbFansNum;
    @BindView(R.id.tv_huiyuan_rule)
    TextView tvHuiyuanRule;
    @BindView(R.id.tv_super_tip)
    TextView tvSuperTip;

    /**
     * Returned by ButterKnife.bind in createView and used in onDestroyView to release the bound
     * views; it stays null until createView has run.
     */
    Unbinder unbinder;
    /**
     * Last parsed result of the normal-invite request. Both request-member buttons read its invite
     * count and limit to build InviteDialog. While it is null, for example before the first
     * request succeeds or for a logged-out user, those buttons show no dialog.
     */
    private NormalInviteResponse inviteResponse;
    private boolean inviteRequestFailed =  false;

    @Override
    protected View createView() {
        // Inflates against container without attaching it, then binds the annotated fields so that
        // initView and initData can use them.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_huiyuan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Sets the underline on the rule link through its paint flags; anti-aliasing is switched
        // on on the same paint.
        tvSuperRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //加下划线
        tvSuperRule.getPaint().setAntiAlias(true);
        // greenrobot EventBus throws when one subscriber registers twice, so the check lets
        // initData run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An empty user ID is treated as logged out: the normal layout shows without the invite
        // row, the no-login image is visible, and no request is made.
        if (!TextUtils.isEmpty(helper.getUserId())) {
            // Type 1 gets only the income layout and loads its figures. Every other logged-in type
            // gets the normal layout with the invite row and starts the invite-progress request.
            if (helper.getUserType() == 1) {
                layoutVIP.setVisibility(View.VISIBLE);
                layoutNormal.setVisibility(View.GONE);
                tvHomeRight.setVisibility(View.GONE);
                ivNoLogin.setVisibility(View.GONE);
                loadSuperIncome();
            } else {
                layoutVIP.setVisibility(View.GONE);
                layoutNormal.setVisibility(View.VISIBLE);
                tvHomeRight.setVisibility(View.VISIBLE);
                rlVipNormal.setVisibility(View.VISIBLE);
                ivNoLogin.setVisibility(View.GONE);
                loadNormalInvite();
            }
        } else {
            tvHomeRight.setVisibility(View.VISIBLE);
            layoutVIP.setVisibility(View.GONE);
            layoutNormal.setVisibility(View.VISIBLE);
            rlVipNormal.setVisibility(View.GONE);
            ivNoLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView(View view) {
        // This is the same preferences file the click handlers read localHtmls from. Both texts
        // fall back to an empty string when nothing was saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("commentData", Context.MODE_PRIVATE);
        tvHuiyuanRule.setText(sharedPreferences.getString("huiyuanRule",""));
        tvSuperTip.setText(sharedPreferences.getString("huiyuandes",""));
        // Without a stored avatar URL, the bundled default image is loaded instead.
        if (TextUtils.isEmpty(helper.getIconImage())){
            Glide.with(context).load(R.mipmap.user_moren_icon).into(civUserIcon);
        }else {
            Glide.with(context).load(helper.getIconImage()).into(civUserIcon);
        }
        if (TextUtils.isEmpty(helper.getNickName())){
            // Without a stored nickname, a fixed placeholder name is shown.
            tvUserName.setText("木有名字");
        }else {
            tvUserName.setText(helper.getNickName());
        }
        // Set even when no one is logged in; the text then holds whatever helper.getUserId
        // returns.
        tvUserID.setText("ID：" + helper.getUserId());
        // Only pull-down refresh is used. Load-more is switched off, which is why the onLoadmore
        // body below can stay empty.
        refreshLayout.setEnableLoadmore(false);
        // The onRefresh callback reloads the super income data and the onLoadmore callback does
        // nothing. It calls loadSuperIncome whatever the user type is.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadSuperIncome();
            }
        });
    }

    /**
     * Left empty; taps on the bound views are handled by onViewClicked below.
     */
    @Override
    protected void onViewClicked2(View view) {

    }

    /**
     * Runs on the main thread because every branch touches views. The type checks are separate
     * ifs; besides its own branch, a login or a logout also runs the profile redraw of 554.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        if (getView() == null) return;   // initData draws a new view from the stored user
        // Same three-state switch as initData. The avatar, name and ID are redrawn for every
        // login, in the non-VIP case here as well as below, because the user may have changed.
        if (eventBusBean.getEventBusMessageType() == 111) {
            // A login event that finds no stored user ID draws the logged-out state instead of a
            // member layout.
            if (!TextUtils.isEmpty(helper.getUserId())) {
                if (helper.getUserType() == 1) {
                    layoutVIP.setVisibility(View.VISIBLE);
                    layoutNormal.setVisibility(View.GONE);
                    tvHomeRight.setVisibility(View.GONE);
                    ivNoLogin.setVisibility(View.GONE);
                    loadSuperIncome();
                } else {
                    layoutVIP.setVisibility(View.GONE);
                    layoutNormal.setVisibility(View.VISIBLE);
                    tvHomeRight.setVisibility(View.VISIBLE);
                    rlVipNormal.setVisibility(View.VISIBLE);
                    ivNoLogin.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(helper.getIconImage())){
                        Glide.with(context).load(R.mipmap.user_moren_icon).into(civUserIcon);
                    }else {
                        Glide.with(context).load(helper.getIconImage()).into(civUserIcon);
                    }
                    if (TextUtils.isEmpty(helper.getNickName())){
                        tvUserName.setText("木有名字");
                    }else {
                        tvUserName.setText(helper.getNickName());
                    }
                    tvUserID.setText("ID：" + helper.getUserId());
                    loadNormalInvite();
                }
            } else {
                tvHomeRight.setVisibility(View.VISIBLE);
                layoutVIP.setVisibility(View.GONE);
                layoutNormal.setVisibility(View.VISIBLE);
                rlVipNormal.setVisibility(View.GONE);
                ivNoLogin.setVisibility(View.VISIBLE);
            }
        }
        // Event 222 is what applyVip posts after the server returns a grade, so helper already
        // holds the new user type here. Unlike 111 and 112, this branch does not check the user
        // ID.
        if (eventBusBean.getEventBusMessageType() == 222) {
            if (helper.getUserType() == 1) {
                layoutVIP.setVisibility(View.VISIBLE);
                rlVipNormal.setVisibility(View.GONE);
                layoutNormal.setVisibility(View.GONE);
                tvHomeRight.setVisibility(View.GONE);
                loadSuperIncome();
            } else {
                // The invite request starts before the visibility changes. Its callback fills the
                // views only when the response arrives, so this order has no visible effect.
                loadNormalInvite();
                layoutVIP.setVisibility(View.GONE);
                rlVipNormal.setVisibility(View.GONE);
                layoutNormal.setVisibility(View.VISIBLE);
                tvHomeRight.setVisibility(View.VISIBLE);
            }
        }
        // Redraws only the balance, from the value that loadSuperIncome stores in helper from the
        // server's mayPoint.
        if (eventBusBean.getEventBusMessageType() == 441) {
            tvAccountMoney.setText("￥" + CommonUtils.formatPoint(helper.getMayPoint()));
        }
        // Same switch as 111, except the VIP path leaves ivNoLogin as it is. The profile views are
        // redrawn below.
        if (eventBusBean.getEventBusMessageType() == 112) {
            if (!TextUtils.isEmpty(helper.getUserId())) {
                if (helper.getUserType() == 1) {
                    layoutVIP.setVisibility(View.VISIBLE);
                    layoutNormal.setVisibility(View.GONE);
                    tvHomeRight.setVisibility(View.GONE);
                    loadSuperIncome();
                } else {
                    layoutVIP.setVisibility(View.GONE);
                    layoutNormal.setVisibility(View.VISIBLE);
                    tvHomeRight.setVisibility(View.VISIBLE);
                    rlVipNormal.setVisibility(View.VISIBLE);
                    ivNoLogin.setVisibility(View.GONE);
                    loadNormalInvite();
                }
            } else {
                tvHomeRight.setVisibility(View.VISIBLE);
                layoutVIP.setVisibility(View.GONE);
                layoutNormal.setVisibility(View.VISIBLE);
                rlVipNormal.setVisibility(View.GONE);
                ivNoLogin.setVisibility(View.VISIBLE);
            }
        }
        // Redraws the avatar, name and ID, with the same fallbacks as initView, after a profile
        // change (554), a login (111) or a logout (112).
        if (eventBusBean.getEventBusMessageType() == 554 || eventBusBean.getEventBusMessageType() == 111
                || eventBusBean.getEventBusMessageType() == 112) {
            if (TextUtils.isEmpty(helper.getIconImage())){
                Glide.with(context).load(R.mipmap.user_moren_icon).into(civUserIcon);
            }else {
                Glide.with(context).load(helper.getIconImage()).into(civUserIcon);
            }
            if (TextUtils.isEmpty(helper.getNickName())){
                tvUserName.setText("木有名字");
            }else {
                tvUserName.setText(helper.getNickName());
            }
            tvUserID.setText("ID：" + helper.getUserId());
        }
    }

    /**
     * Fetches a normal member's invite progress. With no network it only shows a toast and leaves
     * inviteResponse unchanged. Both error callbacks are empty, so the fans text and the bar keep
     * their previous values.
     */
    private void loadNormalInvite() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> param = new HashMap<>();
            ApiUrls.postWithToken(context, helper, "token/normal/invite", param, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // The response can arrive after the view is destroyed; the bound fields are
                    // unusable then, so nothing is parsed or drawn.
                    if (getView() == null) return;
                    inviteResponse = JSON.parseObject(response, NormalInviteResponse.class);
                    // Example: inviteCount 3 and inviteLimitCount 10 give the text "粉丝数3/10", and
                    // the bar shows 3 out of a maximum of 10.
                    tvFansNum.setText("粉丝数" + inviteResponse.getData().getInviteCount()+"/"+inviteResponse.getData().getInviteLimitCount());
                    progressBarMember.setProgress(inviteResponse.getData().getInviteCount());
                    progressBarMember.setMax(inviteResponse.getData().getInviteLimitCount());

                }

                @Override
                public void onRequestError(Request request, Exception e) {
                }

                @Override
                public void onApiError(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * Fetches a VIP's income figures. initData, onEvent and pull-to-refresh all call it. Each
     * server callback ends the refresh animation; the no-network branch only shows a toast.
     */
    private void loadSuperIncome() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> param = new HashMap<>();
            ApiUrls.postWithToken(context, helper, "token/super/incomeData", param, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    if (getView() == null) return;
                    // Ends the pull-down animation first, so a refresh finishes even if drawing
                    // the figures below fails.
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                    SuperVipIncomeResponse tkIncomeResponse = JSON.parseObject(response, SuperVipIncomeResponse.class);
                    // Storing the balance in helper lets event 441 redraw it later without a new
                    // request.
                    helper.setMayPoint(tkIncomeResponse.getData().getMayPoint());
                    showIncome(tkIncomeResponse.getData());
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    // A transport failure stops only the refresh, and the figures already shown
                    // stay as they were.
                    if (getView() == null) return;
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                }

                @Override
                public void onApiError(int errorCode, String errorMessage) {
                    // An API error also stops the refresh and shows the server's message as a
                    // toast.
                    if (getView() == null) return;
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Last month comes from getPreEstimatePoint and this month from getEstimatePoint. Every value
     * goes through CommonUtils.formatPoint (hundredths to yuan) and gets a "￥" prefix.
     */
    private void showIncome(SuperVipIncomeResponse.DataBean dataBean) {
        // Uses the same mayPoint that loadSuperIncome has just stored in helper, so this text and
        // the 441 redraw agree.
        tvAccountMoney.setText("￥" + CommonUtils.formatPoint(dataBean.getMayPoint()));
        tvTodayMayIncome.setText("￥" + CommonUtils.formatPoint(dataBean.getTodayEstimatePoint()));
        tvYesterdayMayIncome.setText("￥" + CommonUtils.formatPoint(dataBean.getYesterdayEstimatePoint()));
        tvLastMonthMayIncome.setText("￥" + CommonUtils.formatPoint(dataBean.getPreEstimatePoint()));
        tvThisMonthMayIncome.setText("￥" + CommonUtils.formatPoint(dataBean.getEstimatePoint()));
    }

    /**
     * Dispatches on view.getId(). resumed works as a one-tap guard: it is cleared before the
     * switch, so further taps are ignored until it is true again. Branches that stay on this
     * screen, such as those that show a dialog, show a toast or find no data, set it back
     * themselves. Branches that only start another activity leave it false.
     */
    @OnClick({2131558783, 2131558784, 2131558772, 2131558787, 2131558796, 2131558795, 2131558797, 2131558798,
            2131558799, 2131558800, 2131558781, 2131558785})
    public void onViewClicked(View view) {
        if (resumed) {
            resumed = false;
            switch (view.getId()) {
                case R.id.tv_super_rule:
                    // The saved localHtmls list describes pages stored on the device. Only an
                    // entry named tkSuper opens the rule page, and only when its HTML file exists
                    // under FileUtils.getFileDir().
                    List<SystemInitResponse.DataBean.HtmlInfosBean> htmlInfosBeanList = JSON.parseArray(context.getSharedPreferences("commentData", Context.MODE_PRIVATE).getString("localHtmls", ""), SystemInitResponse.DataBean.HtmlInfosBean.class);
                    if (htmlInfosBeanList == null) {   // nothing saved yet
                        resumed = true;
                        break;
                    }
                    for (SystemInitResponse.DataBean.HtmlInfosBean htmlInfosBean : htmlInfosBeanList) {
                        if ("tkSuper".equals(htmlInfosBean.getName())) {
                            if (FileUtils.isFileExists(FileUtils.getFileDir(), "tkSuper/tkSuper.html")) {
                                Intent webIntent = new Intent(context, LocalHtmlWebViewActivity.class);
                                webIntent.putExtra("title", htmlInfosBean.getTitle());
                                webIntent.putExtra("localUrl", FileUtils.getFileDir() + "/tkSuper/tkSuper.html");
                                LogUtils.e("devlog", FileUtils.getFileDir() + "/tkSuper/tkSuper.html");
                                startActivity(webIntent);
                            } else {
                                resumed = true;
                                Toast.makeText(context, "文件已损坏，请退出程序重新进入", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case R.id.ll_all_fans:
                    startActivity(new Intent(context, MyAllFansActivity.class));
                    break;
                // This button checks inviteResponse before login. Without invite data it does
                // nothing, even for a logged-out user, though the guard is already reset.
                case R.id.tv_request_member1:
                    resumed = true;
                    if (inviteResponse != null) {
                        if (TextUtils.isEmpty(helper.getUserId())){
                            startActivity(new Intent(context, LoginStep1Activity.class));
                            getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                        }else {
                            // Confirming runs applyVip and closes the dialog. The layout change
                            // comes later through event 222, not from here.
                            new InviteDialog(context, inviteResponse.getData().getInviteCount(), inviteResponse.getData().getInviteLimitCount(), new DialogListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    applyVip();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                    break;
                // Both views open the local invite page, which first needs fresh data from the
                // server. The raw response JSON is passed to the page as inviteData.
                case R.id.vip_invite_fans:
                case R.id.ll_invite_fans_detail:
                    if (!CommonUtils.isNetworkAvailable(context)) {
                        resumed = true;
                        Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
                    } else {
                        HashMap<String, String> param = new HashMap<>();
                        // The guard stays false while the request is pending, so repeated taps
                        // cannot start a second request. Each error callback sets it back.
                        ApiUrls.postWithToken(context, helper, "token/super/invitePage", param, new JsonResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // The saved page list is read when the response arrives, not when
                                // the tap happened.
                                List<SystemInitResponse.DataBean.HtmlInfosBean> htmlInfosBeanList = JSON.parseArray(context.getSharedPreferences("commentData", Context.MODE_PRIVATE).getString("localHtmls", ""), SystemInitResponse.DataBean.HtmlInfosBean.class);
                                if (htmlInfosBeanList == null) {   // nothing saved yet
                                    resumed = true;
                                    return;
                                }
                                for (SystemInitResponse.DataBean.HtmlInfosBean htmlInfosBean : htmlInfosBeanList) {
                                    if ("invite".equals(htmlInfosBean.getName())) {
                                        if (FileUtils.isFileExists(FileUtils.getFileDir(), "invite/invite.html")) {
                                            Intent webIntent = new Intent(context, LocalHtmlWebViewActivity.class);
                                            webIntent.putExtra("title", htmlInfosBean.getTitle());
                                            webIntent.putExtra("localUrl", FileUtils.getFileDir() + "/invite/invite.html");
                                            webIntent.putExtra("inviteData", response);
                                            LogUtils.e("devlog", FileUtils.getFileDir() + "invite/invite.html");
                                            startActivity(webIntent);
                                        } else {
                                            resumed = true;
                                            Toast.makeText(context, "文件已损坏，请退出程序重新进入", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onRequestError(Request request, Exception e) {
                                // A transport failure re-enables taps without any message.
                                resumed = true;
                            }

                            @Override
                            public void onApiError(int errorCode, String errorMessage) {
                                resumed = true;
                                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                // Unlike tv_request_member1, this one sends a logged-out user to login first, with
                // a slide-up animation. It then needs inviteResponse to build the same invite
                // dialog.
                case R.id.tv_request_member:
                    resumed = true;
                    if (TextUtils.isEmpty(helper.getUserId())){
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }else if (inviteResponse != null) {
                        new InviteDialog(context, inviteResponse.getData().getInviteCount(), inviteResponse.getData().getInviteLimitCount(), new DialogListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                applyVip();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        }).show();
                    }
                    break;
                case R.id.ll_all_order:
                    startActivity(new Intent(context, MyAllOrderActivity.class));
                    break;
                // The header button is visible only for logged-out and non-VIP users. A logged-out
                // tap goes to login, and user type 0 opens the invite activity.
                case R.id.tv_home_right:
                    if (TextUtils.isEmpty(helper.getUserId())){
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }else {
                        if (helper.getUserType() == 0){
                            startActivity(new Intent(context, InviteAtivityTwo.class));
                        }
                    }
                    break;
                case R.id.ll_jiesuan_detail:
                    startActivity(new Intent(context, IncomeDetailActivity.class));
                    break;
                case R.id.ll_tixian_detail:
                    startActivity(new Intent(context, TiXianRecordListActivity.class));
                    break;
                case R.id.tv_into_tixian:
                    // An alipayStatus of 0 leads through ConfirmDialog to the binding screen; any
                    // other value opens the withdrawal screen directly. The guard is reset after
                    // either path.
                    if (helper.getInt("alipayStatus") == 0) {
                        new ConfirmDialog(context, new DialogListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                startActivity(new Intent(context, BindAlipayActivity.class));
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        startActivity(new Intent(context, GetMoneyActivity.class));
                    }
                    resumed = true;
                    break;
            }
        }

    }


    /**
     * Asks the server to upgrade the current normal member. On success, the returned grade becomes
     * the stored user type and the returned PID is saved under "PID". Then event 222 is posted, so
     * onEvent switches layouts. It touches no views itself, which is why its callbacks have no
     * getView() check.
     */
    private void applyVip() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> param = new HashMap<>();
            ApiUrls.postWithToken(context, helper, "token/normal/apply", param, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    ApplyVipResponse applyVipResponse = JSON.parseObject(response, ApplyVipResponse.class);
                    // A grade of 1 makes the 222 branch of onEvent show the VIP layout and load
                    // income. Any other grade keeps the normal layout and reloads the invite
                    // progress.
                    helper.setUserType(applyVipResponse.getData().getGrade());
                    helper.putString("PID", applyVipResponse.getData().getPid());
                    EventBus.getDefault().post(new EventBusBean(222));
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                }

                @Override
                public void onApiError(int errorCode, String errorMessage) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Releases the ButterKnife bindings. The EventBus subscription lives on until onDestroy, so
     * events in between still reach onEvent, which returns early because getView() is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in initData, so EventBus is not asked to unregister a
        // fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
