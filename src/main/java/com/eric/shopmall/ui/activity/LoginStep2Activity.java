/*
 * Drives the code-and-login step. initData reads the phone from the login-phone extra, and
 * initViews binds the views and asks for the first SMS code. A successful code request starts a
 * CountDownButton on the resend text for the code's effectTime. When that count ends, a click asks
 * for a new code. Login posts phone, code and inviteId, signed but with no token, stores the
 * returned user in helper, posts EventBusBean(111) and closes, while the resumed flag locks clicks
 * in flight.
 */
package com.eric.shopmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.CodeResponse;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.response.LoginResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.CountDownButton;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Second login step: an SMS code is sent to the phone from step one, and the phone, the code and
 * an optional inviter code log the user in. The reply is stored in helper and EventBusBean(111)
 * tells the other screens.
 */
public class LoginStep2Activity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.tv_login_message_tip)
    TextView tvLoginMessageTip;
    @BindView(R.id.et_login_message_code)
    EditText etLoginMessageCode;
    @BindView(R.id.tv_get_code_again)
    TextView tvGetCodeAgain;
    @BindView(R.id.et_login_invite_code)
    EditText etLoginInviteCode;
    @BindView(R.id.tv_login_in)
    TextView tvLoginIn;
    @BindView(R.id.rl_invite_code)
    RelativeLayout rlInviteCode;
    @BindView(R.id.rl_invite_line)
    View line;

    /**
     * Set once from the intent and used in every request and the saved profile; if the extra is
     * missing it is null and is then left out of the requests.
     */
    private String phone;

    @Override
    protected void initData() {
        // initViews relies on phone being set here first, since it shows it and sends the first
        // code with it.
        phone = getIntent().getStringExtra("login-phone");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login_step2);
        // Binds the @BindView fields; it must follow setContentView, because the views are looked
        // up in the layout just set.
        ButterKnife.bind(this);
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        tvHomeTitle.setText("登录");
        tvLoginMessageTip.setText("验证码已发送至 " + phone);
        // The first code is asked for as soon as the screen opens.
        sendVerifyCode();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code_again, R.id.tv_login_in})
    public void onViewClicked(View view) {
        if (!resumed)
            return;
        resumed = false;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code_again:
                // A new request goes out at once, and the lock is reopened without waiting for the
                // reply.
                sendVerifyCode();
                resumed = true;
                break;
            case R.id.tv_login_in:
                String code = etLoginMessageCode.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    resumed = true;
                } else if (!CommonUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
                    resumed = true;
                } else {
                    // The invite code may be empty; signParams then skips it, but it is still sent
                    // as an empty form field.
                    login(code, etLoginInviteCode.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 发送登录验证码
     */
    private void sendVerifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        ApiUrls.postSigned(context, helper, "untoken/system/code", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
                // Parses the whole reply again to read data.effectTime.
                CodeResponse codeResponse = JSON.parseObject(result, CodeResponse.class);
                // effectTime is in seconds and becomes milliseconds, so 60 gives a 60000 ms count;
                // every successful request makes a new CountDownButton on the same view.
                new CountDownButton(tvGetCodeAgain)
                        .setMillisInFuture(codeResponse.getData().getEffectTime() * 1000L)
                        .setTextColors(R.color.text_orange, R.color.text_grey)
                        .setOnFinishClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click action for after the count ends, so the next request
                                // goes the same way.
                                sendVerifyCode();
                            }
                        })
                        .start();
            }

            @Override
            public void onRequestError(Request request, Exception e) {

            }

            @Override
            public void onApiError(int code, String error) {
                // Shows the server's message; no countdown starts.
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login(String code, String inviteId) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("inviteId", inviteId);
        ApiUrls.postSigned(context, helper, "untoken/user/login", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // saveUser runs before the event, so screens that react to 111 already find the
                // new token and profile in helper.
                saveUser(JSON.parseObject(result, LoginResponse.class).getData());
                EventBus.getDefault().post(new EventBusBean(111));
                // Only the success path closes the screen; resumed stays false because it is
                // finishing.
                finish();
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                // Reopens the lock so the user can retry; no message is shown.
                resumed = true;
            }

            @Override
            public void onApiError(int code, String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                resumed = true;
            }
        });
    }

    /** keeps the logged-in user under the names its readers use */
    private void saveUser(LoginResponse.DataBean data) {
        // Expects tokenInfo, userInfoTwo, userRateInfo and userAlipayInfo all present; a missing
        // one throws a NullPointerException before the rest is stored.
        LoginResponse.DataBean.UserInfoTwoBean user = data.getUserInfoTwo();
        LoginResponse.DataBean.UserRateInfoBean rates = data.getUserRateInfo();
        helper.setToken(data.getTokenInfo().getToken());
        helper.setExpire(data.getTokenInfo().getExpire());
        // Stored as text; String.valueOf turns a number such as 1024 into "1024".
        helper.setUserId(String.valueOf(user.getUserId()));
        helper.setUserType(data.getType());
        helper.setNickName(user.getNickname());
        helper.setIconImage(user.getHeadimg());
        // These names are literal keys, so a reader spelling one differently, such as pid for PID,
        // finds nothing stored under it.
        helper.putInt("sex", user.getSex());
        helper.putInt("alipayStatus", user.getAlipayStatus());
        helper.putInt("weixinStatus", user.getWeixinStatus());
        helper.putInt("taobaoStatus", user.getTaobaoStatus());
        helper.putString("alipayAccount", data.getUserAlipayInfo().getAlipayAccount());
        helper.putString("alipayName", data.getUserAlipayInfo().getAlipayName());
        helper.setUserInviteId(user.getInviteId());
        helper.putString("PID", user.getPid());
        helper.putString("userRateKey", data.getUserRateKey());
        // The phone saved is the one from step one, not one from the reply.
        helper.putString("phone", phone);
        // The rate is stored under goodsrate, a name different from its getter.
        helper.putFloat("goodsrate", rates.getRate());
        // Six rates follow, for levels one to three, each with a normal and a super value, all
        // stored as floats.
        helper.putFloat("oneLevelNormalRate", rates.getOneLevelNormalRate());
        helper.putFloat("oneLevelSuperRate", rates.getOneLevelSuperRate());
        helper.putFloat("twoLevelNormalRate", rates.getTwoLevelNormalRate());
        helper.putFloat("twoLevelSuperRate", rates.getTwoLevelSuperRate());
        helper.putFloat("threeLevelNormalRate", rates.getThreeLevelNormalRate());
        helper.putFloat("threeLevelSuperRate", rates.getThreeLevelSuperRate());
    }
}
