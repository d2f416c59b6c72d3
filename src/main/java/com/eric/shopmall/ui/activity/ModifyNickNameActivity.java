/*
 * Lets the user edit their nickname. The field is pre-filled from helper, and the save button
 * trims the text, rejects it if empty and sends a request only when it differs from the stored
 * nickname. A successful server update stores the new name locally, posts event 554 and closes the
 * screen. The inherited resumed flag gates taps, so only one tap is handled at a time.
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

public class ModifyNickNameActivity extends BaseActivity {

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.tv_home_right)
    TextView tvRight;
    @BindView(R.id.et_nick_name)
    EditText etNickName;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        // The title bar view is set to the status bar height with LinearLayout parameters, which
        // assume its parent is a LinearLayout.
        int statusHeight = CommonUtils.getStatusBarHeight(context);
        View view = findViewById(R.id.title_bar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        view.setLayoutParams(layoutParams);

        tvHomeTitle.setText("修改昵称");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        if (!TextUtils.isEmpty(helper.getNickName())) {
            etNickName.setText(helper.getNickName());
            // Puts the cursor after the pre-filled name instead of at the start.
            etNickName.setSelection(etNickName.getText().length());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_home_right})
    public void onViewClicked(View view) {
        // A tap is ignored while resumed is false. The flag is cleared for the duration of the
        // handling and restored on each save path; the back path leaves it false because the
        // activity is finishing.
        if (resumed) {
            resumed = false;
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_home_right:
                    String nickname = etNickName.getText().toString().trim();
                    // For input such as "   ", trimming leaves an empty string, so a toast is
                    // shown and the flag restored without a request.
                    if (TextUtils.isEmpty(nickname)) {
                        Toast.makeText(context, "请填写昵称", Toast.LENGTH_SHORT).show();
                        resumed = true;
                        return;
                    }
                    // An unchanged name only shows the success toast; the screen stays open and
                    // nothing is sent.
                    if (!nickname.equals(helper.getNickName())) {
                        updateUserInfo(nickname, null, null, null);
                    } else {
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    }

                    resumed = true;
                    break;
            }
        }
    }

    /**
     * Only non-empty arguments become form fields, so the call from onViewClicked sends just
     * nickname. The local nickname changes only in onSuccess; a request error shows nothing, and
     * an API error shows the server's message.
     */
    private void updateUserInfo(final String nickname, String sex, String birth, String headImg) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> mParams = new HashMap<>();
            if (!TextUtils.isEmpty(nickname)) {
                mParams.put("nickname", nickname);
            }
            if (!TextUtils.isEmpty(sex)) {
                mParams.put("sex", sex);
            }
            if (!TextUtils.isEmpty(birth)) {
                mParams.put("birth", birth);
            }
            if (!TextUtils.isEmpty(headImg)) {
                mParams.put("headimg", headImg);
            }
            ApiUrls.postWithToken(context, helper, "token/user/updateUserInfo", mParams, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    helper.setNickName(nickname);
                    EventBus.getDefault().post(new EventBusBean(554));
                    finish();
                }

                @Override
                public void onRequestError(Request request, Exception e) {

                }

                @Override
                public void onApiError(int errorCode, String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
