/*
 * Shows a three-level fan breakdown. A ViewPager holds one fragment per level, and a row of three
 * tab labels selects the page. A header shows the chosen level's fan count and income above
 * overall totals summed across the levels. initViews builds the pager and starts the single
 * network request, whose success handler parses the response into myFansData; every later header
 * update reads that field. Tab clicks and page swipes run the same per-level update (orange label,
 * then that level's count and income), so the header follows the page whichever way it changed,
 * while tab clicks are ignored until myFansData is set.
 */
package com.eric.shopmall.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.eric.shopmall.R;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.adapter.MainPagerAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.response.MyFansDataResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.ui.fragment.OneFragment;
import com.eric.shopmall.ui.fragment.ThreeFragment;
import com.eric.shopmall.ui.fragment.TwoFragment;
import com.eric.shopmall.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class MyAllFansActivity extends BaseActivity {


    /**
     * Handles the back icon and the three level tabs. The resumed flag is cleared on entry and set
     * again by each tab branch, so a click that arrives while it is false is dropped.
     */
    @OnClick({R.id.iv_back, R.id.tv_lev_1, R.id.tv_lev_2, R.id.tv_lev_3})
    public void onViewClicked(View view) {
        // Ignore tab clicks until the data has loaded, and any click while a previous one is being
        // handled; back always leaves
        if (!resumed || (myFansData == null && view.getId() != R.id.iv_back))
            return;
        // The back branch never restores the flag because the activity is finishing, so any later
        // click is dropped.
        resumed = false;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_lev_1:
                tvLev1.setTextColor(getResources().getColor(R.color.text_orange));
                tvLev2.setTextColor(getResources().getColor(R.color.text_color_black));
                tvLev3.setTextColor(getResources().getColor(R.color.text_color_black));
                // myFansData can be non-null while its data part is null, and then only the
                // highlight and the page change.
                if (myFansData.getData() != null) {
                    tvFansNum.setText("累计粉丝：" + myFansData.getData().getOneLevelcount() + "人");
                    tvFansIncome.setText("累计收入：" + CommonUtils.formatPoint(myFansData.getData().getOneLevelpoint()) + "元");
                }
                // Moving to a different page also fires onPageSelected, which writes the same
                // header values a second time.
                viewPager.setCurrentItem(0);
                resumed = true;
                break;

            case R.id.tv_lev_2:
                tvLev2.setTextColor(getResources().getColor(R.color.text_orange));
                tvLev1.setTextColor(getResources().getColor(R.color.text_color_black));
                tvLev3.setTextColor(getResources().getColor(R.color.text_color_black));
                if (myFansData.getData() != null) {
                    tvFansNum.setText("累计粉丝：" + myFansData.getData().getTwoLevelcount() + "人");
                    tvFansIncome.setText("累计收入：" + CommonUtils.formatPoint(myFansData.getData().getTwoLevelpoint()) + "元");
                }
                viewPager.setCurrentItem(1);
                resumed = true;
                break;

            case R.id.tv_lev_3:
                tvLev3.setTextColor(getResources().getColor(R.color.text_orange));
                tvLev1.setTextColor(getResources().getColor(R.color.text_color_black));
                tvLev2.setTextColor(getResources().getColor(R.color.text_color_black));
                if (myFansData.getData() != null) {
                    tvFansNum.setText("累计粉丝：" + myFansData.getData().getThreeLevelcount() + "人");
                    tvFansIncome.setText("累计收入：" + CommonUtils.formatPoint(myFansData.getData().getThreeLevelpoint()) + "元");
                }
                viewPager.setCurrentItem(2);
                resumed = true;
                break;
        }
    }

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.tv_total_fans)
    TextView tvTotalFans;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_lev_1)
    TextView tvLev1;
    @BindView(R.id.tv_lev_2)
    TextView tvLev2;
    @BindView(R.id.tv_lev_3)
    TextView tvLev3;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_fans_income)
    TextView tvFansIncome;
    @BindView(R.id.vp_fans)
    ViewPager viewPager;
    /**
     * Fragments in page order, where index 0, 1 and 2 are levels one, two and three; this must
     * match the tv_lev_1..3 branches and the onPageSelected cases.
     */
    private ArrayList<Fragment> fragments;
    private MainPagerAdapter adapter;
    /**
     * Null until loadFansData succeeds. It stays null when the network is unavailable or the
     * request fails, which keeps tab clicks disabled.
     */
    private MyFansDataResponse myFansData;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_all_fans);
        ButterKnife.bind(this);
        // The title_bar view is resized to the status bar's height as a spacer, and the new
        // LinearLayout.LayoutParams assume its parent is a LinearLayout.
        int statusHeight = CommonUtils.getStatusBarHeight(context);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        fragments = new ArrayList<>();
        fragments.add(new OneFragment());
        fragments.add(new TwoFragment());
        fragments.add(new ThreeFragment());
        // A limit of 3 with only three pages keeps every level fragment alive, so switching never
        // recreates one.
        viewPager.setOffscreenPageLimit(3);
        adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvLev1.setTextColor(getResources().getColor(R.color.text_orange));
                        tvLev2.setTextColor(getResources().getColor(R.color.text_color_black));
                        tvLev3.setTextColor(getResources().getColor(R.color.text_color_black));
                        // Swipes are not blocked before the load finishes, unlike tab clicks, so
                        // myFansData itself is null-checked here.
                        if (myFansData != null && myFansData.getData() != null) {
                            tvFansNum.setText("累计粉丝：" + myFansData.getData().getOneLevelcount() + "人");
                            tvFansIncome.setText("累计收入：" + CommonUtils.formatPoint(myFansData.getData().getOneLevelpoint()) + "元");
                        }
                        break;

                    case 1:
                        tvLev2.setTextColor(getResources().getColor(R.color.text_orange));
                        tvLev1.setTextColor(getResources().getColor(R.color.text_color_black));
                        tvLev3.setTextColor(getResources().getColor(R.color.text_color_black));
                        if (myFansData != null && myFansData.getData() != null) {
                            tvFansNum.setText("累计粉丝：" + myFansData.getData().getTwoLevelcount() + "人");
                            tvFansIncome.setText("累计收入：" + CommonUtils.formatPoint(myFansData.getData().getTwoLevelpoint()) + "元");
                        }
                        break;

                    case 2:
                        tvLev3.setTextColor(getResources().getColor(R.color.text_orange));
                        tvLev1.setTextColor(getResources().getColor(R.color.text_color_black));
                        tvLev2.setTextColor(getResources().getColor(R.color.text_color_black));
                        if (myFansData != null && myFansData.getData() != null) {
                            tvFansNum.setText("累计粉丝：" + myFansData.getData().getThreeLevelcount() + "人");
                            tvFansIncome.setText("累计收入：" + CommonUtils.formatPoint(myFansData.getData().getThreeLevelpoint()) + "元");
                        }
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvHomeTitle.setText("我的粉丝");
        // Runs once per creation with no retry, so a failed load leaves only the page highlight
        // working.
        loadFansData();
    }

    private void loadFansData() {
        // Without a network the user sees a toast, nothing is requested and myFansData stays null.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The params map is sent empty.
        HashMap<String, String> params = new HashMap<String, String>();
        ApiUrls.postWithToken(context, helper, "token/super/lowerData", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Replaces any earlier result; later tab switches read the header figures from
                // this object.
                myFansData = JSON.parseObject(response, MyFansDataResponse.class);
                refreshSummary(myFansData.getData());
            }

            // Request and API errors are dropped without feedback, leaving the screen in its
            // pre-load state.
            @Override
            public void onRequestError(Request request, Exception e) {

            }

            @Override
            public void onApiError(int code, String message) {

            }
        });
    }

    /**
     * Fills the overall totals and sets the header to level one, the level on page 0; a null
     * dataBean leaves every field unchanged.
     */
    private void refreshSummary(MyFansDataResponse.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        // Example: level counts 12, 5 and 3 give 20 total fans, and points 300, 150 and 50 give
        // 500, which formatPoint then renders.
        int fansCount = dataBean.getOneLevelcount() + dataBean.getTwoLevelcount() + dataBean.getThreeLevelcount();
        int totalIncome = dataBean.getOneLevelpoint() + dataBean.getTwoLevelpoint() + dataBean.getThreeLevelpoint();
        tvTotalFans.setText(String.valueOf(fansCount));
        tvTotalIncome.setText(CommonUtils.formatPoint(totalIncome));
        if (myFansData.getData() != null) {
            tvFansNum.setText("累计粉丝：" + dataBean.getOneLevelcount() + "人");
            tvFansIncome.setText("累计收入：" + CommonUtils.formatPoint(dataBean.getOneLevelpoint()) + "元");
        }
    }
}
