/*
 * Drives the account page: it shows the stored user's profile, income, account bindings and
 * saved-goods counts, and sends each tap on the page to a login screen, an order or cart page, a
 * local HTML page, a confirm dialog or a WeChat authorization. refreshUserState paints the page
 * from values held by helper and, for a signed-in user, calls requestUserInit, whose reply fills
 * the income labels and stores the customer-service values that the contact tap reads later.
 * WeChat binding runs from a tap through shareApi and authListener into bindWeChat, which saves
 * the profile and posts event 554 back to this fragment's own onEvent so the avatar and name are
 * repainted. The fragment registers with the default EventBus in initData and unregisters in
 * onDestroy, and onViewClicked acts only while the inherited resumed flag is true.
 */
package com.eric.shopmall.ui.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseFragment;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.response.MineResponse;
import com.eric.shopmall.bean.response.SystemInitResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.ui.activity.AdviceActivity;
import com.eric.shopmall.ui.activity.AlibcEricWbActivity;
import com.eric.shopmall.ui.activity.BindAlipayActivity;
import com.eric.shopmall.ui.activity.HistoryGoodsActivity;
import com.eric.shopmall.ui.activity.LikeGoodsActivity;
import com.eric.shopmall.ui.activity.LocalHtmlWebViewActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.SettingActivity;
import com.eric.shopmall.ui.activity.SystemMessageActivity;
import com.eric.shopmall.ui.activity.UserInfoActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.QqUtils;
import com.eric.shopmall.utils.ShareUtils;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.utils.db.GoodsColumns;
import com.eric.shopmall.utils.db.GoodsDbManager;
import com.eric.shopmall.view.ConfirmDialog;
import com.eric.shopmall.view.DistenceScrollView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我的Fragment
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_home_title) TextView tvHomeTitle;
    /**
     * Set in createView and released in onDestroyView; ButterKnife clears the bound view fields
     * when it unbinds.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_login_in) TextView tvIntoLogin;
    @BindView(R.id.civ_user_icon) ImageView civUserIcon;
    @BindView(R.id.ll_user_info) LinearLayout llUserInfo;
    @BindView(R.id.gifView_Vip) ImageView gifViewVip;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.tv_user_type_normal) TextView tvUserType;
    @BindView(R.id.tv_user_id) TextView tvUserId;
    @BindView(R.id.tv_user_phone) TextView tvUserPhone;
    @BindView(R.id.tv_total_income) TextView tvTotalIncome;
    @BindView(R.id.tv_may_income) TextView tvMayIncome;
    @BindView(R.id.sc_mine) DistenceScrollView scMine;
    @BindView(R.id.tv_taobao) TextView tvTaoBao;
    @BindView(R.id.tv_mine_wx) TextView tvMineWx;
    @BindView(R.id.tv_mine_alipay) TextView tvMineAlipay;
    /**
     * Spacer that is shown together with rlVipIncome, and only for user type 1.
     */
    @BindView(R.id.view_1) View vipIncomeSpacer;
    /**
     * Made visible for user types 0 and 1; the signed-out branch of refreshUserState does not
     * change it.
     */
    @BindView(R.id.view_2) View taobaoOrderSpacer;
    @BindView(R.id.ll_taobao_order) LinearLayout llTaoBaoOrder;
    @BindView(R.id.tv_goods_history) TextView tvGoodsHistory;
    @BindView(R.id.rl_vip_income) RelativeLayout rlVipIncome;
    @BindView(R.id.tv_goods_likes) TextView tvGoodsLikes;
    /**
     * Assigned in initData; the WeChat bind tap uses it to check that the app is installed and to
     * start authorization, so initData has to have run before that tap.
     */
    private UMShareAPI shareApi;
    /**
     * Receives the result of the getPlatformInfo call made by the WeChat bind tap. Only a WEIXIN
     * result with a non-null map is acted on, and a result for any other platform is ignored.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override public void onStart(SHARE_MEDIA share_media) {

        }

        // A null map does nothing at all: no toast, no request, and the bind label keeps its text.
        @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (null != map) {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    // openid is required because bindWeChat sends it as openId; the other entries
                    // may be missing and are passed on as they are. An empty openid gets a toast
                    // asking the user to authorize again.
                    if (!TextUtils.isEmpty(map.get("openid"))) {
                        bindWeChat(map);
                    } else {
                        Toast.makeText(context, "获取用户信息失败,请重新授权", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }

        // Errors and cancels only show a toast; weixinStatus is untouched, so the next bind tap
        // starts authorization again.
        @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override protected View createView() {
        View view =
                LayoutInflater.from(activity).inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each time the fragment resumes with a stored user id, the like and history counts are read
     * again from the local goods database, so the labels follow changes made on other screens.
     * Without a user id the labels keep what refreshUserState set.
     */
    @Override public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(helper.getUserId())) {
            try {
                long count_like =
                        GoodsDbManager.getInstance(context).countGoods(helper.getUserId(),
                                GoodsColumns.LIKE_TABLE, 1);
                long count_history =
                        GoodsDbManager.getInstance(context).countGoods(helper.getUserId(),
                                GoodsColumns.HISTORY_TABLE, 1);
                tvGoodsLikes.setText("商品收藏(" + count_like + ")");
                tvGoodsHistory.setText("我的足迹(" + count_history + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The isRegistered guard is needed because EventBus throws when the same subscriber registers
     * twice; onDestroy undoes this registration.
     */
    @Override protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shareApi = UMShareAPI.get(context);
    }

    /**
     * Fetches the signed-in user's init data; it is called only from the signed-in branch of
     * refreshUserState. Without a network it only shows a toast and every label keeps its current
     * text.
     */
    private void requestUserInit() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty; postWithToken is given helper together with the path, so
        // nothing user-specific is put in the body here.
        ApiUrls.postWithToken(context, helper, "token/user/init", params,
                new JsonResponseCallback() {
                    // Parses the reply into MineResponse and reads its data and user init info to
                    // fill labels and stored values.
                    @Override public void onSuccess(String responseString) {
                        MineResponse userInitResponse =
                                JSON.parseObject(responseString, MineResponse.class);
                        // Income info may be absent, or the view gone. Then both income labels keep the text they
                        // already had, while the init data below is still stored.
                        if (tvTotalIncome != null && null != userInitResponse.getData().getUserIncomeInitInfo()) {
                            // formatPoint turns the point values into label text; the signed-out
                            // branch of refreshUserState puts 0.00 into the same two labels.
                            tvTotalIncome.setText(CommonUtils.formatPoint(userInitResponse.getData()
                                    .getUserIncomeInitInfo()
                                    .getTotalPoint()));
                            tvMayIncome.setText(CommonUtils.formatPoint(userInitResponse.getData()
                                    .getUserIncomeInitInfo()
                                    .getMayPoint()));
                        }
                        // The QR code URL and group chat value are stored on helper; nothing in
                        // this fragment reads them back.
                        helper.setQrCodeUrl(userInitResponse.getData().getUserInitDataInfo().getQrCode());
                        helper.setGroupChat(userInitResponse.getData().getUserInitDataInfo().getGroupChat());
                        // customerType picks which dialog the contact tap in onViewClicked shows,
                        // customerNum is the id that dialog opens in QQ or copies, and customerDes
                        // is the toast shown after copying, so that tap uses whatever the last
                        // successful reply stored.
                        helper.putInt("customerType",
                                userInitResponse.getData()
                                        .getUserInitDataInfo()
                                        .getCustomerStatus());
                        helper.putString("customerNum",
                                userInitResponse.getData()
                                        .getUserInitDataInfo()
                                        .getCustomerService());
                        helper.putString("customerDes",
                                userInitResponse.getData().getUserInitDataInfo().getDescript());
                    }

                    // Transport failures are ignored without a toast; labels and stored values
                    // stay as they were.
                    @Override public void onRequestError(Request request, Exception e) {

                    }

                    // Errors reported by the server show the server's own message.
                    @Override public void onApiError(int errorCode, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The page is painted from stored state as soon as the view exists, which for a signed-in user
     * also starts requestUserInit.
     */
    @Override protected void initView(View view) {
        refreshUserState();
    }

    @Override protected void initListener(View view) {

    }

    /**
     * After unbinding, the bound fields and getView are empty, so events and network replies that
     * come later must not write views; onEvent checks getView and the income update checks its
     * label for this reason.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends the profile from WeChat authorization to the server and, on success, stores the bind
     * state, avatar, nickname and sex locally. Keys are renamed on the way, for example
     * profile_image_url becomes headimg and name becomes nickname.
     */
    private void bindWeChat(Map<String, String> map) {
        // Without a network the authorization result is dropped after a toast; the user has to
        // authorize again.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("openId", map.get("openid"));
        params.put("unionId", map.get("unionid"));
        params.put("nickname", map.get("name"));
        params.put("headimg", map.get("profile_image_url"));
        // Gender is sent as a code: "男" gives "1", "女" gives "2", and anything else, including a
        // missing entry, gives "0".
        String tempSex = "0";
        if ("男".equals(map.get("gender"))) {
            tempSex = "1";
        } else if ("女".equals(map.get("gender"))) {
            tempSex = "2";
        }
        params.put("sex", tempSex);
        // A separate final copy is needed because tempSex is reassigned and so cannot be captured
        // by the callback below.
        final String sex = tempSex;
        params.put("province", map.get("province"));
        params.put("city", map.get("city"));
        params.put("country", map.get("country"));
        ApiUrls.postWithToken(context, helper, "token/user/weixin", params,
                new JsonResponseCallback() {
                    // weixinStatus is written first, so the label reads as bound; refreshUserState
                    // and event 552 read the same key.
                    @Override public void onSuccess(String responseString) {
                        Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
                        helper.putInt("weixinStatus", 1);
                        if (helper.getInt("weixinStatus") == 1) {
                            tvMineWx.setText("已绑定");
                        } else {
                            tvMineWx.setText("未绑定");
                        }
                        // The avatar and nickname are saved before event 554 is posted, because
                        // onEvent reloads both from helper when it receives that code.
                        helper.setIconImage(map.get("profile_image_url"));
                        helper.setNickName(map.get("name"));
                        // Integer.valueOf parses the 0, 1 or 2 code built above.
                        helper.putInt("sex", Integer.valueOf(sex));
                        EventBus.getDefault().post(new EventBusBean(554));
                    }

                    // Only a toast; weixinStatus keeps its old value, so the bind tap still starts
                    // authorization next time.
                    @Override public void onRequestError(Request request, Exception e) {
                        Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override public void onApiError(int errorCode, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * One handler for every tappable row on the page, chosen by view id. Most rows need a stored
     * user id and otherwise open LoginStep1Activity with a bottom slide-in and no exit animation;
     * the settings row and the invite-code copy skip that check.
     */
    @OnClick({
            R.id.tv_login_in, R.id.ll_all_order, R.id.iv_setting, R.id.iv_message,
            R.id.ll_into_user_info, R.id.ll_copy_code, R.id.iv_copy_code, R.id.ll_order_1,
            R.id.ll_order_2, R.id.ll_order_3, R.id.ll_order_4, R.id.ll_order_5, R.id.ll_bind_phone,
            R.id.ll_bind_weChat, R.id.ll_bind_taobao, R.id.ll_bind_alipay, R.id.ll_contact_kefu,
            R.id.ll_normal_question, R.id.ll_advice, R.id.ll_new_come, R.id.ll_my_cart,
            R.id.ll_my_like_goods, R.id.ll_my_history_goods, R.id.ll_guanzhu
    }) public void onViewClicked(View view) {
        // The inherited resumed flag gates the whole method and is cleared on entry, so a second
        // tap does nothing until it is true again; branches that set it back to true stay tappable
        // at once, while the others leave it false.
        if (resumed) {
            resumed = false;
            // Shared by the order rows; the other branches build their own intents.
            Intent intent = null;
            switch (view.getId()) {
                // The login label opens login only when no user is stored; with a user it does
                // nothing.
                case R.id.tv_login_in:
                    if (TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_new_come:
                    //查看新手攻略
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        // The guide is a local HTML file under FileUtils.getFileDir(); when it is
                        // missing a toast reports a damaged file instead of opening the page.
                        if (!FileUtils.isFileExists(FileUtils.getFileDir(),
                                "newCome/" + "newCome.html")) {
                            Toast.makeText(activity, "文件已损坏，请退出程序重新进入", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Intent intent1 = new Intent(context, LocalHtmlWebViewActivity.class);
                            intent1.putExtra("title", "新手攻略");
                            intent1.putExtra("localUrl",
                                    FileUtils.getFileDir() + "/newCome/" + "newCome.html");
                            LogUtils.e("devlog",
                                    FileUtils.getFileDir() + "/newcome/" + "newCome.html");
                            startActivity(intent1);
                        }
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;

                // All orders use openPageType 1 with orderType 0; the pending, receiving, done and
                // expired rows use orderType 1 to 4 with the same page type, and the refund row
                // switches to page type 3 with a fixed order-list address in goods_url.
                case R.id.ll_all_order:
                    //总共的订单
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        // A signed-in user who is not logged in to the trade SDK gets event 331
                        // posted instead of the order page; this fragment's onEvent has no case
                        // for 331.
                        if (!AlibcLogin.getInstance().isLogin()) {
                            EventBus.getDefault().post(new EventBusBean(331));
                            // return leaves the method with resumed already set back to true
                            // above, so the row stays tappable.
                            return;
                        }
                        intent = new Intent(context, AlibcEricWbActivity.class);
                        intent.putExtra("openPageType", 1);
                        intent.putExtra("orderType", 0);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.iv_setting:
                    //设置页面
                    startActivity(new Intent(context, SettingActivity.class));
                    break;
                case R.id.iv_message:
                    //系统消息
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, SystemMessageActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;


                // Sets resumed first, so both the profile page and the login redirect leave the
                // row tappable.
                case R.id.ll_into_user_info:
                    //进入个人页面
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, UserInfoActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                // The row and its icon share this branch and both copy the stored user id, which
                // the page shows as the invite code.
                case R.id.ll_copy_code:
                case R.id.iv_copy_code:
                    //复制邀请码
                    ClipboardManager clipboard =
                            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(helper.getUserId());
                    Toast.makeText(activity, "复制邀请码成功", Toast.LENGTH_SHORT).show();
                    resumed = true;
                    break;
                // resumed is set before the early returns, so a login redirect or a trade-login
                // event still leaves the row tappable.
                case R.id.ll_my_cart:
                    resumed = true;
                    if (TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                        return;
                    }
                    if (!AlibcLogin.getInstance().isLogin()) {
                        EventBus.getDefault().post(new EventBusBean(331));
                        return;
                    }
                    // openPageType 4 opens the cart in AlibcEricWbActivity and passes no order
                    // type.
                    Intent intent2 = new Intent(context, AlibcEricWbActivity.class);
                    intent2.putExtra("openPageType", 4);

                    startActivity(intent2);
                    resumed = true;
                    break;
                case R.id.ll_my_like_goods:
                    //我喜欢的商品
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, LikeGoodsActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_my_history_goods:
                    //我的历史商品
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, HistoryGoodsActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_order_1:
                    resumed = true;
                    //待付款订单
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        if (!AlibcLogin.getInstance().isLogin()) {
                            EventBus.getDefault().post(new EventBusBean(331));
                            return;
                        }
                        intent = new Intent(context, AlibcEricWbActivity.class);
                        intent.putExtra("openPageType", 1);
                        intent.putExtra("orderType", 1);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_order_2:
                    resumed = true;
                    //待收货订单
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        if (!AlibcLogin.getInstance().isLogin()) {
                            EventBus.getDefault().post(new EventBusBean(331));
                            return;
                        }
                        intent = new Intent(context, AlibcEricWbActivity.class);
                        intent.putExtra("openPageType", 1);
                        intent.putExtra("orderType", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_order_3:
                    resumed = true;
                    //已完成订单
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        if (!AlibcLogin.getInstance().isLogin()) {
                            EventBus.getDefault().post(new EventBusBean(331));
                            return;
                        }
                        intent = new Intent(context, AlibcEricWbActivity.class);
                        intent.putExtra("openPageType", 1);
                        intent.putExtra("orderType", 3);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_order_4:
                    resumed = true;
                    //已失效订单
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        if (!AlibcLogin.getInstance().isLogin()) {
                            EventBus.getDefault().post(new EventBusBean(331));
                            return;
                        }
                        intent = new Intent(context, AlibcEricWbActivity.class);
                        intent.putExtra("openPageType", 1);
                        intent.putExtra("orderType", 4);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_order_5:
                    resumed = true;
                    //退款订单
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        if (!AlibcLogin.getInstance().isLogin()) {
                            EventBus.getDefault().post(new EventBusBean(331));
                            return;
                        }
                        intent = new Intent(context, AlibcEricWbActivity.class);
                        intent.putExtra("openPageType", 3);
                        intent.putExtra("goods_url",
                                "https://h5.m.taobao.com/awp/mtb/olist.htm?sta=3");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                // With a user stored this row only makes itself tappable again and opens no page.
                case R.id.ll_bind_phone:
                    //绑定手机
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        resumed = true;
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                // Authorization starts only when weixinStatus is not 1 and the WeChat app is
                // installed; the result arrives in authListener, which calls bindWeChat. For an
                // already bound account the tap does nothing.
                case R.id.ll_bind_weChat:
                    //绑定微信
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        if (helper.getInt("weixinStatus") != 1) {
                            if (shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                                shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                            } else {
                                Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                case R.id.ll_bind_alipay:
                    //绑定支付宝
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {

                        // The alipay label is repainted later through event 551, which reads
                        // alipayStatus.
                        startActivity(new Intent(context, BindAlipayActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                // The label is set to authorized only when the stored taobaoStatus is 1 and the
                // trade SDK reports a login; in every other case event 331 is posted and the label
                // is left as it was.
                case R.id.ll_bind_taobao:
                    //绑定淘宝账户
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        if (helper.getInt("taobaoStatus") == 1) {
                            if (AlibcLogin.getInstance().isLogin()) {
                                tvTaoBao.setText("已授权");
                            } else {
                                EventBus.getDefault().post(new EventBusBean(331));
                            }
                        } else {
                            EventBus.getDefault().post(new EventBusBean(331));
                        }
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                // The page list is the JSON array stored under localHtmls in the commentData
                // preferences; the entry named weixinCode supplies only the title, and the file
                // opened is always the fixed weixinCode path under FileUtils.getFileDir().
                case R.id.ll_guanzhu:
                    //查看公众号关注
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        SharedPreferences sharedPreferences =
                                context.getSharedPreferences("commentData", Context.MODE_PRIVATE);
                        String htmlInfos = sharedPreferences.getString("localHtmls", "");
                        List<SystemInitResponse.DataBean.HtmlInfosBean> htmlInfosBeanList =
                                JSON.parseArray(htmlInfos,
                                        SystemInitResponse.DataBean.HtmlInfosBean.class);
                        // A null parse result leaves the switch through break, so nothing opens
                        // and no toast is shown.
                        if (htmlInfosBeanList == null) {
                            break;
                        }
                        // A list without a weixinCode entry opens nothing and shows nothing; the
                        // file check runs only for a matching entry.
                        for (SystemInitResponse.DataBean.HtmlInfosBean bean : htmlInfosBeanList) {
                            if ("weixinCode".equals(bean.getName())) {
                                if (!FileUtils.isFileExists(FileUtils.getFileDir(),
                                        "weixinCode/" + "weixinCode.html")) {
                                    Toast.makeText(activity, "文件已损坏，请退出程序重新进入", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    Intent intent1 =
                                            new Intent(context, LocalHtmlWebViewActivity.class);
                                    intent1.putExtra("title", bean.getTitle());
                                    intent1.putExtra("localUrl",
                                            FileUtils.getFileDir()
                                                    + "/weixinCode/"
                                                    + "weixinCode.html");
                                    LogUtils.e("devlog",
                                            FileUtils.getFileDir()
                                                    + "/weixinCode/"
                                                    + "weixinCode.html");
                                    startActivity(intent1);
                                }
                            }
                        }
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                // Both dialogs act only after the user confirms, and both read values stored by
                // the last requestUserInit reply.
                case R.id.ll_contact_kefu:
                    //联系客服
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        // customerType 0 offers a QQ chat with customerNum; any other value copies
                        // customerNum, shows customerDes as a toast and opens WeChat.
                        if (helper.getInt("customerType") == 0) {
                            ConfirmDialog confirmDialog =
                                    new ConfirmDialog(context, "联系客服", "是否打开QQ,联系QQ客服", "是", "否",
                                            new DialogListener() {
                                                // The dialog is dismissed before QQ opens, so it is
                                                // not left over the page on return.
                                                @Override public void onConfirm(Dialog dialog) {
                                                    dialog.dismiss();
                                                    QqUtils.openQqChat(getActivity(),
                                                            helper.getString("customerNum"));
                                                }

                                                @Override public void onCancel(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                            confirmDialog.show();
                        } else {
                            ConfirmDialog confirmDialog =
                                    new ConfirmDialog(context, "联系客服",
                                            "客服微信号已复制，是否打开微信搜索微信号并添加？", "是", "否",
                                            new DialogListener() {
                                                // On confirm the id is put on the clipboard before
                                                // WeChat opens, so it can be pasted there.
                                                @Override public void onConfirm(Dialog dialog) {
                                                    dialog.dismiss();
                                                    ClipboardManager clipboard =
                                                            (ClipboardManager) context.getSystemService(
                                                                    Context.CLIPBOARD_SERVICE);
                                                    clipboard.setText(
                                                            helper.getString("customerNum"));
                                                    Toast.makeText(activity,
                                                            helper.getString("customerDes"),
                                                            Toast.LENGTH_SHORT).show();
                                                    ShareUtils.openWeChat(context);
                                                }

                                                @Override public void onCancel(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                            confirmDialog.show();
                        }
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }

                    break;
                // Same lookup as the follow row, matching the entry named question and opening the
                // fixed question.html path.
                case R.id.ll_normal_question:
                    //常见问题
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        SharedPreferences sharedPreferences =
                                context.getSharedPreferences("commentData", Context.MODE_PRIVATE);
                        // Read again on each tap, so a list stored after the page opened is picked
                        // up.
                        String htmlInfos = sharedPreferences.getString("localHtmls", "");
                        List<SystemInitResponse.DataBean.HtmlInfosBean> htmlInfosBeanList =
                                JSON.parseArray(htmlInfos,
                                        SystemInitResponse.DataBean.HtmlInfosBean.class);
                        if (htmlInfosBeanList == null) {
                            break;
                        }
                        for (SystemInitResponse.DataBean.HtmlInfosBean bean : htmlInfosBeanList) {
                            if ("question".equals(bean.getName())) {
                                if (!FileUtils.isFileExists(FileUtils.getFileDir(),
                                        "question/" + "question.html")) {
                                    Toast.makeText(activity, "文件已损坏，请退出程序重新进入", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    Intent intent1 =
                                            new Intent(context, LocalHtmlWebViewActivity.class);
                                    intent1.putExtra("title", bean.getTitle());
                                    intent1.putExtra("localUrl",
                                            FileUtils.getFileDir()
                                                    + "/question/"
                                                    + "question.html");
                                    LogUtils.e("devlog",
                                            FileUtils.getFileDir()
                                                    + "/question/"
                                                    + "question.html");
                                    startActivity(intent1);
                                }
                            }
                        }
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                // Sets resumed first, so both the advice page and the login redirect leave the row
                // tappable.
                case R.id.ll_advice:
                    //意见建议
                    resumed = true;
                    if (!TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, AdviceActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Runs on the main thread because it writes views. Codes 551, 552 and 553 repaint the alipay,
     * WeChat and taobao labels from their stored status keys; 554 reloads avatar and nickname and
     * is posted by bindWeChat; 111, 222 and 112 repaint the whole page through refreshUserState;
     * any other code changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        if (getView() == null) return;   // initView draws a new view from the stored user

        if (event.getEventBusMessageType() == 551) {
            if (helper.getInt("alipayStatus") == 1) {
                tvMineAlipay.setText("已设置");
            } else {
                tvMineAlipay.setText("未设置");
            }
        } else if (event.getEventBusMessageType() == 552) {
            if (helper.getInt("weixinStatus") == 1) {
                tvMineWx.setText("已绑定");
            } else {
                tvMineWx.setText("未绑定");
            }
        } else if (event.getEventBusMessageType() == 553) {
            // The label reads as authorized only when the stored status is 1 and the trade SDK
            // still reports a login, the same rule refreshUserState uses.
            if (helper.getInt("taobaoStatus") == 1) {
                if (AlibcLogin.getInstance().isLogin()) {
                    tvTaoBao.setText("已授权");
                } else {
                    tvTaoBao.setText("未授权");
                }
            } else {
                tvTaoBao.setText("未授权");
            }
        } else if (event.getEventBusMessageType() == 554) {
            // Glide loads the stored avatar URL, or the bundled default icon when none is stored.
            if (TextUtils.isEmpty(helper.getIconImage())) {
                Glide.with(context).load(R.mipmap.user_moren_icon).into(civUserIcon);
            } else {
                Glide.with(context).load(helper.getIconImage()).into(civUserIcon);
            }
            if (TextUtils.isEmpty(helper.getNickName())) {
                tvUserName.setText("木有名字");
            } else {
                tvUserName.setText(helper.getNickName());
            }
        } else if (event.getEventBusMessageType() == 111) {
            refreshUserState();
        } else if (event.getEventBusMessageType() == 222) {
            refreshUserState();
        }
        // 112 is tested outside the else-if chain, but no earlier branch matches it, so at most
        // one branch runs for any code.
        if (event.getEventBusMessageType() == 112) {
            refreshUserState();
        }
    }

    /**
     * Paints the page from stored state without waiting on the network: a missing user id resets
     * labels to signed-out defaults, while a stored id shows the profile and starts
     * requestUserInit, whose reply later writes the income labels.
     */
    public void refreshUserState() {
        // Signed out, the income row and its spacer are hidden and the order row stays visible;
        // the default icon is loaded only when no icon URL is stored, otherwise the image view is
        // left as it was.
        if (TextUtils.isEmpty(helper.getUserId())) {
            tvIntoLogin.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);
            rlVipIncome.setVisibility(View.GONE);
            llTaoBaoOrder.setVisibility(View.VISIBLE);
            vipIncomeSpacer.setVisibility(View.GONE);
            if (TextUtils.isEmpty(helper.getIconImage())) {
                Glide.with(context).load(R.mipmap.user_moren_icon).into(civUserIcon);
            }
            tvMineAlipay.setText("未设置");
            tvTaoBao.setText("未授权");
            tvMineWx.setText("未绑定");
            tvUserPhone.setText("未设置");
            // Incomes and counts go back to zero; onResume skips its database count without a user
            // id, so these zeros stay.
            tvTotalIncome.setText("0.00");
            tvMayIncome.setText("0.00");
            tvGoodsHistory.setText("我的足迹(0)");
            tvGoodsLikes.setText("商品收藏(0)");
        } else {
            if (TextUtils.isEmpty(helper.getIconImage())) {
                Glide.with(context).load(R.mipmap.user_moren_icon).into(civUserIcon);
            } else {
                Glide.with(context).load(helper.getIconImage()).into(civUserIcon);
            }
            if (TextUtils.isEmpty(helper.getNickName())) {
                tvUserName.setText("木有名字");
            } else {
                tvUserName.setText(helper.getNickName());
            }
            llUserInfo.setVisibility(View.VISIBLE);
            tvIntoLogin.setVisibility(View.GONE);
            // Started before the remaining labels are set; its reply writes only the income labels
            // and stored customer values, none of which the lines below touch.
            requestUserInit();
            // User type 1 shows the income row and both spacers; type 0 hides the income row and
            // its spacer; any other value leaves all four views as they were.
            if (helper.getUserType() == 1) {
                rlVipIncome.setVisibility(View.VISIBLE);
                llTaoBaoOrder.setVisibility(View.VISIBLE);
                vipIncomeSpacer.setVisibility(View.VISIBLE);
                taobaoOrderSpacer.setVisibility(View.VISIBLE);
            } else if (helper.getUserType() == 0) {
                rlVipIncome.setVisibility(View.GONE);
                llTaoBaoOrder.setVisibility(View.VISIBLE);
                vipIncomeSpacer.setVisibility(View.GONE);
                taobaoOrderSpacer.setVisibility(View.VISIBLE);
            }
            // These counts come from id lists in preferences, while onResume counts database
            // tables for the same two labels, so the shown numbers depend on which ran last.
            ArrayList goodsArrayListLike = helper.getStringList(UserInfoPrefs.USER_LIKE_IDS);
            ArrayList goodsArrayListHistory =
                    helper.getStringList(UserInfoPrefs.USER_HISTORY_IDS);
            if (null == goodsArrayListHistory) {
                tvGoodsHistory.setText("我的足迹(0)");
            } else {
                tvGoodsHistory.setText("我的足迹(" + goodsArrayListHistory.size() + ")");
            }
            if (null == goodsArrayListLike) {
                tvGoodsLikes.setText("商品收藏(0)");
            } else {
                tvGoodsLikes.setText("商品收藏(" + goodsArrayListLike.size() + ")");
            }
            if (!TextUtils.isEmpty(helper.getUserId())) {
                tvUserPhone.setText(helper.getString("phone"));
            }
            // The three binding labels use the same stored status keys that events 551, 552 and
            // 553 read.
            if (helper.getInt("weixinStatus") == 1) {
                tvMineWx.setText("已绑定");
            } else {
                tvMineWx.setText("未绑定");
            }
            if (helper.getInt("alipayStatus") == 1) {
                tvMineAlipay.setText("已设置");
            } else {
                tvMineAlipay.setText("未设置");
            }
            if (helper.getInt("taobaoStatus") == 1) {
                if (AlibcLogin.getInstance().isLogin()) {
                    tvTaoBao.setText("已授权");
                } else {
                    tvTaoBao.setText("未授权");
                }
            } else {
                tvTaoBao.setText("未授权");
            }
            tvUserPhone.setText("未设置");
            // The invite code shown is the stored user id, the same text the copy rows put on the
            // clipboard.
            tvUserId.setText("我的邀请码：" + helper.getUserId());
            // The phone label ends up with formatPhone's result for the stored phone.
            tvUserPhone.setText(CommonUtils.formatPhone(helper.getString("phone")));
            // Type 1 swaps the text badge for an animated VIP image loaded with Glide asGif; the
            // badge's text and background are still set while it is hidden. Every other type, not
            // only 0, shows the normal-user badge.
            if (helper.getUserType() == 1) {
                tvUserType.setVisibility(View.GONE);
                gifViewVip.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.mipmap.vip_icon)
                        .asGif()
                        .into(gifViewVip);
                tvUserType.setText("超级会员");
                tvUserType.setTextColor(Color.parseColor("#ff5722"));
                tvUserType.setBackgroundResource(R.drawable.mine_user_grade_vip);
            } else {
                gifViewVip.setVisibility(View.GONE);
                tvUserType.setVisibility(View.VISIBLE);
                tvUserType.setText("普通用户");
                tvUserType.setTextColor(Color.parseColor("#ff5722"));
                tvUserType.setBackgroundResource(R.drawable.mine_user_grade);
            }
        }
    }

    /**
     * Unregistering here rather than in onDestroyView means events can arrive while no view
     * exists; the getView check in onEvent covers that gap.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
