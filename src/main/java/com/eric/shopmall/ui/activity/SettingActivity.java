/*
 * Settings screen that shows login state, the invite code, the push toggle, the image cache size
 * and whether a newer app version is available, and reacts to taps on those rows. initData opens
 * the preferences that initViews then reads for saved update info, so initData must run first. The
 * click handler routes by view id, and most branches use the inherited resumed flag as a guard
 * that is cleared on entry so repeat taps are ignored until it is set again. Update checks compare
 * the installed version code with the saved one, then either install an already downloaded APK or
 * open a download dialog.
 */
package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.response.SystemInitResponse;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.view.DownloadDialog;
import com.eric.shopmall.view.UpdateDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    /**
     * Image cache folder that is measured for the size label and deleted by clearCache; it is
     * resolved once, when the activity object is created.
     */
    File cacheDir = new File(FileUtils.getImageCacheDir());
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.iv_push_open)
    ImageView ivPushOpen;
    @BindView(R.id.tv_setting_version_name)
    TextView mTvVersionName;
    @BindView(R.id.iv_to_right)
    ImageView ivToRight;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    /**
     * Update info parsed from preferences in initViews; it stays null when none is saved, and the
     * update row's click checks for that.
     */
    private SystemInitResponse systemInitResponse;
    private SharedPreferences sharedPreferences;

    @Override
    protected void initData() {

        // Private preferences file opened by name; initViews reads its "update_info" entry.
        sharedPreferences = context.getSharedPreferences("commentData", Context.MODE_PRIVATE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The logout button is shown only when a user id is stored; this is checked on every
        // resume, so a login made on another screen takes effect on return.
        if (TextUtils.isEmpty(helper.getUserId())) {
            tvLoginOut.setVisibility(View.GONE);
        } else {
            tvLoginOut.setVisibility(View.VISIBLE);
        }
        // Once an invite code is stored, the row is disabled and shows the code, so tapping it
        // cannot start the bind flow again; otherwise it shows placeholder text and stays
        // tappable.
        if (!TextUtils.isEmpty(helper.getUserInviteId())) {
            llInvite.setEnabled(false);
            llInvite.setClickable(false);
            tvInviteCode.setText(helper.getUserInviteId());
            ivToRight.setVisibility(View.INVISIBLE);
        } else {
            llInvite.setEnabled(true);
            llInvite.setClickable(true);
            tvInviteCode.setText("未填写");
        }
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);

        int statusHeight = CommonUtils.getStatusBarHeight(context);

        //修改状态栏的高度为状态栏的高度
        View view = findViewById(R.id.title_bar);

        // The params type assumes title_bar sits in a LinearLayout; it gets full width and a
        // height equal to the status bar height in pixels.
        LinearLayout.LayoutParams paramsLogin = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusHeight);
        view.setLayoutParams(paramsLogin);

        tvHomeTitlel.setText("设置");

        // 设置邀请码
        if (!TextUtils.isEmpty(helper.getUserInviteId())) {
            llInvite.setEnabled(false);
            llInvite.setClickable(false);
            tvInviteCode.setText(helper.getUserInviteId());
            ivToRight.setVisibility(View.INVISIBLE);
        } else {
            llInvite.setEnabled(true);
            llInvite.setClickable(true);
            tvInviteCode.setText("未填写");
        }

        // 设置推送
        if (helper.isPushOpen()) {
            // The icon reflects the stored push flag, not a query to the push SDK.
            ivPushOpen.setImageResource(R.mipmap.setting_push_open);
        } else {
            ivPushOpen.setImageResource(R.mipmap.setting_push_close);
        }

        // Integer division truncates bytes to whole megabytes: 5,500,000 bytes gives 5371 KB and
        // then 5, so the label reads 5M; anything under 1 MB reads 0M.
        long size = (FileUtils.calculateSize(cacheDir) / 1024) / 1024;
        tvCacheSize.setText(size + "M");
        // The saved JSON is parsed only when the entry is non-empty; a missing entry leaves
        // systemInitResponse null and the version label unchanged.
        if (!TextUtils.isEmpty(sharedPreferences.getString("update_info", ""))) {
            systemInitResponse = JSON.parseObject(sharedPreferences.getString("update_info", ""), SystemInitResponse.class);
            if (systemInitResponse.getData().getVersion() != null) {
                // 有更新操作
                if (CommonUtils.getVersionCode(this) < systemInitResponse.getData().getVersion().getCode()) {
                    mTvVersionName.setText("有新版本待更新");
                } else {
                    mTvVersionName.setText("已是最新版本");
                }
            }
        }
    }

    /**
     * All callbacks are empty; this listener exists only to be passed to the deleteOauth call in
     * the logout branch.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @OnClick({R.id.iv_back, R.id.rl_invite_code, R.id.iv_push_open, R.id.ll_clear_cache, R.id.rl_clear_cache, R.id.rl_check_update, R.id.rl_about_us, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // This row only shows the cleared toast; actual deletion happens for rl_clear_cache.
            case R.id.ll_clear_cache:
                Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_invite_code:
                // Guard against repeat taps: resumed is cleared here and restored on the early
                // return when a code already exists.
                if (!resumed) return;
                resumed = false;
                if (!TextUtils.isEmpty(helper.getUserInviteId())) {
                    resumed = true;
                    return;
                }
                // 判断是否登录了
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    return;
                }
                startActivity(new Intent(context, BindInviteCodeActivity.class));
                break;
            case R.id.iv_push_open:
                // The icon and stored flag are flipped before the SDK call returns, and onFailure
                // puts both back, so the UI shows the new state at once even if the change later
                // fails.
                if (helper.isPushOpen()) {
                    ivPushOpen.setImageResource(R.mipmap.setting_push_close);
                    helper.setPushOpen(false);
                    PushAgent.getInstance(context).disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ivPushOpen.setImageResource(R.mipmap.setting_push_open);
                            helper.setPushOpen(true);
                        }
                    });
                } else {
                    ivPushOpen.setImageResource(R.mipmap.setting_push_open);
                    helper.setPushOpen(true);
                    PushAgent.getInstance(context).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ivPushOpen.setImageResource(R.mipmap.setting_push_close);
                            helper.setPushOpen(false);
                        }
                    });
                }
                break;
            case R.id.rl_clear_cache:
                if (!resumed) return;
                resumed = false;
                // Because clearCache runs its work on this thread, it finishes before resumed is
                // set back.
                clearCache();
                resumed = true;
                break;
            case R.id.rl_check_update:
                if (!resumed) return;
                resumed = false;
                // Nothing happens when no update info was saved or it carries no version.
                if (systemInitResponse != null && systemInitResponse.getData().getVersion() != null) {
                    checkUpdate(systemInitResponse.getData().getVersion());
                }
                resumed = true;
                break;
            case R.id.rl_about_us:
                if (!resumed) return;
                resumed = false;
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tv_login_out:
                if (!resumed) return;
                resumed = false;
                Toast.makeText(context, "退出登录", Toast.LENGTH_SHORT).show();
                UMShareAPI.get(context).deleteOauth(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                helper.clearUserInfo();
                // The login screen opens only if no user id remains after clearUserInfo.
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                }
                UMShareAPI.get(context).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        LogUtils.e("appdebug", "微信退出登录成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                // The Alibc logout runs only when that SDK reports a session; its callbacks do
                // nothing.
                if (AlibcLogin.getInstance().isLogin()){
                    AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i) {

                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    });
                }
                // Posts an event with code 112 on the default EventBus for subscribers elsewhere,
                // then closes this screen.
                EventBus.getDefault().post(new EventBusBean(112));
                finish();
                resumed = true;
                break;
        }
    }

    /**
     * Message 1 is sent by clearCache after the deletion attempt; the handler shows the toast and
     * measures the folder again, so the label reflects whatever remains.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show();
                    refreshCacheSize();
                    break;
            }
        }
    };

    private void refreshCacheSize() {
        long size = (FileUtils.calculateSize(cacheDir) / 1024) / 1024;
        tvCacheSize.setText(size + "M");
    }

    private void clearCache() {
        // The runnable is invoked directly with run(), not on a new thread, so deletion happens
        // synchronously in the caller; the toast and label refresh still wait until the handler
        // processes the message.
        new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils.deleteRecursively(cacheDir);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    // A failed deletion still sends message 1, so the toast appears and the label
                    // shows whatever size remains.
                    handler.sendEmptyMessage(1);
                }
            }
        }.run();
    }

    private void checkUpdate(SystemInitResponse.DataBean.VersionBean versionBean) {
        //检测是否有更新版本
        if (CommonUtils.getVersionCode(this) < versionBean.getCode()) {
            showUpdateDialog(versionBean.getCoerce(), versionBean.getCreateTime(), versionBean.getName(), versionBean.getSize() + "M", versionBean.getDescript(), versionBean.getUrl());
        } else {
            mTvVersionName.setText("已是最新版本");
            Toast.makeText(context, "已是最新版本,不需要更新", Toast.LENGTH_SHORT).show();
        }
    }

    private void showUpdateDialog(final int coerce, Long createTime, final String versionName, String size, String descript, final String url) {
        // createTime is formatted as year, month and day with Chinese unit characters for display
        // in the dialog.
        new UpdateDialog(this, coerce, CommonUtils.formatDate(createTime, "yyyy年MM月dd日"), versionName, size, descript, new DialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Example: versionName "1.2.3" looks in the update folder for the app name
                // followed by 1_2_3.apk; a file already there is installed directly rather than
                // downloaded again.
                File apkFile = new File(FileUtils.getApkUpdateDir(), context.getString(R.string.app_name) + versionName.replace(".", "_") + ".apk");
                if (apkFile.exists()) {
                    installApk(Uri.fromFile(apkFile));
                } else {
                    // When the file is missing, the download dialog gets the URL and version name
                    // it needs to fetch it.
                    DownloadDialog downloadDialog = new DownloadDialog(SettingActivity.this, url, versionName);
                    downloadDialog.show();
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                if (coerce == 1) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    // Hands the APK to the system installer, then ends this process
    protected void installApk(Uri fileUri) {
        // The VIEW action with the package-archive MIME type routes the file URI to the installer,
        // and NEW_TASK lets it start in its own task.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
