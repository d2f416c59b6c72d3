/*
 * Robolectric tests of the share screens: the goods poster opened from a detail page, the invite
 * posters, the QR-code page, the invite-fans page and the share dialogs. Sharing runs through
 * intents that the screens start once a poster image is ready. shared polls until one is queued
 * and then takes it. assertSharesAFile checks that the intent's EXTRA_STREAM names a non-empty
 * file. posterOf drives the app from login through a goods detail page to the poster screen using
 * GoodsDetailTest helpers, so every goods-poster test depends on that flow.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.response.GoodsShareInfoResponse;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.InviteAtivityTwo;
import com.eric.shopmall.ui.activity.InviteFansActivity;
import com.eric.shopmall.ui.activity.MyCodeActivity;
import com.eric.shopmall.ui.activity.SharePosterActivity;
import com.eric.shopmall.view.GoodsShareDialog;
import com.eric.shopmall.view.GoodsShareDialog2;
import com.eric.shopmall.view.PosterShareDialog;
import com.eric.shopmall.view.ShortMessageShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    /** the share intent the screen hands to the system, once its poster is drawn */
    private static Intent shared(final Activity screen) throws Exception {
        // Peeking leaves the queue unchanged, so the wait can repeat until the asynchronous
        // drawing starts an activity. Only then is the intent popped.
        ApiStandIn.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertSharesAFile(Intent share) {
        // The stream URI's path is read as a local file. A length of 0 means no image was written.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
    }

    /** opens the goods share poster as the detail screen's share does */
    private static SharePosterActivity posterOf(String auctionId) throws Exception {
        // Each call starts the app and logs in, so the detail page can load for a user.
        ApiStandIn.startApp();
        ApiStandIn.login("13900000007");
        final GoodsDetailPageActivity detail = GoodsDetailTest.open(auctionId);
        // Waits for the shop name, which shows the detail data has arrived, before sharing.
        ApiStandIn.idleUntil(() -> GoodsDetailTest.text(detail, R.id.tv_shop_name).length() > 0);
        ApiStandIn.click(detail.findViewById(R.id.ll_share_goods));
        // The share click starts SharePosterActivity, and that intent, with its share data, builds
        // the poster screen.
        return Robolectric.buildActivity(SharePosterActivity.class, shared(detail)).setup().get();
    }

    @Test
    public void goodsPosterSharesToWeChatAndMomentsAndCopiesTheText() throws Exception {
        SharePosterActivity poster = posterOf("560000009");
        String text = ((TextView) poster.findViewById(R.id.tv_short_message)).getText().toString();
        // The short message holds the 淘口令 token. The copy button puts the whole text on the
        // clipboard unchanged.
        assertTrue(text.contains("【淘口令】：￥"));
        ApiStandIn.click(poster.findViewById(R.id.tv_copy_short_message));
        assertEquals(text, ((ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("淘口令复制成功", ShadowToast.getTextOfLatestToast());

        ApiStandIn.click(poster.findViewById(R.id.tv_share_pic));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoodsShareDialog2);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_share).performClick();
        // Sharing to friends targets WeChat's ShareImgUI with the poster file.
        Intent friends = shared(poster);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", friends.getComponent().getClassName());
        assertSharesAFile(friends);

        ApiStandIn.click(poster.findViewById(R.id.tv_share_pic));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_circle_share).performClick();
        Intent moments = shared(poster);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
        // Sharing to moments also passes the short message in the Kdescription extra.
        assertEquals(text, moments.getStringExtra("Kdescription"));
        assertSharesAFile(moments);
    }

    @Test
    public void goodsPosterSharesToQq() throws Exception {
        final SharePosterActivity poster = posterOf("560000009");
        ApiStandIn.forgetImages();   // no copy kept by an earlier share
        ApiStandIn.serverDown(true);   // the picture can't be had: the loading ends, no poster
        ApiStandIn.click(poster.findViewById(R.id.tv_share_pic));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq_share).performClick();
        // The dialog shown after choosing QQ is the loading dialog. With the server down it must
        // close without starting any activity.
        final Dialog loading = ShadowDialog.getLatestDialog();
        ApiStandIn.idleUntil(() -> !loading.isShowing());
        assertNull(shadowOf(poster).getNextStartedActivity());
        // With the server back, the same steps end in a QQ share intent carrying a file.
        ApiStandIn.serverDown(false);
        ApiStandIn.click(poster.findViewById(R.id.tv_share_pic));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq_share).performClick();
        Intent qq = shared(poster);
        assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
        assertSharesAFile(qq);
    }

    @Test
    public void aPosterWithoutShareDataOrPicturesCopiesAndOffersNoMenu() throws Exception {
        ApiStandIn.start();
        // Built with no extras. Copying still reports success, and the picture button opens no
        // dialog.
        SharePosterActivity bare = Robolectric.buildActivity(SharePosterActivity.class).setup().get();
        ApiStandIn.click(bare.findViewById(R.id.tv_copy_short_message));
        assertEquals("淘口令复制成功", ShadowToast.getTextOfLatestToast());
        ApiStandIn.click(bare.findViewById(R.id.tv_share_pic));
        assertNull(ShadowDialog.getLatestDialog());

        // Share data with a token but an empty image list string still gives no share menu.
        GoodsShareInfoResponse.DataBean data = new GoodsShareInfoResponse.DataBean();
        data.setModel("￥ABC123￥");
        data.setSmallImgs("[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterActivity.class).putExtra("shareDateBean", data);
        SharePosterActivity noPictures = Robolectric.buildActivity(SharePosterActivity.class, intent).setup().get();
        ApiStandIn.click(noPictures.findViewById(R.id.tv_share_pic));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void invitePostersAreSharedAsImagesAndAsAWebPage() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000002");
        final InviteAtivityTwo invite = Robolectric.buildActivity(InviteAtivityTwo.class).setup().get();
        final ViewPager pages = invite.findViewById(R.id.vp_poster);
        // The adapter is set asynchronously. Two poster pages are expected before sharing.
        ApiStandIn.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // Gives the views a size before a poster is captured.
        ApiStandIn.layOut(invite);
        ApiStandIn.click(invite.findViewById(R.id.tv_share_poster));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_share).performClick();
        Intent chooser = shared(invite);
        // The image share goes through a chooser, and the share intent itself is the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesAFile((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        ApiStandIn.click(invite.findViewById(R.id.tv_share_poster_text));
        // The web-page menu appears after a request, so the test polls until a GoodsShareDialog2
        // is showing.
        ApiStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GoodsShareDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog webShare = ShadowDialog.getLatestDialog();
        webShare.findViewById(R.id.ll_wx_share).performClick();
        // Choosing WeChat dismisses the menu.
        assertTrue(!webShare.isShowing());
    }

    @Test
    public void qrCodeInviteFansAndShareMenusDoTheirJobs() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000001");
        MyCodeActivity code = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        // The QR image is set right after setup, with no wait.
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qr)).getDrawable());
        ApiStandIn.layOut(code);
        code.findViewById(R.id.tv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shared(code).getAction());

        InviteFansActivity fans = Robolectric.buildActivity(InviteFansActivity.class).setup().get();
        assertTrue(((TextView) fans.findViewById(R.id.tv_home_title)).getText().length() > 0);
        // The invite button is only checked for a listener and is not clicked.
        assertTrue(fans.findViewById(R.id.tv_lijiyaoqing).hasOnClickListeners());

        GoodsShareInfoResponse.DataBean data = new GoodsShareInfoResponse.DataBean();
        data.setModel("￥ABC123￥");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Shown over a plain Activity, so started intents can be read from host's shadow.
        new GoodsShareDialog(host, data, "新款连衣裙", "99.00", "89.00").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_goods_short_message).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShortMessageShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS share uses ACTION_SENDTO, and sms_body ends with the token set by setModel.
        assertTrue(sms.getStringExtra("sms_body").endsWith("淘口令：￥ABC123￥"));

        // A one-element array lets the anonymous listener record which callback ran: 1 for
        // friends, 2 for moments.
        final int[] chosen = {0};
        new PosterShareDialog(host, new PosterShareDialog.PosterShareListener() {
            @Override
            public void onWxShare(Dialog dialog) {
                chosen[0] = 1;
            }

            @Override
            public void onWxCircleShare(Dialog dialog) {
                chosen[0] = 2;
            }
        }).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_circle_share).performClick();
        assertEquals(2, chosen[0]);
    }
}
