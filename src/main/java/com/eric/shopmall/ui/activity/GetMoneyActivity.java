/*
 * Withdrawal screen. The balance from helper.getMayPoint() is compared in hundredths of a yuan:
 * typed amounts are multiplied by 100 before they are checked or sent. A text watcher keeps the
 * amount to two decimals and fixes a leading dot or zero. It enables the confirm button only when
 * the amount is at least 1.00 and at most the balance. Taps go through onViewClicked behind the
 * inherited resumed gate. Confirming needs a bound Alipay account; with one, submitWithdraw posts
 * the amount and, on success, lowers the local balance, posts an EventBus event and refreshes the
 * labels.
 */
package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class GetMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.tv_home_right)
    TextView tvHomeRight;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_limite_point)
    TextView tvLimitePoint;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_get_money);
        ButterKnife.bind(this);
        int mStatusBarHeight = CommonUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mStatusBarHeight);
        findViewById(R.id.title_bar).setLayoutParams(mParams);

        tvHomeRight.setVisibility(View.VISIBLE);
        tvHomeTitle.setText("提现");
        tvHomeRight.setText("提现记录");
        // The label and the hint both show the withdrawable balance as formatted by
        // CommonUtils.formatPoint.
        tvLimitePoint.setText("可提现金额" + CommonUtils.formatPoint(helper.getMayPoint()) + "元");
        etMoney.setHint("可提现金额" + CommonUtils.formatPoint(helper.getMayPoint()) + "元");

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the dot. "1.234" has three, so it is cut to
                // indexOf(".") + 3 = 4 chars, giving "1.23". setText fires this watcher again with
                // the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is reset to "0", while "0.5"
                // goes on to the range checks.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                    } else {
                        if (!TextUtils.isEmpty(s)) {
                            // The amount is checked in hundredths. "0.5" gives 50, which is under
                            // 100 and shows the 1.00 minimum; any value above getMayPoint() shows
                            // the over-balance message. Either error disables the confirm button.
                            if ((int) (Float.parseFloat(s.toString()) * 100) > helper.getMayPoint()) {
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("金额超出账户余额");
                                tvSure.setEnabled(false);
                            } else if (Float.parseFloat(s.toString()) * 100 >= 0
                                    && Float.parseFloat(s.toString()) * 100 < 100) {
                                Log.e("debug", "" + Float.parseFloat(s.toString()) * 100);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("提现最低1.00元");
                                tvSure.setEnabled(false);
                            } else {
                                tvError.setVisibility(View.INVISIBLE);
                                tvSure.setEnabled(true);

                            }
                        } else {
                            tvError.setVisibility(View.INVISIBLE);
                            tvSure.setEnabled(false);
                        }
                    }
                } else {
                    // Same range checks for amounts not starting with zero. For example "12.5"
                    // gives 1250, which is accepted only if the balance is at least 1250.
                    if (!TextUtils.isEmpty(s)) {
                        if ((int) (Float.parseFloat(s.toString()) * 100) > helper.getMayPoint()) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("金额超出账户余额");
                            tvSure.setEnabled(false);
                        } else if (Float.parseFloat(s.toString()) * 100 >= 0
                                && Float.parseFloat(s.toString()) * 100 < 100) {
                            Log.e("debug", "" + Float.parseFloat(s.toString()) * 100);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("提现最低1.00元");
                            tvSure.setEnabled(false);
                        } else {
                            tvError.setVisibility(View.INVISIBLE);
                            tvSure.setEnabled(true);

                        }
                    } else {
                        // An empty field hides the error but keeps confirm disabled.
                        tvError.setVisibility(View.INVISIBLE);
                        tvSure.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_tixian_all, R.id.to_shenhe, R.id.tv_sure, R.id.tv_home_right})
    public void onViewClicked(View view) {
        // A tap is handled only while resumed is true, and it closes the gate at once. Back and
        // the record-list button leave it closed; the other paths reopen it, confirm only once the
        // request ends.
        if(!resumed)
            return;
        resumed = false;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_home_right:
                startActivity(new Intent(context,TiXianRecordListActivity.class));
                break;
            case R.id.tv_tixian_all:
                // Fills in the whole balance in whole yuan. The (int) cast drops the fraction, so
                // a formatted balance of "12.34" enters "12".
                int amount = (int) (Float.parseFloat(CommonUtils.formatPoint(helper.getMayPoint())));
                etMoney.setText(String.valueOf(amount));
                etMoney.setSelection(etMoney.getText().length());
                resumed = true;
                break;
            case R.id.to_shenhe:
                resumed = true;
                break;
            case R.id.tv_sure:
                // Reads the field as yuan and converts it to hundredths, so "12.5" gives 1250.
                int point = (int) (Float.parseFloat(etMoney.getText().toString()) * 100);
                LogUtils.e("debug","point="+point);
                // An alipayStatus of 0 stops the withdrawal and offers to open BindAlipayActivity
                // instead; the gate is reopened at once.
                if(helper.getInt("alipayStatus") == 0){
                    new ConfirmDialog(context, new DialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(context,BindAlipayActivity.class));

                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    resumed = true;
                }else{
                    // the taps stay closed until the withdrawal's reply
                    submitWithdraw(point);
                }
                break;
        }
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw(final int point){
        // Without a network the gate reopens and nothing is sent.
        if (!CommonUtils.isNetworkAvailable(context)) {
            resumed = true;
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            // The amount is sent as an integer string in hundredths.
            params.put("point", String.valueOf(point));
            ApiUrls.postWithToken(context, helper, "token/order/review", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    resumed = true;
                    Toast.makeText(context, "提现成功", Toast.LENGTH_SHORT).show();
                    // The local balance is lowered by the amount sent rather than reloaded from
                    // the server; the labels below then show the new value.
                    helper.setMayPoint(helper.getMayPoint() - point);
                    EventBus.getDefault().post(new EventBusBean(441));
                    tvLimitePoint.setText("可提现金额" + CommonUtils.formatPoint(helper.getMayPoint()) + "元");
                    etMoney.setHint("可提现金额" + CommonUtils.formatPoint(helper.getMayPoint()) + "元");
                    // Clearing the field runs the watcher on empty text, which disables confirm
                    // again.
                    etMoney.setText("");

                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    // Every reply, success or failure, reopens the gate.
                    resumed = true;
                }

                @Override
                public void onApiError(int code, String error) {
                    resumed = true;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
