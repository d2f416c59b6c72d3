/*
 * Screen for binding a phone number with an SMS verification code. Taps on the back arrow, the
 * bind button and the get-code text all go through onViewClicked, which uses the inherited resumed
 * flag as a gate so overlapping taps are ignored. Requesting a code posts the phone number via
 * ApiUrls.postSigned without a token. On success a CountDownButton counts down on the get-code
 * text for the effect time the server returns. A tap after the countdown requests a new code for
 * the same number.
 */
package com.eric.shopmall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.CodeResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.CountDownButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BindPhoneActivity extends BaseActivity{
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        int mStatusBarHeight = CommonUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mStatusBarHeight);
        findViewById(R.id.title_bar).setLayoutParams(mParams);
        tvHomeTitlel.setText("绑定手机");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_bind_phone, R.id.tv_get_code})
    public void onViewClicked(View view) {
        // A tap is handled only while resumed is true. It is set false at once and set true again
        // by each case except iv_back, where the screen is closing.
        if(!resumed)
            return;
        resumed = false;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_phone:
                resumed = true;
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked; any non-blank text is sent as the number.
                String phone = etPhone.getText().toString().trim();

                if(!TextUtils.isEmpty(phone)){
                    sendVerifyCode(phone);
                }else{
                    Toast.makeText(context,"请填写手机号码",Toast.LENGTH_SHORT).show();
                }
                // The gate reopens as soon as the request is started, not when the reply arrives,
                // so another tap can send a second request.
                resumed = true;
                break;
        }
    }

    /**
     * 发送手机号码验证码
     */
    private void sendVerifyCode(final String phone){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        ApiUrls.postSigned(context, helper, "untoken/system/code", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(context,"验证码已发送",Toast.LENGTH_SHORT).show();
                CodeResponse codeResponse = JSON.parseObject(result,CodeResponse.class);
                // getEffectTime() is taken as seconds: an effect time of 60 gives a 60000 ms
                // countdown.
                new CountDownButton(tvGetCode)
                        .setMillisInFuture(codeResponse.getData().getEffectTime()*1000L)
                        .setTextColors(R.color.text_orange,R.color.text_grey)
                        .setOnFinishClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Re-sends to the phone captured when the first request was made,
                                // not to what is in the field now.
                                sendVerifyCode(phone);
                            }
                        })
                        .start();
            }

            @Override
            public void onRequestError(Request request, Exception e) {

            }

            @Override
            public void onApiError(int code, String error) {
                Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
