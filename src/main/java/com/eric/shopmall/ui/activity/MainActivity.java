/*
 * Hosts the app's main screen: a bottom grid of four tabs, each shown as a fragment in one
 * container. initData builds tabInfos, and initViews hands that list to the grid adapter, so the
 * list must exist before the views are built. A tab click maps the tab's enum to one of four
 * fragments made up front, and switchFragment hides the current one and adds or shows the target.
 * EventBus messages start login, logout or push tag and alias registration. A successful login
 * records a status flag, posts a follow-up event and uploads the session to the server.
 */
package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.eric.shopmall.R;
import com.eric.shopmall.adapter.MainTabAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.MainTabEnum;
import com.eric.shopmall.bean.MainTabInfo;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.ui.fragment.HomeFragment;
import com.eric.shopmall.ui.fragment.HuiYuanFragment;
import com.eric.shopmall.ui.fragment.MineFragment;
import com.eric.shopmall.ui.fragment.TaoCircleFragment;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.NavUtils;
import com.eric.shopmall.view.NotificationDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.gv_main_bottom)
    GridView gvMainBottom;
    @BindView(R.id.rl_fragment_container)
    RelativeLayout rlContainer;
    private View titleBar;
    private MainTabAdapter bottomAdapter;
    private List<MainTabInfo> tabInfos;
    private Fragment homeFragment;
    private Fragment dynamicFragment;
    private Fragment huiyuanFragment;
    private Fragment mineFragment;
    /**
     * The fragment now visible; switchFragment compares against it by reference to decide whether
     * any transaction is needed.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // List order is grid order: onItemClick looks up a tab by its grid position, and position
        // 0 must stay HOME to match the fragment shown at startup.
        tabInfos = new ArrayList<>();
        tabInfos.add(new MainTabInfo(R.mipmap.main_tab_no_1, R.mipmap.main_tab_yes_1, "首页", MainTabEnum.HOME));
        tabInfos.add(new MainTabInfo(R.mipmap.main_tab_no_2, R.mipmap.main_tab_yes_2, "圈子", MainTabEnum.DYNAMIC));
        tabInfos.add(new MainTabInfo(R.mipmap.main_tab_no_huiyuan_3, R.mipmap.main_tab_yes_huiyuan_3, "会员", MainTabEnum.HUIYUAN));
        tabInfos.add(new MainTabInfo(R.mipmap.main_tab_no_4, R.mipmap.main_tab_yes_4, "我的", MainTabEnum.MINE));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
        // The title bar is sized to the status bar height, so it reserves the strip under the
        // system status bar; setTitleBarAlpha later fades its background.
        int statusHeight = CommonUtils.getStatusBarHeight(context);
        titleBar = findViewById(R.id.title_bar);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        titleBar.setLayoutParams(layoutParams);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates; gvMainBottom is null until then.
        ButterKnife.bind(this);
        gvMainBottom.setAdapter(bottomAdapter = new MainTabAdapter(context));
        bottomAdapter.setTabs(tabInfos);
        gvMainBottom.setOnItemClickListener(this);
        fragmentManager = getSupportFragmentManager();

        // All four fragments are created here, but only home is placed in the container; the
        // others are added on their first switch.
        currentFragment = homeFragment = new HomeFragment();
        dynamicFragment = new TaoCircleFragment();
        huiyuanFragment = new HuiYuanFragment();
        mineFragment = new MineFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.rl_fragment_container, homeFragment).commit();
        // Highlights the first tab so the bar matches the home fragment shown above.
        bottomAdapter.setSelectedPosition(0);
    }

    /**
     * The value goes to Drawable.setAlpha, where 0 is fully transparent and 255 fully opaque.
     */
    public void setTitleBarAlpha(int alpha) {
        titleBar.getBackground().setAlpha(alpha);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainTabInfo info = tabInfos.get(position);
        // Each enum value picks its fragment; selection is then updated even when the tapped tab
        // was already current.
        switch (info.getTabEnum()) {
            case HOME:
                switchFragment(homeFragment);
                break;
            case DYNAMIC:
                switchFragment(dynamicFragment);
                break;
            case HUIYUAN:
                switchFragment(huiyuanFragment);
                break;
            case MINE:
                switchFragment(mineFragment);
                break;
        }

        bottomAdapter.setSelectedPosition(position);
    }

    /**
     * Fragment切换
     */
    public void switchFragment(Fragment to) {
        // Tapping the tab already shown does nothing; otherwise the current fragment is hidden
        // rather than removed, so its views and state remain for the next visit.
        if (currentFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // On a fragment's first visit it is added to the container; afterwards it is only
            // shown again. The show path uses commitAllowingStateLoss, so it does not throw if it
            // runs after the activity state has been saved.
            if (!to.isAdded()) {
                transaction.hide(currentFragment).add(R.id.rl_fragment_container, to).commit();
            } else {
                transaction.hide(currentFragment).show(to).commitAllowingStateLoss();    // 隐藏当前的fragment，显示下一个
            }
            // Updated at once even though the commit runs later, so a quick second tap compares
            // against the target and not against the old fragment.
            currentFragment = to;
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, which login and logout need because they show
     * toasts and open the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        // Type 331 starts login, 332 logout, and 111 registers push tag and alias; any other type
        // is ignored here.
        if (eventBusBean.getEventBusMessageType() == 331) {
            login();
        } else if (eventBusBean.getEventBusMessageType() == 332) {
            logout();
        } else if (eventBusBean.getEventBusMessageType() == 111) {
            PushAgent.getInstance(this).getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean isSuccess, final ITagManager.Result result) {

                }
            }, "TAOKA_ANDROID");
            // The alias is the user id from helper; both callbacks are empty, so success or
            // failure of the push registration is not reported.
            PushAgent.getInstance(this).setAlias(helper.getUserId(), "TAOKA", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });
        }
    }

    /**
     * On success this posts event 334 for other subscribers; on failure it only shows a toast and
     * logs the code and message.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                Toast.makeText(MainActivity.this, "退出登录成功 ", Toast.LENGTH_LONG).show();
                LogUtils.e("shopmall", "退出登录成功 ==code=" + i);
                EventBus.getDefault().post(new EventBusBean(334));
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(MainActivity.this, "退出登录失败 ", Toast.LENGTH_LONG).show();
                LogUtils.e("shopmall", "退出登录失败 " + msg + "==code=" + code);
            }
        });
    }

    /**
     * showLogin brings up the SDK login flow. On success it stores taobaoStatus = 1, posts event
     * 553, then sends the session to the server, in that order; on failure it only logs.
     */
    public void login() {
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                Toast.makeText(MainActivity.this, "淘宝登录成功 ", Toast.LENGTH_LONG).show();
                LogUtils.e("shopmall", "获取淘宝用户信息: " + alibcLogin.getSession());
                helper.putInt("taobaoStatus", 1);
                EventBus.getDefault().post(new EventBusBean(553));
                saveTaobaoUser(alibcLogin.getSession());
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("shopmall", "登录失败 " + msg + "==code=" + code);
            }
        });
    }

    /**
     * Confirm dismisses the dialog and opens the system notification settings; cancel only
     * dismisses it.
     */
    private void showNotificationDialog() {
        NotificationDialog dialog = new NotificationDialog(context, new DialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                NavUtils.openNotificationSettings(context);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * With no network it shows a toast and sends nothing. Otherwise it copies seven session fields
     * into the form and posts them with the user token; all three result callbacks are empty, so
     * the outcome is not acted on.
     */
    private void saveTaobaoUser(Session session) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> mParams = new HashMap<>();
            mParams.put("nickname", session.nick);
            mParams.put("headimg", session.avatarUrl);
            mParams.put("openId", session.openId);
            mParams.put("openSid", session.openSid);
            mParams.put("topAccessToken", session.topAccessToken);
            mParams.put("topAuthCode", session.topAuthCode);
            mParams.put("taobaoUserId", session.userid);
            ApiUrls.postWithToken(context, helper, "token/user/taobao", mParams, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onRequestError(Request request, Exception e) {

                }

                @Override
                public void onApiError(int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * Starts at 0, so the first back press always shows the hint. Example: a press at t=10000 ms
     * shows the toast and stores 10000; a press at 11500 gives 1500 ≤ 2000 and finishes; a press
     * at 13000 instead gives 3000 > 2000 and shows the hint again.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handler does not close the
            // activity on the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity and releases the bus's
        // reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share or authorization screens started from
        // here receive their results.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
