/*
 * Lets the user bind or change the Alipay account and real name stored for them. initViews
 * pre-fills both fields from the stored values when alipayStatus is 1. onViewClicked checks the
 * trimmed input and, depending on that same status, posts it to either the bind or the update
 * endpoint. On success the new values and status 1 are stored, event 551 is posted on EventBus,
 * and the screen closes. The inherited resumed flag blocks further clicks from the moment one is
 * handled until that path either ends or gets a reply.
 */
package com.eric.shopmall.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bind_alipay);
        ButterKnife.bind(this);
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // Gives title_bar full width and a height equal to the status bar height, using
        // LinearLayout params.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        tvHomeTitlel.setText("绑定支付宝");
        // Both success paths below store status 1, so later opens pre-fill the form with what was
        // last sent.
        if (helper.getInt("alipayStatus") == 1) {
            etAlipayAccount.setText(helper.getString("alipayAccount"));
            etAlipayName.setText(helper.getString("alipayName"));
            // Puts the cursor at the end of each pre-filled text.
            etAlipayName.setSelection(etAlipayName.getText().length());
            etAlipayAccount.setSelection(etAlipayAccount.getText().length());
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_bind_alipay})
    public void onViewClicked(View view) {
        // resumed works as a click lock. Every early exit below sets it back to true, and the
        // network paths set it back in their callbacks, so a tap made while a request is running
        // is ignored.
        if (!resumed) return;

        // Cleared before the switch for both buttons, including back, where finish ends the screen
        // anyway.
        resumed = false;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_alipay:
                // Trimmed, so input of only spaces counts as empty and triggers the toast below.
                String alipayAccount = etAlipayAccount.getText().toString().trim();
                String alipayName = etAlipayName.getText().toString().trim();
                if (TextUtils.isEmpty(alipayAccount)) {
                    Toast.makeText(context, "请填写支付宝账户", Toast.LENGTH_SHORT).show();
                    resumed = true;

                    break;
                }

                if (TextUtils.isEmpty(alipayName)) {
                    Toast.makeText(context, "请填写支付宝认证姓名", Toast.LENGTH_SHORT).show();
                    resumed = true;
                    break;
                }

                // When both trimmed values equal the stored ones, nothing is sent; changing either
                // one is enough to go on.
                if (alipayAccount.equals(helper.getString("alipayAccount")) &&
                        alipayName.equals(helper.getString("alipayName"))) {
                    Toast.makeText(context, "账号未修改", Toast.LENGTH_SHORT).show();
                    resumed = true;
                    break;
                }

                // Already-bound accounts go to the update endpoint, and all others go to the bind
                // endpoint.
                if (helper.getInt("alipayStatus") == 1) {
                    updateAlipay(alipayAccount, alipayName);
                } else {
                    bindAlipay(alipayAccount, alipayName);
                }
                break;

        }
    }

    /**
     * Without a network the lock is released before returning, so the user can tap again; no
     * request is made.
     */
    private void bindAlipay(final String account, final String name) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            resumed = true;
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("alipayAccount", account);
        params.put("alipayName", name);

        ApiUrls.postWithToken(context, helper, "token/user/alipay", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // The stored values mirror what was sent, so the pre-fill and the unchanged check
                // later compare against them.
                resumed = true;
                helper.putInt("alipayStatus", 1);

                helper.putString("alipayName", name);

                helper.putString("alipayAccount", account);

                EventBus.getDefault().post(new EventBusBean(551));

                Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();

                finish();
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                // A transport failure only releases the lock and shows nothing.
                resumed = true;
            }

            @Override
            public void onApiError(int errorCode, String errorMsg) {
                resumed = true;
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the same flow as bindAlipay; only the endpoint and the success toast differ.
     */
    private void updateAlipay(final String account, final String name) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            resumed = true;
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("alipayAccount", account);
        params.put("alipayName", name);

        ApiUrls.postWithToken(context, helper, "token/user/updateAlipay", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String data) {
                resumed = true;
                helper.putInt("alipayStatus", 1);
                helper.putString("alipayName", name);
                helper.putString("alipayAccount", account);
                EventBus.getDefault().post(new EventBusBean(551));
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

                finish();
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                resumed = true;
            }

            @Override
            public void onApiError(int errorCode, String errorMsg) {
                resumed = true;
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
