/*
 * Robolectric tests of the member tab for logged-out, normal and super users. They cover the
 * header, fan progress, the balance and its refresh, the apply dialog, the invite web page with
 * its JavaScript bridge, withdrawal, and the detail rows. memberTab opens the tab on a controller
 * after an optional login and after the member rules are stored. text and opened read labels and
 * the next started screen. Bridge methods are found on the WebView shadow's App_Js object and
 * called reflectively by name through call, so they run on the test thread with no page script.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.ui.activity.BindAlipayActivity;
import com.eric.shopmall.ui.activity.GetMoneyActivity;
import com.eric.shopmall.ui.activity.IncomeDetailActivity;
import com.eric.shopmall.ui.activity.InviteAtivity;
import com.eric.shopmall.ui.activity.InviteAtivityTwo;
import com.eric.shopmall.ui.activity.LocalHtmlWebViewActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.MyAllFansActivity;
import com.eric.shopmall.ui.activity.MyAllOrderActivity;
import com.eric.shopmall.ui.activity.SettingActivity;
import com.eric.shopmall.ui.activity.TiXianRecordListActivity;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.view.ConfirmDialog;
import com.eric.shopmall.view.GoodsShareDialog2;
import com.eric.shopmall.view.InviteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;


@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /** the member tab, after logging in with phone (none: logged out) */
    static MainActivity memberTab(ActivityController<MainActivity> controller, String phone) throws Exception {
        final MainActivity main = controller.get();
        // Login comes before the tab is tapped, so the tab is first drawn in the logged-in state.
        if (phone != null) ApiStandIn.login(phone);
        // the home page's data, which holds the member rules, has arrived before the tab is tapped
        ApiStandIn.idleUntil(() -> !main.getSharedPreferences("commentData", Context.MODE_PRIVATE).getString("huiyuanRule", "").isEmpty());
        GridView grid = main.findViewById(R.id.gv_main_bottom);
        // Position 2 of the bottom grid is the member tab.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ApiStandIn.idle();
        return main;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Same as in the home tests: returns the next started class name or null, and removes that
     * intent from the queue.
     */
    private static String opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void memberTabShowsLoggedOutNormalAndSuperStates() throws Exception {
        MainActivity out = memberTab(ApiStandIn.launch(), null);
        assertEquals(View.VISIBLE, out.findViewById(R.id.iv_no_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.vip_normal).getVisibility());
        assertTrue(text(out, R.id.tv_huiyuan_rule).contains("超级会员"));
        ApiStandIn.click(out.findViewById(R.id.tv_request_member));
        assertEquals(LoginStep1Activity.class.getName(), opened(out));

        final MainActivity normal = memberTab(ApiStandIn.launch(), "13800000002");
        // tv_fans_num shows count/limit. With 2 of 3, the progress bar holds 2 and the super
        // layout stays hidden.
        ApiStandIn.idleUntil(() -> text(normal, R.id.tv_fans_num).equals("粉丝数2/3"));
        assertEquals(2, ((ProgressBar) normal.findViewById(R.id.progressBar_member)).getProgress());
        assertEquals(View.GONE, normal.findViewById(R.id.layout_vip).getVisibility());

        final MainActivity vip = memberTab(ApiStandIn.launch(), "13800000012");
        ApiStandIn.idleUntil(() -> text(vip, R.id.tv_account_money).equals("￥50.00"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip).getVisibility());
        assertEquals("ID：10012", text(vip, R.id.tv_user_id));
        assertEquals("超级会员小褚", text(vip, R.id.tv_user_name));
        assertTrue(text(vip, R.id.tv_super_tip).contains("提现"));
        // The stored 1234 shows as 12.34, so the value is in hundredths. Event 441 makes the tab
        // redraw the balance from preferences.
        new UserInfoPrefs(vip).setMayPoint(1234);   // as a withdrawal elsewhere stores it
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.eric.shopmall.bean.EventBusBean(441));
        assertEquals("￥12.34", text(vip, R.id.tv_account_money));
        ApiStandIn.pullDown((View) vip.findViewById(R.id.layout_vip).getParent().getParent());   // the member tab's refresh layout
        // The refresh fetches the balance again, replacing the locally stored 12.34 with the
        // server's 50.00.
        ApiStandIn.idleUntil(() -> text(vip, R.id.tv_account_money).equals("￥50.00"));
    }

    @Test
    public void headerShowsWhoIsLoggedInAfterALoginAndALogout() throws Exception {
        MainActivity main = memberTab(ApiStandIn.launch(), null);
        // This is the placeholder name shown while logged out. It returns after the logout below.
        assertEquals("木有名字", text(main, R.id.tv_user_name));
        ApiStandIn.login("13800000001");
        assertEquals("超级会员小王", text(main, R.id.tv_user_name));
        assertEquals("ID：10001", text(main, R.id.tv_user_id));
        ApiStandIn.click(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_login_out));
        assertEquals("木有名字", text(main, R.id.tv_user_name));
        // After logout the id label keeps its prefix but shows an empty id.
        assertEquals("ID：", text(main, R.id.tv_user_id));
    }

    @Test
    public void buttonsAnswerAgainAfterTheInviteRequestFails() throws Exception {
        MainActivity main = memberTab(ApiStandIn.launch(), "13800000001");
        new UserInfoPrefs(main).setToken("expired");   // the session ended on the server
        ApiStandIn.click(main.findViewById(R.id.vip_invite_fans));
        // The server rejects the changed token, and its message appears as a toast.
        ApiStandIn.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        ApiStandIn.online(false);
        ApiStandIn.click(main.findViewById(R.id.vip_invite_fans));   // offline: nothing sent
        ApiStandIn.online(true);
        // This tap proves that the failed request and the offline tap left the buttons able to
        // start screens.
        ApiStandIn.click(main.findViewById(R.id.ll_all_order));
        assertEquals(MyAllOrderActivity.class.getName(), opened(main));
    }

    @Test
    public void applyingAtTheLimitTurnsTheTabSuperAndUnderItInvites() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        final MainActivity main = memberTab(controller, "13800000008");
        // 3/3 is at the limit. The dialog button reads as the apply action, and applying makes the
        // tab super, sets user type 1 and stores the returned PID.
        ApiStandIn.idleUntil(() -> text(main, R.id.tv_fans_num).equals("粉丝数3/3"));
        ApiStandIn.click(main.findViewById(R.id.tv_request_member));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteDialog);
        assertEquals("立即申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_invite)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_invite).performClick();
        ApiStandIn.idleUntil(() -> main.findViewById(R.id.layout_vip).getVisibility() == View.VISIBLE);
        assertEquals(1, new UserInfoPrefs(main).getUserType());
        assertEquals("mm_10008_0_1", new UserInfoPrefs(main).getString("PID"));

        // Under the limit at 2/3, the same button reads as the invite action and opens
        // InviteAtivityTwo instead of applying.
        final MainActivity few = memberTab(ApiStandIn.launch(), "13800000002");
        ApiStandIn.idleUntil(() -> text(few, R.id.tv_fans_num).equals("粉丝数2/3"));
        ApiStandIn.click(few.findViewById(R.id.tv_request_member));
        assertEquals("邀请好友", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_invite)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_invite).performClick();
        assertEquals(InviteAtivityTwo.class.getName(), opened(few));
    }

    @Test
    public void refusedApplyShowsTheServersMessageAndStaysNormal() throws Exception {
        final MainActivity main = memberTab(ApiStandIn.launch(), "13800000014");
        ApiStandIn.idleUntil(() -> text(main, R.id.tv_fans_num).equals("粉丝数3/3"));
        ApiStandIn.postElsewhere(main, "token/normal/apply", new java.util.HashMap<String, String>());   // the same account applies on another device first
        ApiStandIn.click(main.findViewById(R.id.tv_request_member));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_invite).performClick();
        // The server refuses the second apply, so the tab stays normal and the user type stays 0.
        ApiStandIn.idleUntil(() -> "您已是超级会员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.layout_vip).getVisibility());
        assertEquals(0, new UserInfoPrefs(main).getUserType());
    }

    /** the invite page that 邀请粉丝 on the member tab opens */
    private static LocalHtmlWebViewActivity invitePage(final MainActivity main) throws Exception {
        // The invite tap sends a request before starting the page. The wait uses
        // peekNextStartedActivity, which leaves the intent queued for getNextStartedActivity
        // below.
        ApiStandIn.click(main.findViewById(R.id.vip_invite_fans));
        ApiStandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalHtmlWebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("localUrl").endsWith("/invite/invite.html"));
        // The page is built from the captured intent, so it loads the invite file named in
        // localUrl.
        return Robolectric.buildActivity(LocalHtmlWebViewActivity.class, invite).setup().get();
    }

    /**
     * Returns the object the page added to its WebView under the name App_Js, or null if nothing
     * was added under that name.
     */
    private static Object bridge(LocalHtmlWebViewActivity page) {
        WebView web = page.findViewById(R.id.web_view_local_html);
        return shadowOf(web).getJavascriptInterface("App_Js");
    }

    @Test
    public void rulesAndInvitePageWithItsBridge() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        MainActivity main = memberTab(controller, "13800000012");
        ApiStandIn.click(main.findViewById(R.id.tv_super_rule));
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertTrue(rules.getStringExtra("localUrl").endsWith("/tkSuper/tkSuper.html"));
        controller.pause().resume();

        LocalHtmlWebViewActivity page = invitePage(main);
        Object bridge = bridge(page);
        // getInviteData returns a JSON string. Its data.inviteCode equals the logged-in user id,
        // and its data.codeImage feeds saveCodeImage below.
        String data = (String) call(bridge, "getInviteData");
        assertEquals("10012", JSON.parseObject(data).getJSONObject("data").getString("inviteCode"));
        call(bridge, "copyCode", "10012");
        assertEquals("10012", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Saving is asynchronous: the test waits for the success toast, then requires GZHCode.jpg
        // in FileUtils.getFileDir to be non-empty.
        call(bridge, "saveCodeImage", JSON.parseObject(data).getJSONObject("data").getString("codeImage"));
        ApiStandIn.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(FileUtils.getFileDir(), "GZHCode.jpg").length() > 0);
        call(bridge, "showShareDialog");
        // showShareDialog also takes effect later, so the test waits for the latest dialog to be a
        // GoodsShareDialog2.
        ApiStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GoodsShareDialog2);
    }

    @Test
    public void invitePagesTwoPosterButtonsOpenTheTwoPosterScreens() throws Exception {
        LocalHtmlWebViewActivity page = invitePage(memberTab(ApiStandIn.launch(), "13800000001"));
        call(bridge(page), "intoPoster");
        Intent poster = shadowOf(page).getNextStartedActivity();
        assertEquals(InviteAtivity.class.getName(), poster.getComponent().getClassName());
        final InviteAtivity older = Robolectric.buildActivity(InviteAtivity.class, poster).setup().get();
        final ViewPager posters = older.findViewById(R.id.vp_poster);
        // InviteAtivity fills its poster pager after loading, so the wait is on the adapter
        // existing with 2 pages.
        ApiStandIn.idleUntil(() -> posters.getAdapter() != null && posters.getAdapter().getCount() == 2);
        call(bridge(page), "intoPosterTwo");
        assertEquals(InviteAtivityTwo.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Scans public methods, inherited ones included, and invokes the first whose name matches,
     * passing args unchanged. Anything the bridge method throws arrives wrapped in
     * InvocationTargetException, and a missing name ends in NoSuchMethodException.
     */
    private static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                // setAccessible lets a public method be invoked even when it is declared on a
                // non-public class.
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void withdrawEntryAndDetailRowsOpenTheirScreens() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        MainActivity main = memberTab(controller, "13800000012");   // no Alipay account bound
        ApiStandIn.click(main.findViewById(R.id.tv_into_tixian));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // With no account bound, the withdraw tap opens a ConfirmDialog about binding one. Its
        // confirm button opens BindAlipayActivity.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("支付宝"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(BindAlipayActivity.class.getName(), opened(main));

        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i, so both must keep the same length and order.
        int[] rows = {R.id.ll_all_order, R.id.ll_all_fans, R.id.ll_jiesuan_detail, R.id.ll_tixian_detail};
        Class<?>[] screens = {MyAllOrderActivity.class, MyAllFansActivity.class, IncomeDetailActivity.class, TiXianRecordListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Pause and resume run before each tap, as they do after every earlier start in these
            // tests.
            controller.pause().resume();
            ApiStandIn.click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), opened(main));
        }

        // A user with a bound account goes straight to GetMoneyActivity without the dialog.
        MainActivity bound = memberTab(ApiStandIn.launch(), "13800000013");
        ApiStandIn.click(bound.findViewById(R.id.tv_into_tixian));
        assertEquals(GetMoneyActivity.class.getName(), opened(bound));
    }
}
