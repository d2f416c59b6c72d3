/*
 * Lets a logged-in user type feedback and submit it to token/user/feedback through
 * ApiUrls.postWithToken. The inherited resumed flag works as a click lock: each click clears it.
 * Every path that doesn't leave the screen sets it back, either at once after a failed check or in
 * the request's error callbacks. On success a thank-you toast is shown and the screen finishes.
 */
package com.eric.shopmall.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Feedback: the text is sent to the server, and the screen closes once it is taken.
 */
public class AdviceActivity extends BaseActivity implements View.OnClickListener {
    private EditText etAdvice;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_advice);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(context)));
        ((TextView) findViewById(R.id.tv_home_title)).setText("意见反馈");
        etAdvice = findViewById(R.id.et_advice);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Drops clicks while an earlier one is still being handled, so a double tap can't send the
        // feedback twice.
        if (!resumed) return;
        resumed = false;
        switch (view.getId()) {
            case R.id.iv_back:
                // The lock stays closed because the screen is closing.
                finish();
                break;
            case R.id.tv_commit:
                // Trimmed, so text of only spaces counts as empty.
                String content = etAdvice.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    // Reopened so the user can fix the text and try again.
                    resumed = true;
                } else if (!CommonUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
                    resumed = true;
                } else {
                    // The lock stays closed until the request ends; only the error callbacks
                    // reopen it, since success finishes the screen.
                    sendAdvice(content);
                }
                break;
        }
    }

    private void sendAdvice(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // postWithToken adds the token; the callbacks arrive on the main thread, so the toasts and
        // finish run there.
        ApiUrls.postWithToken(context, helper, "token/user/feedback", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(context, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                // A network failure shows no message; the commit button simply works again.
                resumed = true;
            }

            @Override
            public void onApiError(int errorCode, String msg) {
                // Shows the server's msg, which may be null if the reply has none.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                resumed = true;
            }
        });
    }
}
