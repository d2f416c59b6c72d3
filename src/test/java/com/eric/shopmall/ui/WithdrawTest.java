/*
 * Tests withdrawals from the member tab: the amount checks on GetMoneyActivity, the balance after
 * a withdrawal, a refusal from the server and the paged record list. withdrawFrom waits for the
 * member tab to show an expected balance before it opens the withdraw screen. withdrawElsewhere
 * changes the server's balance and records without the app knowing, by posting a review order for
 * the same account.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.ui.activity.GetMoneyActivity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.TiXianRecordListActivity;
import com.eric.shopmall.utils.UserInfoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** the withdraw screen, opened from the member tab once the balance has loaded */
    private static GetMoneyActivity withdrawFrom(final MainActivity main, String balance) throws Exception {
        // The wait matches the balance text exactly, including the ￥ sign and two decimals.
        ApiStandIn.idleUntil(() -> MemberTest.text(main, R.id.tv_account_money).equals(balance));
        ApiStandIn.click(main.findViewById(R.id.tv_into_tixian));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GetMoneyActivity.class, intent).setup().get();
    }

    /** a withdrawal made with the same account from another device */
    private static void withdrawElsewhere(MainActivity main, int point) throws Exception {
        Map<String, String> params = new HashMap<>();
        // point is in hundredths of a yuan: 100000 takes 1000.00 off, and 121 shows as 1.21 in the
        // records.
        params.put("point", String.valueOf(point));
        ApiStandIn.postElsewhere(main, "token/order/review", params);
    }

    @Test
    public void withdrawingLowersTheBalanceHereAndOnTheMemberTab() throws Exception {
        final MainActivity main = MemberTest.memberTab(ApiStandIn.launch(), "13800000013");
        final GetMoneyActivity money = withdrawFrom(main, "￥500.00");
        assertEquals("可提现金额500.00元", ((TextView) money.findViewById(R.id.tv_limite_point)).getText().toString());
        EditText amount = money.findViewById(R.id.et_money);
        ApiStandIn.click(money.findViewById(R.id.tv_tixian_all));
        // Withdraw-all must fill in the whole balance, written as 500 without decimals, and must
        // enable the button.
        assertEquals("500", amount.getText().toString());
        assertTrue(money.findViewById(R.id.tv_sure).isEnabled());
        // The field keeps two decimal places, so 12.345 must become 12.34.
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        View sure = money.findViewById(R.id.tv_sure);
        sure.performClick();
        ApiStandIn.reopenTaps();
        sure.performClick();   // a second tap while the first withdrawal waits for its reply
        // Only one withdrawal may count: 500.00 − 12.34 = 487.66. The sleep and idle give a second
        // reply time to arrive, so a double charge would show as 475.32.
        ApiStandIn.idleUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(300);
        ApiStandIn.idle();
        assertEquals("可提现金额487.66元", ((TextView) money.findViewById(R.id.tv_limite_point)).getText().toString());
        assertEquals("￥487.66", MemberTest.text(main, R.id.tv_account_money));
    }

    @Test
    public void amountsOverTheBalanceOrUnderOneYuanAreRefusedAndSoIsTheServersNo() throws Exception {
        final MainActivity main = MemberTest.memberTab(ApiStandIn.launch(), "13800000001");
        final GetMoneyActivity money = withdrawFrom(main, "￥1250.00");
        EditText amount = money.findViewById(R.id.et_money);
        TextView error = money.findViewById(R.id.tv_error);
        assertFalse(money.findViewById(R.id.tv_sure).isEnabled());   // nothing typed yet
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));   // the field takes numbers only
        assertEquals("", amount.getText().toString());
        // 0.5 and 0 must give the minimum message 提现最低1.00元, and 1250.01 must give 金额超出账户余额 (over
        // the balance); each of them leaves the button disabled.
        amount.setText("0.5");
        assertEquals("0.5", amount.getText().toString());
        assertEquals("提现最低1.00元", error.getText().toString());
        amount.setText("1250.01");
        assertEquals("金额超出账户余额", error.getText().toString());
        assertFalse(money.findViewById(R.id.tv_sure).isEnabled());
        amount.setText("0");
        assertEquals("提现最低1.00元", error.getText().toString());
        assertFalse(money.findViewById(R.id.tv_sure).isEnabled());

        withdrawElsewhere(main, 100000);   // the server's balance is now 250.00
        // 300 is under the balance the screen knows, 1250.00, so the button is enabled. The
        // server, now at 250.00, must refuse it with the same over-balance message as a toast, and
        // the screen must keep showing 1250.00.
        amount.setText("300");
        assertTrue(money.findViewById(R.id.tv_sure).isEnabled());
        ApiStandIn.click(money.findViewById(R.id.tv_sure));
        ApiStandIn.idleUntil(() -> "金额超出账户余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("可提现金额1250.00元", ((TextView) money.findViewById(R.id.tv_limite_point)).getText().toString());
    }

    @Test
    public void recordsListNewestFirstByPages() throws Exception {
        MainActivity main = MemberTest.memberTab(ApiStandIn.launch(), "13800000019");   // a new account: nothing withdrawn
        final TiXianRecordListActivity empty = Robolectric.buildActivity(TiXianRecordListActivity.class).setup().get();
        // The empty state is checked through its title, 竟然没有提现记录 (no withdrawal records).
        ApiStandIn.idleUntil(() -> "竟然没有提现记录".equals(((TextView) empty.findViewById(R.id.tv_null_title)).getText().toString()));

        main = MemberTest.memberTab(ApiStandIn.launch(), "13800000020");
        // 21 withdrawals of 1.01 to 1.21 yuan. Newest first means row 0 must be the last one,
        // −1.21, still under review (审核中).
        for (int i = 1; i <= 21; i++) withdrawElsewhere(main, 100 + i);
        final TiXianRecordListActivity records = Robolectric.buildActivity(TiXianRecordListActivity.class).setup().get();
        final ListView list = records.findViewById(R.id.lv_tixian_record);
        // A page holds 20 records; the pull-up must load the 21st.
        ApiStandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("-1.21元", ((TextView) newest.findViewById(R.id.tv_tixian_money)).getText().toString());
        assertEquals("审核中", ((TextView) newest.findViewById(R.id.tv_tixian_state)).getText().toString());
        ApiStandIn.pullUp(records.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> list.getAdapter().getCount() == 21);
    }
}
