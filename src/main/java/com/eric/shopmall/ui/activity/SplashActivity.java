package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.response.SystemInitResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.ZipUtils;
import com.eric.shopmall.view.NetworkSettingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The launcher. It runs the system init before the main screen: the phone pattern, the local html
 * pages and the version info go to the commentData preferences, and each page is fetched as a zip
 * and unpacked to FileUtils.getFileDir()/name/. Offline it offers the network settings instead.
 */
public class SplashActivity extends BaseActivity {
    private NetworkSettingDialog networkDialog;
    private boolean initStarted;
    private int pagesLeft;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (initStarted) return;
        if (CommonUtils.isNetworkAvailable(context)) {
            initStarted = true;
            systemInit();
        } else if (networkDialog == null || !networkDialog.isShowing()) {
            showNetworkDialog();
        }
    }

    private void showNetworkDialog() {
        networkDialog = new NetworkSettingDialog(context, new DialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        // leaving the dialog any other way than to the settings closes the app: it can't run offline
        networkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        networkDialog.show();
    }

    private void systemInit() {
        ApiUrls.postSigned(context, helper, "untoken/system/init", new HashMap<String, String>(), new JsonResponseCallback() {
            @Override
            public void onSuccess(String body) {
                SystemInitResponse.DataBean data = JSON.parseObject(body, SystemInitResponse.class).getData();
                getSharedPreferences("commentData", Context.MODE_PRIVATE).edit()
                        .putString("phone_regular", data.getPhoneRegular())
                        .putString("localHtmls", JSON.toJSONString(data.getHtmlInfos()))
                        .putString("update_info", body)
                        .apply();
                fetchPages(data.getHtmlInfos());
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                openMain();
            }

            @Override
            public void onApiError(int code, String msg) {
                openMain();
            }
        });
    }

    /** fetches and unpacks every page, then opens the main screen */
    private void fetchPages(List<SystemInitResponse.DataBean.HtmlInfosBean> pages) {
        pagesLeft = pages.size();
        if (pagesLeft == 0) openMain();
        for (final SystemInitResponse.DataBean.HtmlInfosBean page : pages) {
            OkHttpUtils.get().url(page.getUrl()).build().execute(new FileCallBack(FileUtils.getFileDir(), page.getName() + ".zip") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("SplashActivity", "page " + page.getName() + ": " + e);
                    pageDone();
                }

                @Override
                public void onResponse(Object response, int id) {
                    File zip = (File) response;
                    FileUtils.deleteRecursively(new File(FileUtils.getFileDir(), page.getName()));
                    try {
                        ZipUtils.unzip(zip.getAbsolutePath(), FileUtils.getFileDir(), true);
                    } catch (Exception e) {
                        LogUtils.e("SplashActivity", "unzip " + page.getName() + ": " + e);
                    }
                    zip.delete();
                    pageDone();
                }
            });
        }
    }

    private void pageDone() {
        if (--pagesLeft == 0) openMain();
    }

    private void openMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }
}
