/*
 * Shows one message either as plain text or as a web page, chosen by the integer
 * "MessageContentType" extra. initData copies the extras into fields, and initViews depends on
 * those fields being set. Type 0 shows the "MessageContent" text; types 1 and 3 load "url" into a
 * WebView with JavaScript enabled. Type 3 also replaces the header with "title". Any other type
 * leaves both views as the layout defines them.
 */
package com.eric.shopmall.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.utils.CommonUtils;

public class NormalWebActivity extends BaseActivity {

    @BindView(R.id.webview_normal)
    WebView webViewNormal;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    /**
     * Stays 0 when there are no extras, which selects the text branch with a null message.
     */
    private int messageContentType;
    private String messageContent;
    private String url;
    private String title;

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            // getInt returns 0 for a missing key, so an intent without this extra is treated as a
            // text message.
            messageContentType = getIntent().getExtras().getInt("MessageContentType");
            if (messageContentType == 0) {
                messageContent = getIntent().getExtras().getString("MessageContent");
            } else if (messageContentType == 1) {
                url = getIntent().getExtras().getString("url");
            } else if (messageContentType == 3) {
                title = getIntent().getExtras().getString("title");
                url = getIntent().getExtras().getString("url");
            }

        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_normal_webview);
        ButterKnife.bind(this);
        tvHomeTitle.setText("消息详情");
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, statusBarHeight));
        // Only one of the text view and the WebView is made visible in each handled branch.
        if (messageContentType == 0) {
            tvMessageContent.setText(messageContent);
            tvMessageContent.setVisibility(View.VISIBLE);
            webViewNormal.setVisibility(View.GONE);
        } else if (messageContentType == 1) {
            // The WebView is configured before the first loadUrl so the settings apply to that
            // load.
            setupWebView();
            webViewNormal.loadUrl(url);
            webViewNormal.setVisibility(View.VISIBLE);
            tvMessageContent.setVisibility(View.GONE);
        } else if (messageContentType == 3) {
            setupWebView();
            webViewNormal.loadUrl(url);
            webViewNormal.setVisibility(View.VISIBLE);
            tvMessageContent.setVisibility(View.GONE);
            // Type 3 overrides the fixed title set above.
            tvHomeTitle.setText(title);
        }
    }

    /**
     * Turns off file access, including access from file URLs, enables JavaScript and zoom without
     * the built-in controls, and uses the wide viewport.
     */
    private void setupWebView() {
        WebSettings webSettings = webViewNormal.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // Links followed inside the page are loaded into this same WebView instead of being handed
        // to another app.
        webViewNormal.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webViewNormal.setWebChromeClient(new WebChromeClient());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
