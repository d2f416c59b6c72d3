package com.eric.shopmall.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.response.ShareInfoResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.ShareUtils;
import com.eric.shopmall.view.GoodsShareDialog2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class LocalHtmlWebViewActivity extends BaseActivity {
    @BindView(R.id.web_view_local_html)
    WebView webViewLocalHtml;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    /**
     * localUrl is an absolute filesystem path with no scheme. inviteData is handed to the page
     * unchanged. All three stay null when the intent carries no extras.
     */
    private String localUrl, title, inviteData;
    /**
     * The four per-channel share beans are null until fetchShareInfo succeeds and then keep the
     * last fetched values. share() checks each one before use.
     */
    ShareInfoResponse.DataBean.WeixinBean weixin;
    ShareInfoResponse.DataBean.CircleBean circle;
    ShareInfoResponse.DataBean.QqFriendBean qqFriend;
    ShareInfoResponse.DataBean.QqZoneBean qqZone;
    /**
     * Only failure and cancel give the user feedback; the start and result callbacks do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initData() {
        // These fields are used by initViews for the load path and the title, so they must be set
        // before it runs.
        if (getIntent().getExtras() != null) {
            localUrl = getIntent().getExtras().getString("localUrl");
            title = getIntent().getExtras().getString("title");
            inviteData = getIntent().getExtras().getString("inviteData");
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_local_html);
        // Binding must follow setContentView, because the views are looked up in that content.
        ButterKnife.bind(this);
        //生成设置对象
        WebSettings settings = webViewLocalHtml.getSettings();
        //设置允许可以访问资源
        settings.setAllowFileAccess(true);
        //开启js的执行
        settings.setJavaScriptEnabled(true);
        //不支持缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        //添加obj
        webViewLocalHtml.addJavascriptInterface(new JsBridge(), "App_Js");
        webViewLocalHtml.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtils.e("jdoe", "message==>" + message);
                return super.onJsAlert(view, url, message, result);
            }
        });
        webViewLocalHtml.loadUrl("file://" + localUrl);
        //本地资源在当前WevView中跳转,其他连接交给系统打开
        webViewLocalHtml.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = url == null ? null : Uri.parse(url);
                if (uri != null && "file".equalsIgnoreCase(uri.getScheme())) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
                if (uri != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("jdoe", "no activity for ==>" + url);
                    }
                }
                return true;
            }
        });
        tvHomeTitle.setText(title);
    }

    /**
     * Script calls arrive here from the page; each method works with the activity's fields and
     * context.
     */
    public class JsBridge {
        @JavascriptInterface
        public String getInviteData() {
            // Null and empty are treated alike: the user sees a toast and the page gets "", so the
            // page always receives a string.
            if (TextUtils.isEmpty(inviteData)) {
                Toast.makeText(context, "邀请信息错误，请重新获取", Toast.LENGTH_SHORT).show();
                return "";
            } else {
                return inviteData;
            }
        }

        @JavascriptInterface
        public void showShareDialog() {
            // While a fetch is in flight resumed is false, so repeated calls from the page are
            // ignored. fetchShareInfo sets it back to true whatever the outcome.
            if (resumed) {
                resumed = false;
                fetchShareInfo();
            }
        }

        @JavascriptInterface
        public void intoPoster() {
            startActivity(new Intent(context, InviteAtivity.class));
        }

        @JavascriptInterface
        public void intoPosterTwo() {
            startActivity(new Intent(context, InviteAtivityTwo.class));
        }

        @JavascriptInterface
        public void saveCodeImage(String url) {
            // The URL is passed to downloadImage as given by the page.
            downloadImage(url);
        }

        @JavascriptInterface
        public void copyCode(String code) {
            // Copies the text as plain clipboard text and then confirms with a toast.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(code);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Every download is saved under the same name, "GZHCode.jpg", in FileUtils.getFileDir(), so
     * each save replaces the previous file. A failed download shows nothing; success shows a
     * toast.
     */
    private void downloadImage(String url) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(FileUtils.getFileDir(), "GZHCode.jpg") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // FileCallBack delivers the written File as the response, hence the cast.
                        onFileSaved((File) response, id);
                    }

                    public void onFileSaved(File file, int id) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Each channel button checks its bean. If the bean is null, a toast appears and the dialog
     * stays open. Otherwise the bean's url, title, descript and icon are shared as a web page and
     * the dialog is dismissed, with shareListener reporting errors and cancels.
     */
    private void share() {
        new GoodsShareDialog2(context, 2, new GoodsShareDialog2.ShareListener() {
            @Override
            public void onWxShare(Dialog shareDialog) {
                if (weixin == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(LocalHtmlWebViewActivity.this, SHARE_MEDIA.WEIXIN, weixin.getUrl(),
                            weixin.getTitle(), weixin.getDescript(), weixin.getIcon(), shareListener);
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onWxCircleShare(Dialog shareDialog) {
                if (circle == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(LocalHtmlWebViewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, circle.getUrl(),
                            circle.getTitle(), circle.getDescript(), circle.getIcon(), shareListener);
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onQqShare(Dialog shareDialog) {
                if (qqFriend == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(LocalHtmlWebViewActivity.this, SHARE_MEDIA.QQ, qqFriend.getUrl(),
                            qqFriend.getTitle(), qqFriend.getDescript(), qqFriend.getIcon(), shareListener);
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onQzoneShare(Dialog shareDialog) {
                if (qqZone == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(LocalHtmlWebViewActivity.this, SHARE_MEDIA.QZONE, qqZone.getUrl(),
                            qqZone.getTitle(), qqZone.getDescript(), qqZone.getIcon(), shareListener);
                    shareDialog.dismiss();
                }
            }
        }).show();
    }


    /**
     * With no network, the guard is restored at once so the user can try again. Otherwise an
     * authenticated post with an empty header map is sent to "token/super/share".
     */
    public void fetchShareInfo() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            resumed = true;
        } else {
            HashMap<String, String> headers = new HashMap<>();
            ApiUrls.postWithToken(context, helper, "token/super/share", headers, new JsonResponseCallback() {
                @Override
                public void onSuccess(String responseString) {
                    // Every channel bean is overwritten from this response, so a channel missing
                    // here becomes null and its button shows the error toast.
                    ShareInfoResponse response = JSON.parseObject(responseString, ShareInfoResponse.class);
                    weixin = response.getData().getWeixin();
                    circle = response.getData().getCircle();
                    qqFriend = response.getData().getQqFriend();
                    qqZone = response.getData().getQqZone();
                    share();
                    // The guard is restored only after the dialog has been shown.
                    resumed = true;
                }

                @Override
                public void onRequestError(Request request, Exception error) {
                    // Request and API failures only restore the guard; no message is shown.
                    resumed = true;
                }

                @Override
                public void onApiError(int respCode, String msg) {
                    resumed = true;
                }
            });
        }
    }
}
