/*
 * Presents four order fragments in a ViewPager under a custom strip of four tab labels, each with
 * an underline. A tab click highlights its tab and moves the pager, while a swipe reaches the same
 * highlight through onPageSelected, so both paths share the selectTab methods. Each selectTab
 * method sets absolute states, one orange label with a visible underline and the rest black and
 * hidden, so calling it repeatedly or in any order leaves a consistent strip. No data is loaded
 * here; the activity only sets up the title bar, the pages and the tab syncing.
 */
package com.eric.shopmall.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.adapter.MainPagerAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.ui.fragment.AllOrderFragment;
import com.eric.shopmall.ui.fragment.DisableOrderFragment;
import com.eric.shopmall.ui.fragment.HasJieSuanOrderFragment;
import com.eric.shopmall.ui.fragment.HasPayOrderFragment;
import com.eric.shopmall.utils.CommonUtils;

import java.util.ArrayList;

public class MyAllOrderActivity extends BaseActivity {

    /**
     * Tab n maps to pager index n-1. The tab is highlighted before setCurrentItem, and a real page
     * change highlights it again through onPageSelected with the same result.
     */
    @OnClick({R.id.iv_back, R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab_1:
                selectTab1();
                vpOrders.setCurrentItem(0);
                break;
            case R.id.ll_tab_2:
                selectTab2();
                vpOrders.setCurrentItem(1);
                break;
            case R.id.ll_tab_3:
                selectTab3();
                vpOrders.setCurrentItem(2);
                break;
            case R.id.ll_tab_4:
                selectTab4();
                vpOrders.setCurrentItem(3);
                break;
        }
    }

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.ll_tab_1)
    LinearLayout llTab1;

    @BindView(R.id.tv_tab_name_1)
    TextView tvTabName1;
    @BindView(R.id.tv_tab_name_2)
    TextView tvTabName2;

    @BindView(R.id.tv_tab_name_3)
    TextView tvTabName3;
    @BindView(R.id.tv_tab_name_4)
    TextView tvTabName4;

    /**
     * One underline per tab, and only the selected tab's underline is visible.
     */
    @BindView(R.id.view_1)
    View tabUnderline1;
    @BindView(R.id.view_2)
    View tabUnderline2;
    @BindView(R.id.view_3)
    View tabUnderline3;
    @BindView(R.id.view_4)
    View tabUnderline4;
    @BindView(R.id.vp_orders)
    ViewPager vpOrders;
    /**
     * Page order must match the tab ids and the onPageSelected cases, with indexes 0 to 3 for tabs
     * 1 to 4.
     */
    private ArrayList<Fragment> fragments;
    private MainPagerAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_all_order);
        ButterKnife.bind(this);
        // The title_bar view becomes a spacer as tall as the status bar, and the new
        // LinearLayout.LayoutParams assume a LinearLayout parent.
        int statusHeight = CommonUtils.getStatusBarHeight(context);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        tvHomeTitlel.setText("订单");
        fragments = new ArrayList<>();
        fragments.add(new AllOrderFragment());
        fragments.add(new HasPayOrderFragment());
        fragments.add(new HasJieSuanOrderFragment());
        fragments.add(new DisableOrderFragment());
        // A limit of 4 with four pages keeps all order fragments alive across tab switches.
        vpOrders.setOffscreenPageLimit(4);
        adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        vpOrders.setAdapter(adapter);
        // Added rather than set, so it coexists with any other page listener on the pager.
        vpOrders.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step when the user swipes instead of tapping a tab.
                switch (position) {
                    case 0:
                        selectTab1();
                        break;

                    case 1:
                        selectTab2();
                        break;

                    case 2:
                        selectTab3();
                        break;

                    case 3:
                        selectTab4();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The other underlines are hidden with INVISIBLE rather than GONE, so they keep their space
     * and the tab strip does not shift.
     */
    private void selectTab3() {
        tvTabName3.setTextColor(getResources().getColor(R.color.text_orange));
        tvTabName2.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName1.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName4.setTextColor(getResources().getColor(R.color.text_color_black));
        tabUnderline3.setVisibility(View.VISIBLE);
        tabUnderline1.setVisibility(View.INVISIBLE);
        tabUnderline2.setVisibility(View.INVISIBLE);
        tabUnderline4.setVisibility(View.INVISIBLE);
    }

    private void selectTab4() {
        tvTabName4.setTextColor(getResources().getColor(R.color.text_orange));
        tvTabName2.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName3.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName1.setTextColor(getResources().getColor(R.color.text_color_black));
        tabUnderline4.setVisibility(View.VISIBLE);
        tabUnderline1.setVisibility(View.INVISIBLE);
        tabUnderline2.setVisibility(View.INVISIBLE);
        tabUnderline3.setVisibility(View.INVISIBLE);
    }

    private void selectTab2() {
        tvTabName2.setTextColor(getResources().getColor(R.color.text_orange));
        tvTabName1.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName3.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName4.setTextColor(getResources().getColor(R.color.text_color_black));
        tabUnderline2.setVisibility(View.VISIBLE);
        tabUnderline1.setVisibility(View.INVISIBLE);
        tabUnderline4.setVisibility(View.INVISIBLE);
        tabUnderline3.setVisibility(View.INVISIBLE);
    }

    /**
     * Writes all eight label and underline states, so the result never depends on which tab was
     * selected before.
     */
    private void selectTab1() {
        tvTabName1.setTextColor(getResources().getColor(R.color.text_orange));
        tvTabName2.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName3.setTextColor(getResources().getColor(R.color.text_color_black));
        tvTabName4.setTextColor(getResources().getColor(R.color.text_color_black));
        tabUnderline1.setVisibility(View.VISIBLE);
        tabUnderline2.setVisibility(View.INVISIBLE);
        tabUnderline3.setVisibility(View.INVISIBLE);
        tabUnderline4.setVisibility(View.INVISIBLE);
    }
}
