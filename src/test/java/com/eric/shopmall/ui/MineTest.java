/*
 * Robolectric tests of the Mine tab of MainActivity and the screens reached from it. They cover
 * the defaults before login, the logged-in profile and server figures, the Taobao order pages and
 * paid-order reporting, WeChat binding, customer-service contact, local help pages, profile edits
 * and Alipay binding. Each test launches MainActivity through ApiStandIn and selects a bottom-grid
 * tab with tab. It then reads views through mine or in, which search only the fragment of that
 * tab. Screens started from the tab are taken from the shadow's queue of started activities
 * through opened and built by Robolectric with that intent, so intents are consumed in the order
 * the clicks produced them. Tests that check stored data call ApiStandIn.start first, to hold the
 * ApiServer whose store they query.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.ui.activity.AlibcEricWbActivity;
import com.eric.shopmall.ui.activity.BindAlipayActivity;
import com.eric.shopmall.ui.activity.LocalHtmlWebViewActivity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.ModifyNickNameActivity;
import com.eric.shopmall.ui.activity.UserInfoActivity;
import com.eric.shopmall.ui.fragment.HuiYuanFragment;
import com.eric.shopmall.ui.fragment.MineFragment;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.view.ChoiceSexDialog;
import com.eric.shopmall.view.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Logs in before the tab switch when phone is not null, so the tab is built for that user. It
     * then clicks the bottom GridView's child at position, passing position as both the position
     * and the row id, and idles so the tab's fragment can settle. The caller must already have
     * created the controller's activity. Position 3 is the tab these tests read through
     * MineFragment, and position 2 is selected before HuiYuanFragment is read.
     */
    static MainActivity tab(ActivityController<MainActivity> controller, String phone, int position) throws Exception {
        MainActivity main = controller.get();
        if (phone != null) ApiStandIn.login(phone);
        GridView grid = main.findViewById(R.id.gv_main_bottom);
        grid.performItemClick(grid.getChildAt(position), position, position);
        ApiStandIn.idle();
        return main;
    }

    /** a view of one tab, found in that tab only */
    static TextView in(MainActivity main, Class<? extends Fragment> tab, int id) {
        // Walks every fragment the support manager holds and takes the first instance of tab. Its
        // view must exist, so the tab must have been shown. The result is inferred as TextView, so
        // an id of another view type throws ClassCastException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(id);
        }
        // An absent fragment fails the test with the tab's simple name, instead of a later
        // NullPointerException.
        throw new AssertionError(tab.getSimpleName() + " not shown yet");
    }

    /**
     * Fails like in when the Mine tab has not been opened yet.
     */
    private static String mine(MainActivity main, int id) {
        return in(main, MineFragment.class, id).getText().toString();
    }

    /**
     * Pops the next activity intent started from main, or gives null when none is queued. Each
     * call consumes one intent, so calls must follow the clicks in order.
     */
    private static Intent opened(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Login happens after the tab is shown, so the same MineFragment must switch from the
     * not-logged-in defaults to the user's data without a tab change.
     */
    @Test
    public void mineTabShowsTheDefaultsThenTheLoggedInUserAndServerData() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        final MainActivity main = tab(controller, null, 3);
        assertEquals("未设置", mine(main, R.id.tv_mine_alipay));
        assertEquals("0.00", mine(main, R.id.tv_total_income));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_in).getVisibility());

        // The profile fields right after login are asserted at once. Income and the member badge
        // arrive later and are polled.
        ApiStandIn.login("13800000001");
        assertEquals("超级会员小王", mine(main, R.id.tv_user_name));
        // The phone is masked to its first three and last four digits: 13800000001 becomes 138 +
        // **** + 0001.
        assertEquals("138****0001", mine(main, R.id.tv_user_phone));
        assertEquals("已设置", mine(main, R.id.tv_mine_alipay));
        assertEquals("我的邀请码：10001", mine(main, R.id.tv_user_id));
        ApiStandIn.idleUntil(() -> mine(main, R.id.tv_total_income).equals("3800.00"));
        ApiStandIn.idleUntil(() -> ((ImageView) main.findViewById(R.id.gifView_Vip)).getDrawable() instanceof GifDrawable);   // the super member's badge
        // customerNum is kept in UserInfoPrefs. The contact tests below wait for it and build the
        // QQ link or the clipboard text from it.
        assertEquals("800800800", new UserInfoPrefs(main).getString("customerNum"));
        assertTrue(new UserInfoPrefs(main).getQrCodeUrl().endsWith("invite?userId=10001"));   // My QR code: the user's own
    }

    @Test
    public void taobaoOrderPagesOpenTheTaobaoPageAndPaidOrdersAreReported() throws Exception {
        ApiServer server = ApiStandIn.start();
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        MainActivity main = tab(controller, "13900000008", 3);
        ApiStandIn.click(main.findViewById(R.id.ll_all_order));   // Taobao not authorised: 331 logs in first
        assertEquals("已授权", mine(main, R.id.tv_taobao));
        // Rows pair by index with the openPageType their intent must carry. All orders and order
        // rows 1 to 4 give 1, ll_order_5 gives 3 and the cart gives 4.
        int[] pages = {R.id.ll_all_order, R.id.ll_order_1, R.id.ll_order_2, R.id.ll_order_3, R.id.ll_order_4, R.id.ll_order_5, R.id.ll_my_cart};
        int[] types = {1, 1, 1, 1, 1, 3, 4};
        Intent last = null;
        for (int i = 0; i < pages.length; i++) {
            // Pausing and resuming puts the activity back in the resumed state that a return from
            // the previous page would leave, before the next row is clicked.
            controller.pause().resume();
            ApiStandIn.click(main.findViewById(pages[i]));
            // Only the last intent, the cart's, is kept to build the web page below.
            last = opened(main);
            assertEquals(AlibcEricWbActivity.class.getName(), last.getComponent().getClassName());
            assertEquals(types[i], last.getIntExtra("openPageType", 0));
        }
        // Built from the cart intent, so the page carries openPageType 4. onTradeSuccess is then
        // called directly with a pay result.
        AlibcEricWbActivity cart = Robolectric.buildActivity(AlibcEricWbActivity.class, last).setup().get();
        AlibcTradeResult result = new AlibcTradeResult();
        result.resultType = AlibcTradeResult.ResultType.TYPEPAY;
        // Two orders succeed and one fails. The wait below needs exactly the two paid orders in
        // the store for this user.
        result.payResult.paySuccessOrders.add("880000000901");
        result.payResult.paySuccessOrders.add("880000000902");
        result.payResult.payFailedOrders.add("880000000903");
        cart.onTradeSuccess(result);
        ApiStandIn.idleUntil(() -> server.store().taobaoOrders("13900000008").size() == 2);
    }

    @Test
    public void weChatBindingContactAndLocalPages() throws Exception {
        ApiServer server = ApiStandIn.start();
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        final MainActivity main = tab(controller, "13900000009", 3);
        ApiStandIn.click(main.findViewById(R.id.ll_bind_weChat));
        // Binding completes asynchronously, so the label is polled. The nickname is then checked
        // both on screen and in the server profile.
        ApiStandIn.idleUntil(() -> mine(main, R.id.tv_mine_wx).equals("已绑定"));
        assertEquals("微信用户", mine(main, R.id.tv_user_name));
        assertEquals(1, server.store().profile("13900000009").getIntValue("weixinStatus"));
        assertEquals("微信用户", server.store().profile("13900000009").getString("nickname"));   // the next login keeps it

        // The contact row needs customerNum, so the test waits until it has been stored.
        ApiStandIn.idleUntil(() -> !new UserInfoPrefs(main).getString("customerNum").isEmpty());
        ApiStandIn.click(main.findViewById(R.id.ll_contact_kefu));   // customer service by QQ
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // With customerType left as stored at login, confirming opens a QQ chat URI whose uin is
        // the stored customerNum.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800800", opened(main).getData().toString());

        // Each name maps to a localUrl ending in /name/name.html. For example, question gives
        // …/question/question.html.
        String[] pages = {"newCome", "question", "weixinCode"};
        int[] rows = {R.id.ll_new_come, R.id.ll_normal_question, R.id.ll_guanzhu};
        for (int i = 0; i < rows.length; i++) {
            controller.pause().resume();
            ApiStandIn.click(main.findViewById(rows[i]));
            Intent page = opened(main);
            assertEquals(LocalHtmlWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("localUrl").endsWith("/" + pages[i] + "/" + pages[i] + ".html"));
        }
        controller.pause().resume();
        ApiStandIn.click(main.findViewById(R.id.ll_copy_code));
        // The copy row puts exactly the stored user id on the clipboard.
        assertEquals(new UserInfoPrefs(main).getUserId(), ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void weChatServiceCopiesTheNumberAndOpensWeChat() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        final MainActivity main = tab(controller, "13900000010", 3);
        ApiStandIn.idleUntil(() -> !new UserInfoPrefs(main).getString("customerNum").isEmpty());
        new UserInfoPrefs(main).putInt("customerType", 1);   // as token/user/init stores a WeChat service
        ApiStandIn.click(main.findViewById(R.id.ll_contact_kefu));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // With customerType 1 the number is copied and WeChat's launcher activity is started
        // instead of the QQ URI.
        assertEquals("800800800", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("com.tencent.mm.ui.LauncherUI", opened(main).getComponent().getClassName());
    }

    @Test
    public void profileNicknameAndSexAreSavedAndShownOnTheTabs() throws Exception {
        ApiServer server = ApiStandIn.start();
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        // Tab 2 is opened first so that its HuiYuanFragment exists when the new nickname is
        // checked there later. The Mine tab is opened after it.
        final MainActivity main = tab(controller, "13900000011", 2);
        tab(controller, null, 3);
        ApiStandIn.click(main.findViewById(R.id.ll_into_user_info));
        final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, opened(main)).setup().get();
        // The default nickname is 用户 plus the phone's last four digits: 13900000011 gives 用户0011.
        assertEquals("用户0011", ((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString());

        profile.findViewById(R.id.ll_nick_name).performClick();
        // This intent comes from the profile screen's shadow, not from main.
        final ModifyNickNameActivity nickname = Robolectric.buildActivity(ModifyNickNameActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) nickname.findViewById(R.id.et_nick_name)).setText("新昵称");
        ApiStandIn.click(nickname.findViewById(R.id.tv_home_right));
        // Saving finishes the nickname screen. Both tabs and the server profile must then show the
        // new name.
        ApiStandIn.idleUntil(nickname::isFinishing);
        assertEquals("新昵称", mine(main, R.id.tv_user_name));
        assertEquals("新昵称", in(main, HuiYuanFragment.class, R.id.tv_user_name).getText().toString());
        assertEquals("新昵称", server.store().profile("13900000011").getString("nickname"));

        // The profile is brought back to resumed before it is used, as returning from the nickname
        // screen would do.
        ApiStandIn.resume(profile);
        profile.findViewById(R.id.ll_sex).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChoiceSexDialog);
        ApiStandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman));
        ApiStandIn.idleUntil(() -> ((TextView) profile.findViewById(R.id.tv_sex)).getText().toString().equals("女"));
        // Choosing the woman option stores sex 2 on the server and shows 女.
        assertEquals(2, server.store().profile("13900000011").getIntValue("sex"));
    }

    @Test
    public void alipayIsBoundThenChangedAndUnchangedOrEmptyIsRefused() throws Exception {
        ApiServer server = ApiStandIn.start();
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        final MainActivity main = tab(controller, "13900000012", 3);
        ApiStandIn.click(main.findViewById(R.id.ll_bind_alipay));
        final BindAlipayActivity first = Robolectric.buildActivity(BindAlipayActivity.class, opened(main)).setup().get();
        ((EditText) first.findViewById(R.id.et_alipay_account)).setText("me@example.com");
        // An account with no name is refused with a toast, and the screen stays open.
        ApiStandIn.click(first.findViewById(R.id.tv_bind_alipay));
        assertEquals("请填写支付宝认证姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.et_alipay_name)).setText("张三");
        ApiStandIn.click(first.findViewById(R.id.tv_bind_alipay));
        ApiStandIn.idleUntil(first::isFinishing);
        assertEquals("已设置", mine(main, R.id.tv_mine_alipay));

        // Built without an intent, so the account field must be filled from the account saved by
        // the first bind.
        final BindAlipayActivity again = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
        assertEquals("me@example.com", ((EditText) again.findViewById(R.id.et_alipay_account)).getText().toString());
        // Submitting the same account again is refused as unchanged. Only a new account is
        // accepted.
        ApiStandIn.click(again.findViewById(R.id.tv_bind_alipay));
        assertEquals("账号未修改", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.et_alipay_account)).setText("new@example.com");
        ApiStandIn.click(again.findViewById(R.id.tv_bind_alipay));
        ApiStandIn.idleUntil(again::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server's alipayStatus is 1 after the bind and the change.
        assertEquals(1, server.store().profile("13900000012").getIntValue("alipayStatus"));
    }
}
