/*
 * First login step: the user types a phone number. The next button is enabled only when the text
 * is exactly 11 characters long. On tap, the number is checked against a pattern saved in
 * preferences and passed to LoginStep2Activity as "login-phone". The terms link opens the saved
 * "tkNormal" page in LocalHtmlWebViewActivity. The screen stays registered on EventBus from
 * initData to onDestroy, so another screen can close it with a type-111 message. The inherited
 * resumed flag blocks overlapping clicks.
 */
package com.eric.shopmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.response.SystemInitResponse;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginStep1Activity extends BaseActivity {
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.tv_into_login_step2)
    TextView tvIntoLoginStep2;

    @Override
    protected void initData() {
        // Checking first avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        // Only messages of type 111 close this screen; every other type is ignored.
        if (eventBusBean.getEventBusMessageType() == 111) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login_step1);
        ButterKnife.bind(this);
        // Sizes the title_bar view to the status-bar height. Because the params are new
        // LinearLayout params, its parent must be a LinearLayout.
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        findViewById(R.id.title_bar).setLayoutParams(layoutParams);
        etLoginPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length counts the raw text, spaces included, while the later check trims. So
                // 10 characters keeps the button disabled, and 11 enables it.
                if (s.length() == 11) {
                    tvIntoLoginStep2.setEnabled(true);
                } else {
                    tvIntoLoginStep2.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_into_login_step2, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        // Each branch except back sets resumed true again when it is done; back finishes the
        // screen, so no reset is needed there.
        if (resumed) {
            resumed = false;
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    overridePendingTransition(0, R.anim.activity_bottom_slide_out);
                    break;
                case R.id.tv_into_login_step2:
                    // If no pattern has been saved yet, "" is passed to the check.
                    String phoneRegular = getSharedPreferences("commentData", Context.MODE_PRIVATE).getString("phone_regular", "");
                    if (CommonUtils.isPhoneValid(etLoginPhone.getText().toString().trim(), phoneRegular)) {
                        Intent intent = new Intent(context, LoginStep2Activity.class);
                        intent.putExtra("login-phone", etLoginPhone.getText().toString().trim());
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                    resumed = true;
                    break;
                case R.id.tv_xieyi:
                    String localHtmls = context.getSharedPreferences("commentData",
                            Context.MODE_PRIVATE).getString("localHtmls", "");
                    List<SystemInitResponse.DataBean.HtmlInfosBean> list = JSON.parseArray(localHtmls,
                            SystemInitResponse.DataBean.HtmlInfosBean.class);
                    if (list == null) {   // nothing saved yet
                        resumed = true;
                        break;
                    }
                    // The whole list is scanned, and every entry named "tkNormal" opens the page,
                    // so duplicate entries would open it more than once. Only the title comes from
                    // the entry; the file path is fixed.
                    for (SystemInitResponse.DataBean.HtmlInfosBean infosBean : list) {
                        if ("tkNormal".equals(infosBean.getName())) {
                            // The file is checked first because LocalHtmlWebViewActivity loads the
                            // path directly; if it is missing, the user is asked to restart.
                            boolean fileExists = FileUtils.isFileExists(FileUtils.getFileDir(), "tkNormal/tkNormal.html");
                            if (fileExists) {
                                Intent intent = new Intent(context, LocalHtmlWebViewActivity.class);
                                intent.putExtra("title", infosBean.getTitle());
                                intent.putExtra("localUrl", FileUtils.getFileDir() + "/tkNormal/tkNormal.html");
                                LogUtils.e("jdoe", FileUtils.getFileDir() + "/tkNormal/tkNormal.html");
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, "文件已损坏，请退出程序重新进入", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    resumed = true;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so a destroyed screen no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
