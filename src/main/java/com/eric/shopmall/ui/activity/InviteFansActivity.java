/*
 * Shows the invite-fans screen with a title set to 邀请好友, sizing the status-bar placeholder and
 * binding its text views and click targets.
 */
package com.eric.shopmall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.utils.CommonUtils;

public class InviteFansActivity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.tv_invite_fans_num)
    TextView tvInviteFansNum;
    @BindView(R.id.tv_total_invite_income)
    TextView tvTotalInviteIncome;

    protected void initViews() {
        setContentView(R.layout.activity_invite_fans);
        ButterKnife.bind(this);
        int statusHeight = CommonUtils.getStatusBarHeight(this.context);
        // The title bar view takes the status bar's height so the content starts below it.
        this.findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
        this.tvHomeTitlel.setText("邀请好友");
    }

    protected void initData() {
    }

    /**
     * Both the back view and tv_lijiyaoqing route here, but only the back id has a case, so a tap
     * on tv_lijiyaoqing has no effect.
     */
    @OnClick({R.id.iv_back, R.id.tv_lijiyaoqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
