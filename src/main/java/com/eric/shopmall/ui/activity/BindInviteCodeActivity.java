/*
 * Lets a signed-in user enter someone's invite code and save it. Tapping the title bar's
 * right-hand "save" text checks the code locally. bindInviteCode then checks connectivity and
 * posts the code as inviteId through ApiUrls.postWithToken. On success the code is stored through
 * helper and the screen closes. Server errors appear as a toast, and the back arrow closes the
 * screen.
 */
package com.eric.shopmall.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BindInviteCodeActivity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.tv_home_right)
    TextView tvRight;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bind_invite_code);
        // Binding must follow setContentView, since the annotated fields are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        // Sizes the view with id title_bar to full width and the status bar's height.
        int mStatusBarHeight = CommonUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mStatusBarHeight);
        findViewById(R.id.title_bar).setLayoutParams(mParams);
        tvHomeTitlel.setText("设置邀请码");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
                String inviteCode = etInviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    Toast.makeText(context, "请填写邀请码", Toast.LENGTH_SHORT).show();
                } else if (inviteCode.equals(helper.getUserId())) {
                    Toast.makeText(context, "不能填写自己的邀请码", Toast.LENGTH_SHORT).show();
                } else {
                    bindInviteCode(inviteCode);
                }
            }
        });
    }

    private void bindInviteCode(final String inviteCode) {
        // With no network, only a toast is shown and nothing is sent.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("inviteId", inviteCode);
            ApiUrls.postWithToken(context, helper, "token/user/invite", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                    // The code is kept locally only after the server accepts it, and only then
                    // does the screen close.
                    helper.setUserInviteId(inviteCode);
                    finish();
                }

                @Override
                public void onRequestError(Request request, Exception e) {

                }

                @Override
                public void onApiError(int code, String error) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
