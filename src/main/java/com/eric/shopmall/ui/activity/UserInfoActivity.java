package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.view.ChoiceSexDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The user's profile: avatar, nickname and sex. The nickname opens ModifyNickNameActivity; the sex
 * is chosen in ChoiceSexDialog (1 男, 2 女) and saved on the server.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivUserIcon;
    private TextView tvNickName;
    private TextView tvSex;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_info);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(context)));
        ((TextView) findViewById(R.id.tv_home_title)).setText("个人资料");
        ivUserIcon = findViewById(R.id.iv_user_icon);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvSex = findViewById(R.id.tv_sex);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_nick_name).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(helper.getIconImage())) {
            Glide.with(context).load(R.mipmap.user_moren_icon).into(ivUserIcon);
        } else {
            Glide.with(context).load(helper.getIconImage()).into(ivUserIcon);
        }
        tvNickName.setText(helper.getNickName());
        showSex(helper.getInt("sex"));
    }

    private void showSex(int sex) {
        tvSex.setText(sex == 1 ? "男" : sex == 2 ? "女" : "未设置");
    }

    @Override
    public void onClick(View view) {
        if (!resumed) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_nick_name:
                resumed = false;
                startActivity(new Intent(context, ModifyNickNameActivity.class));
                break;
            case R.id.ll_sex:
                new ChoiceSexDialog(context, new DialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        saveSex(1);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        saveSex(2);
                    }
                }).show();
                break;
        }
    }

    private void saveSex(final int sex) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sex", String.valueOf(sex));
        ApiUrls.postWithToken(context, helper, "token/user/updateUserInfo", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                helper.putInt("sex", sex);
                showSex(sex);
                EventBus.getDefault().post(new EventBusBean(554));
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
