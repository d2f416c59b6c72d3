/*
 * Drives the settings screen and the pages reached from the mine tab under Robolectric:
 * invite-code binding, the push switch, cache size and clearing, logout, the update download,
 * system messages, feedback and phone binding. Most tests first call MineTest.tab to open tab 3 of
 * a launched MainActivity, with an account number or null. They then reach the next screen by a
 * click and build it from the intent that click started. Replies are awaited through
 * ApiStandIn.idleUntil with a condition, and server-side results are read back through the
 * ApiServer that ApiStandIn.start returns.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.SystemMessageBean;
import com.eric.shopmall.ui.activity.AboutUsActivity;
import com.eric.shopmall.ui.activity.AdviceActivity;
import com.eric.shopmall.ui.activity.BindInviteCodeActivity;
import com.eric.shopmall.ui.activity.BindPhoneActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.NormalWebActivity;
import com.eric.shopmall.ui.activity.SettingActivity;
import com.eric.shopmall.ui.activity.SystemMessageActivity;
import com.eric.shopmall.ui.fragment.MineFragment;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.view.DownloadDialog;
import com.eric.shopmall.view.UpdateDialog;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reaches settings the way a user does: it clicks the gear on the main screen, checks that the
     * started intent names SettingActivity, and builds that screen from the same intent through
     * setup, so it is created, started and resumed. getNextStartedActivity removes the intent from
     * the queue, so a later call on main sees only what starts after this.
     */
    private static ActivityController<SettingActivity> settingsFrom(MainActivity main) {
        ApiStandIn.click(main.findViewById(R.id.iv_setting));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView or the cast throws.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void inviterCodeIsBoundOnceAndOwnOrEmptyCodesAreRefused() throws Exception {
        ApiServer server = ApiStandIn.start();
        // With null no account is signed in, so the invite row must send the user to
        // LoginStep1Activity instead of the bind screen.
        MainActivity out = MineTest.tab(ApiStandIn.launch(), null, 3);
        SettingActivity settings = settingsFrom(out).get();
        ApiStandIn.click(settings.findViewById(R.id.rl_invite_code));
        assertEquals(LoginStep1Activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = MineTest.tab(ApiStandIn.launch(), "13900000013", 3);
        ActivityController<SettingActivity> controller = settingsFrom(main);
        settings = controller.get();
        // 未填写 (not filled in) is the label while the account has no inviter.
        assertEquals("未填写", text(settings, R.id.tv_invite_code));
        ApiStandIn.click(settings.findViewById(R.id.rl_invite_code));
        final BindInviteCodeActivity bind = Robolectric.buildActivity(BindInviteCodeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ApiStandIn.click(bind.findViewById(R.id.tv_home_right));
        // Empty input is refused first; the next step puts the account's own user id into the
        // field, which must be refused with its own toast.
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_invite_code)).setText(new UserInfoPrefs(bind).getUserId());
        ApiStandIn.click(bind.findViewById(R.id.tv_home_right));
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_invite_code)).setText("10020");
        ApiStandIn.click(bind.findViewById(R.id.tv_home_right));
        // Acceptance shows up as the bind screen finishing; the settings screen is not checked
        // until it has been resumed.
        ApiStandIn.idleUntil(bind::isFinishing);
        // Returning to settings is played out as a pause and resume, after which the row must show
        // the bound code and the server's stored profile must hold it as inviteId.
        controller.pause().resume();
        assertEquals("10020", text(settings, R.id.tv_invite_code));
        assertEquals("10020", server.store().profile("13900000013").getString("inviteId"));
    }

    @Test
    public void pushSwitchCacheAboutAndLogout() throws Exception {
        ActivityController<MainActivity> mainController = ApiStandIn.launch();
        MainActivity main = MineTest.tab(mainController, "13900000014", 3);
        SettingActivity settings = settingsFrom(main).get();
        // One tap must turn push off in three places: the push agent, the stored preference and
        // the switch icon. A second tap must turn the agent back on.
        ApiStandIn.click(settings.findViewById(R.id.iv_push_open));
        assertFalse(PushAgent.getInstance(settings).isEnabled());
        assertFalse(new UserInfoPrefs(settings).isPushOpen());
        assertEquals(R.mipmap.setting_push_close, shadowOf(((ImageView) settings.findViewById(R.id.iv_push_open)).getDrawable()).getCreatedFromResId());
        ApiStandIn.click(settings.findViewById(R.id.iv_push_open));
        assertTrue(PushAgent.getInstance(settings).isEnabled());

        // A 3 MiB file in the image cache: setLength gives it that length without writing data,
        // and 3 × 1024 × 1024 bytes must be shown as 3M.
        File cached = new File(FileUtils.getImageCacheDir(), "cached.png");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(3L * 1024 * 1024);
        }
        // A new settings screen is built after the file exists, so the size it shows includes it.
        SettingActivity fresh = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("3M", text(fresh, R.id.tv_cache_size));
        // Clearing must both set the label to 0M and delete the file from disk.
        ApiStandIn.click(fresh.findViewById(R.id.rl_clear_cache));
        assertEquals("0M", text(fresh, R.id.tv_cache_size));
        assertFalse(cached.exists());

        ApiStandIn.click(fresh.findViewById(R.id.rl_about_us));
        Intent about = shadowOf(fresh).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("ShopMall V1.0", text(aboutUs, R.id.tv_version));

        // A Taobao session is opened first, so the logout can be seen to end it as well through
        // AlibcLogin.isLogin going false.
        ApiStandIn.taobaoLogin();
        SettingActivity last = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ApiStandIn.click(last.findViewById(R.id.tv_login_out));
        assertTrue(new UserInfoPrefs(last).getUserId().isEmpty());
        assertFalse(AlibcLogin.getInstance().isLogin());
        assertEquals(LoginStep1Activity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        assertTrue(last.isFinishing());
        // The mine tab of the main screen, which was not rebuilt, must already show the login
        // button and 未设置 (not set) for Alipay, so the logout reaches screens still in the back
        // stack.
        assertEquals(View.VISIBLE, MineTest.in(main, MineFragment.class, R.id.tv_login_in).getVisibility());
        assertEquals("未设置", MineTest.in(main, MineFragment.class, R.id.tv_mine_alipay).getText().toString());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // With no account signed in the update check still runs: the version row must read 有新版本待更新
        // (a new version is waiting) as soon as settings is set up.
        MainActivity main = MineTest.tab(ApiStandIn.launch(), null, 3);
        SettingActivity settings = settingsFrom(main).get();
        assertEquals("有新版本待更新", text(settings, R.id.tv_setting_version_name));
        ApiStandIn.click(settings.findViewById(R.id.rl_check_update));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals("发现新版本 1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("安装包大小：8.5M", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_size)).getText().toString());
        // Confirming must replace the update dialog with a download dialog; the download then ends
        // by starting an install intent, which is what the wait below looks for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        // The file name expected for version 1.1 in the update folder.
        final File apk = new File(FileUtils.getApkUpdateDir(), "ShopMall1_1.apk");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        ApiStandIn.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        // The install intent must carry the APK MIME type and the path of the downloaded file,
        // which must not be empty.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void systemMessagesPageAndOpenByTheirType() throws Exception {
        MainActivity main = MineTest.tab(ApiStandIn.launch(), "13800000001", 3);
        ApiStandIn.click(main.findViewById(R.id.iv_message));
        final SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView list = messages.findViewById(R.id.lv_system_message);
        // The first page must hold 20 messages; a pull-up on the refresh layout must append the
        // remaining 3, giving 23.
        ApiStandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        ApiStandIn.pullUp(messages.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> list.getAdapter().getCount() == 23);

        for (int i = 0; i < 3; i++) {
            SystemMessageBean.DataBean.RecordListBean message = (SystemMessageBean.DataBean.RecordListBean) list.getAdapter().getItem(i);
            // Clicks by position with no row view. A message of content type 2 must start nothing
            // and show 暂不支持此类型消息 (this type of message is not supported yet).
            list.performItemClick(null, i, i);
            Intent opened = shadowOf(messages).getNextStartedActivity();
            if (message.getContentType() == 2) {
                assertNull(opened);
                assertEquals("暂不支持此类型消息", ShadowToast.getTextOfLatestToast());
                continue;
            }
            ApiStandIn.resume(messages);
            NormalWebActivity page = Robolectric.buildActivity(NormalWebActivity.class, opened).setup().get();
            // Type 0 must show the message's descript text in the page itself; any other type must
            // load the question page into the WebView, and that URL must answer with status 200.
            if (message.getContentType() == 0) {
                assertEquals(message.getDescript(), text(page, R.id.tv_message_content));
            } else {
                String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_normal)).getLastLoadedUrl();
                assertTrue(url.endsWith("/question/question.html"));
                assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());   // the page is there
            }
        }

        MineTest.tab(ApiStandIn.launch(), "13900000015", 3);   // joined today: no messages yet
        // An account without messages must show the empty layout and hide the refresh layout at
        // the same time.
        final SystemMessageActivity none = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ApiStandIn.idleUntil(() -> none.findViewById(R.id.layout_null).getVisibility() == View.VISIBLE
                && none.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        ApiServer server = ApiStandIn.start();
        MainActivity main = MineTest.tab(ApiStandIn.launch(), "13900000016", 3);
        ApiStandIn.click(main.findViewById(R.id.ll_advice));
        final AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // An empty feedback must be refused with a toast. The typed one must end up as the newest
        // entry in the server's feedback list, which is read from its last index.
        ApiStandIn.click(advice.findViewById(R.id.tv_commit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.et_advice)).setText("希望增加更多分类");
        ApiStandIn.click(advice.findViewById(R.id.tv_commit));
        ApiStandIn.idleUntil(advice::isFinishing);
        assertEquals("希望增加更多分类", server.store().feedback().get(server.store().feedback().size() - 1).getString("content"));
    }

    @Test
    public void bindPhoneRequestsACode() throws Exception {
        ApiServer server = ApiStandIn.start();
        MineTest.tab(ApiStandIn.launch(), "13900000017", 3);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000018");
        ApiStandIn.click(bind.findViewById(R.id.tv_get_code));
        // The code must be stored on the server for the typed number, not for the signed-in
        // account, and the toast 验证码已发送 (code sent) must follow.
        ApiStandIn.idleUntil(() -> server.store().codeFor("13900000018") != null);
        ApiStandIn.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }
}
