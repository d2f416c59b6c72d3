/*
 * Shows Taobao trade pages inside one WebView through the Alibc SDK. initData reads the launch
 * extras (page type, order type, goods URL), and initViews builds the WebView's client objects in
 * initWebView and then calls openPage. openPage passes the WebView, both clients and a page object
 * chosen by openPageType to AlibcTrade.show, with this activity as the trade callback. The same
 * clients decide which URLs load, drive the progress bar and title, and inject a remote script on
 * coupon pages. An EventBus event of type 333 schedules a full rebuild one second later through
 * handler, and a reported payment uploads each successful order id to the server.
 */
package com.eric.shopmall.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlibcEricWbActivity extends BaseActivity implements AlibcTradeCallback {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.eric_alibc_webview)
    WebView ericAlibcWebview;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    private WebSettings webSettings;
    /**
     * Selects the page that is opened: 1 the orders page, 2 and 3 a goods URL with the stored PID
     * appended, 4 the cart. It stays 0 when the intent has no extras, and then no page is opened.
     */
    private int openPageType;
    private String goodsUrl;
    private String auctionId;

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; without this call onEvent would never be
        // delivered.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            openPageType = getIntent().getExtras().getInt("openPageType");
            orderType = getIntent().getExtras().getInt("orderType");
        }
        // The extras are read again without a null check. This branch is only reached when
        // openPageType came from those extras, because a missing bundle leaves it at 0.
        if (openPageType == 2) {
            goodsUrl = getIntent().getExtras().getString("goods_url");
            auctionId = getIntent().getExtras().getString("auctionId");
        }
        // Type 3 carries only the URL, so auctionId stays null.
        if (openPageType == 3) {
            goodsUrl = getIntent().getExtras().getString("goods_url");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean messageEvent) {
        // Any other event type is ignored. The delayed message reaches handler after 1000 ms, and
        // handler rebuilds the page.
        if (messageEvent.getEventBusMessageType() == 333) {
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_webview);
        ButterKnife.bind(this);
        initWebView();
        // Depends on initData having already set openPageType and orderType; a value outside 1 to
        // 4 opens nothing.
        switch (openPageType) {
            case 1:
                //打开淘宝订单页面
                openPage(new AlibcMyOrdersPage(orderType, true));
                break;
            case 2:
                openPage(new AlibcPage(goodsUrl + "&pid=" + helper.getString("PID")));
                break;
            case 3:
                openPage(new AlibcPage(goodsUrl + "&pid=" + helper.getString("PID")));
                //打开淘客指定页面
                break;
            case 4:
                //打开我的购物车页面
                openPage(new AlibcMyCartsPage());
                break;
        }
    }

    /**
     * Creates new client objects on each call and installs them on the WebView. openPage passes
     * these same fields to AlibcTrade.show, so this must run before openPage; otherwise the SDK
     * receives null clients.
     */
    private void initWebView() {
        webSettings = ericAlibcWebview.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js

        webSettings.setAllowFileAccess(true);  //是否支持访问文件
        webSettings.setJavaScriptEnabled(true);  //js调用界面
        webSettings.setSupportZoom(false);     //是否支持放大缩小
        webSettings.setBuiltInZoomControls(false); //是否使用界面放大缩小控件
        webSettings.setUseWideViewPort(true);     //使用宽视口
        // Pages can call window.App_Js.determine(n), which only logs n.
        ericAlibcWebview.addJavascriptInterface(new JsInterface(), "App_Js");
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("打印url", url);
                if (url.contains("taobao://") || url.contains("tbopen://")) {
                    //淘宝客户端协议不在此加载
                } else if (url.contains("login.m.taobao")) {
                    if (!AlibcLogin.getInstance().isLogin()) {
                        EventBus.getDefault().post(new EventBusBean(331));
                    }
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // newer systems call only this form; the rules above decide for both
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }



            // Both intercept overrides keep the default response; the URL form also logs each
            // request.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                LogUtils.e("shopmall", url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // The bar is shown on every page start and hidden again in onPageFinished.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                LogUtils.e("开始加载url：", url);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.e("结束加载url：", url);
                // Only on coupon-detail pages opened as type 2 is a script element added to the
                // body, with the stored RemotJS URL as its src.
                if (url.contains("uland.taobao.com/coupon/edetail") && openPageType == 2) {
                    // The "?t=" suffix with the current millis makes each load request a distinct
                    // URL, so a cached copy of the script is not reused.
                    String remote = "var newscript = document.createElement(\"script\");" + "newscript.src=\"" + helper.getString("RemotJS") + "?t=" + System.currentTimeMillis() + "\";document.body.appendChild(newscript);";
                    // Loading the snippet as a javascript: URL runs it in the current page instead
                    // of navigating away.
                    view.loadUrl("javascript:" + remote);
                }
                progressBar.setVisibility(View.GONE);
            }

        };

        webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里" + title);
                tvHomeTitlel.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Nothing is set at 100, because the bar is hidden in onPageFinished instead. Only
                // the secondary progress moves.
                if (newProgress < 100) {
                    progressBar.setSecondaryProgress(newProgress);
                }
            }

            // Alerts are logged and then handled by the default behaviour.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {//页面执行 alert() 时回调
                LogUtils.e("shopmall", message);
                return super.onJsAlert(view, url, message, result);
            }


        };
        ericAlibcWebview.setWebChromeClient(webChromeClient);
        ericAlibcWebview.setWebViewClient(webViewClient);

    }

    /**
     * Set by initWebView and read by openPage; each rebuild through handler replaces them.
     */
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public class JsInterface {

        @JavascriptInterface
        public void determine(int data) {
            LogUtils.e("shopmall", "是否失效：" + data);
        }
    }


    /**
     * The exParams map carries isv_code with every show call. Passing this activity as the
     * callback routes SDK results to onTradeSuccess and onFailure.
     */
    public void openPage(AlibcBasePage page) {
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "YOUR_ISV_CODE");

        AlibcShowParams showParams;
        // The stored TaoBaoOpenType picks how the SDK shows the page: 1 Native, 0 H5, any other
        // value Auto.
        int openType = helper.getInt("TaoBaoOpenType");
        if (openType == 1) {
            showParams = new AlibcShowParams(OpenType.Native, false);
        } else if (openType == 0) {
            showParams = new AlibcShowParams(OpenType.H5, false);
        } else {
            showParams = new AlibcShowParams(OpenType.Auto, false);
        }

        AlibcTrade.show(this, ericAlibcWebview, webViewClient, webChromeClient, page, showParams, null, exParams, this);

    }

    /**
     * Built with the no-argument constructor while the activity is being created, so handleMessage
     * runs on that thread's looper and ignores msg.what. It reloads the current page, re-reads the
     * extras, then repeats initWebView and the page switch from initViews, so the SDK page is
     * shown again with fresh clients.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.e("shopmall", "从新加载");
            ericAlibcWebview.reload();
            // Reads the extras the same way initData does, except that auctionId is not read
            // again.
            if (getIntent().getExtras() != null) {
                openPageType = getIntent().getExtras().getInt("openPageType");
                orderType = getIntent().getExtras().getInt("orderType");
            }
            if (openPageType == 2) {
                goodsUrl = getIntent().getExtras().getString("goods_url");
            }
            if (openPageType == 3) {
                goodsUrl = getIntent().getExtras().getString("goods_url");
            }
            initWebView();
            switch (openPageType) {
                case 1:
                    //打开淘宝订单页面
                    openPage(new AlibcMyOrdersPage(orderType, true));

                    break;
                case 2:
                    openPage(new AlibcPage(goodsUrl + "&pid=" + helper.getString("PID")));
                    break;
                case 3:
                    //打开淘客指定页面
                    openPage(new AlibcPage(goodsUrl + "&pid=" + helper.getString("PID")));
                    break;
                case 4:
                    //打开我的购物车页面
                    openPage(new AlibcMyCartsPage());
                    break;
            }
        }
    };
    /**
     * Stays 0 when the intent has no extras; it is passed to AlibcMyOrdersPage for type 1.
     */
    private int orderType = 0;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回键
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
        // A result that is no payment, such as adding to the cart, has no payResult and reports
        // nothing. A payment's two lists are iterated directly.
        if (alibcTradeResult.payResult == null) {
            return;
        }
        List<String> failedOrders = alibcTradeResult.payResult.payFailedOrders;
        List<String> paySuccessOrders = alibcTradeResult.payResult.paySuccessOrders;

        // Both lists are logged, but only the successful ids are uploaded; the success toast
        // appears after that in every case where payResult is present.
        LogUtils.e("shopmall", "resultType==" + alibcTradeResult.resultType);
        for (String failedOrder : failedOrders) {
            LogUtils.e("shopmall", "失败订单==" + failedOrder);
        }
        for (String paySuccessOrder : paySuccessOrders) {
            LogUtils.e("shopmall", "成功订单==" + paySuccessOrder);
        }
        uploadOrders(paySuccessOrders, failedOrders);

        Toast.makeText(context, "订单交易成功，请到我的订单查看", Toast.LENGTH_SHORT).show();
    }


    /**
     * 上传订单
     */
    private void uploadOrders(List<String> paySuccessOrders, List<String> failedOrders) {
        // Sends one POST per successful order id, each with tradeParentId and the stored
        // userRateKey, so an empty list sends nothing. Without a network only a toast is shown,
        // and the ids are not kept for later. Request errors are dropped silently, while API
        // errors show the server's message.
        if (CommonUtils.isNetworkAvailable(context)) {
            for (String paySuccessOrder : paySuccessOrders) {
                Map<String, String> params = new HashMap<>();
                params.put("tradeParentId", paySuccessOrder);
                params.put("userRateKey", helper.getString("userRateKey"));

                ApiUrls.postWithToken(context, helper, "token/order/taobaoOrder", params, new JsonResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.e("shopmall", "下单上报成功");

                    }

                    @Override
                    public void onRequestError(Request request, Exception e) {
                    }

                    @Override
                    public void onApiError(int errorCode, String errorMsg) {
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } else {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtils.e("shopmall", "交易失败==" + s + "code=" + i);
    }


}
