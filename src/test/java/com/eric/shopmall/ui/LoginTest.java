/*
 * Robolectric tests of login and what it changes: the two-step phone-and-code flow from the mine
 * tab, a wrong code, a number that fails the pattern, the agreement link, and the authorisation
 * and logout events. ApiStandIn.start returns the ApiServer, whose store holds the code it issued,
 * so tests type the real code instead of guessing. A successful login is checked in UserInfoPrefs,
 * on the mine tab, and in the push alias and tag.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.ui.activity.LocalHtmlWebViewActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.LoginStep2Activity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Position 3 of the bottom grid is the mine tab. The idle call lets the tab switch settle
     * before callers look up its views.
     */
    private static MainActivity openMineTab() throws Exception {
        MainActivity main = ApiStandIn.startApp();
        GridView grid = main.findViewById(R.id.gv_main_bottom);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        ApiStandIn.idle();
        return main;
    }

    @Test
    public void mineTabLoginByPhoneAndCodeStoresTheUserAndRegistersPush() throws Exception {
        ApiServer server = ApiStandIn.start();
        MainActivity main = openMineTab();
        ApiStandIn.click(main.findViewById(R.id.tv_login_in));
        Intent gated = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginStep1Activity.class.getName(), gated.getComponent().getClassName());

        LoginStep1Activity step1 = Robolectric.buildActivity(LoginStep1Activity.class, gated).setup().get();
        EditText phone = step1.findViewById(R.id.et_login_phone);
        assertFalse(step1.findViewById(R.id.tv_into_login_step2).isEnabled());   // nothing typed yet
        // Ten digits leave the button disabled. The next line shows that eleven digits enable it.
        phone.setText("1380000000");
        assertFalse(step1.findViewById(R.id.tv_into_login_step2).isEnabled());
        phone.setText("13800000001");
        assertTrue(step1.findViewById(R.id.tv_into_login_step2).isEnabled());
        ApiStandIn.click(step1.findViewById(R.id.tv_into_login_step2));
        // Step two is built from the intent step one started, so the phone it carries reaches step
        // two's tip text.
        final LoginStep2Activity step2 = Robolectric.buildActivity(LoginStep2Activity.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) step2.findViewById(R.id.tv_login_message_tip)).getText().toString().contains("13800000001"));
        // Both conditions must hold: the store has issued a code, and the resend button is
        // disabled while it counts down.
        ApiStandIn.idleUntil(() -> server.store().codeFor("13800000001") != null
                && !step2.findViewById(R.id.tv_get_code_again).isEnabled());   // the code is sent and the button counts down

        ((EditText) step2.findViewById(R.id.et_login_message_code)).setText(server.store().codeFor("13800000001"));
        ApiStandIn.click(step2.findViewById(R.id.tv_login_in));
        // Step two finishing marks the login as done, and every stored value checked below depends
        // on it.
        ApiStandIn.idleUntil(step2::isFinishing);

        UserInfoPrefs helper = new UserInfoPrefs(RuntimeEnvironment.getApplication());
        assertEquals("10001", helper.getUserId());
        assertEquals(1, helper.getUserType());
        assertEquals("超级会员小王", helper.getNickName());
        assertFalse(helper.getToken().isEmpty());
        // goodsrate is stored as a float and compared with a tolerance of 0.001.
        assertEquals(80f, helper.getFloat("goodsrate"), 0.001);
        assertEquals(1, helper.getInt("alipayStatus"));
        assertEquals("13800000001", helper.getString("phone"));
        assertTrue(step1.isFinishing());
        assertEquals("超级会员小王", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        // The push alias is TAOKA: followed by the stored user id 10001.
        assertEquals("TAOKA:10001", PushAgent.getInstance(main).getAlias());
        assertTrue(PushAgent.getInstance(main).getTagManager().getTags().contains("TAOKA_ANDROID"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() throws Exception {
        ApiServer server = ApiStandIn.start();
        // Step two is built directly with the login-phone extra. It requests a code on setup,
        // which the wait on the store confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginStep2Activity.class).putExtra("login-phone", "13900000001");
        final LoginStep2Activity step2 = Robolectric.buildActivity(LoginStep2Activity.class, intent).setup().get();
        ApiStandIn.idleUntil(() -> server.store().codeFor("13900000001") != null);
        // The wrong code is picked to differ from the issued one: 000000, unless that is the real
        // code, in which case 111111.
        String wrong = server.store().codeFor("13900000001").equals("000000") ? "111111" : "000000";
        ((EditText) step2.findViewById(R.id.et_login_message_code)).setText(wrong);
        ApiStandIn.click(step2.findViewById(R.id.tv_login_in));
        ApiStandIn.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        // A refused code stores nothing, so the user id stays empty.
        assertTrue(new UserInfoPrefs(step2).getUserId().isEmpty());
    }

    @Test
    public void numberFailingThePatternStaysOnStepOne() throws Exception {
        ApiStandIn.startApp();
        LoginStep1Activity step1 = Robolectric.buildActivity(LoginStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.et_login_phone)).setText("12345678901");
        ApiStandIn.click(step1.findViewById(R.id.tv_into_login_step2));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void agreementOpensTheLocalPage() throws Exception {
        ApiStandIn.start();
        LoginStep1Activity step1 = Robolectric.buildActivity(LoginStep1Activity.class).setup().get();
        ApiStandIn.click(step1.findViewById(R.id.tv_xieyi));   // before the start saved the pages: nothing opens
        assertNull(shadowOf(step1).getNextStartedActivity());
        // startApp saves the local pages. After that, the same tap on the same step-one activity
        // opens the agreement page.
        ApiStandIn.startApp();
        ApiStandIn.click(step1.findViewById(R.id.tv_xieyi));
        Intent page = shadowOf(step1).getNextStartedActivity();
        assertEquals(LocalHtmlWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("localUrl").endsWith("/tkNormal/tkNormal.html"));
        assertEquals("用户协议", page.getStringExtra("title"));
    }

    @Test
    public void taobaoAuthorisationIsStoredAndLogoutPosts334() throws Exception {
        ApiServer server = ApiStandIn.start();
        MainActivity main = openMineTab();
        ApiStandIn.login("13900000002");
        // Posting type 331 drives the authorisation. Afterwards the SDK login, the stored status,
        // the mine tab label and the server profile all read as authorised.
        EventBus.getDefault().post(new EventBusBean(331));
        assertTrue(AlibcLogin.getInstance().isLogin());
        assertEquals(1, new UserInfoPrefs(main).getInt("taobaoStatus"));
        assertEquals("已授权", ((TextView) main.findViewById(R.id.tv_taobao)).getText().toString());
        ApiStandIn.idleUntil(() -> server.store().profile("13900000002").getIntValue("taobaoStatus") == 1);

        // The listener is registered only around the 332 post. The count is checked right after,
        // so the test relies on the 334 event being delivered during that post.
        Logouts listener = new Logouts();
        EventBus.getDefault().register(listener);
        EventBus.getDefault().post(new EventBusBean(332));
        EventBus.getDefault().unregister(listener);
        assertFalse(AlibcLogin.getInstance().isLogin());
        assertEquals(1, listener.count);
    }

    /**
     * Counts EventBusBean events of type 334. EventBus delivers only to public methods annotated
     * with Subscribe, hence the public class and method.
     */
    public static class Logouts {
        int count;

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(EventBusBean event) {
            if (event.getEventBusMessageType() == 334) count++;
        }
    }
}
