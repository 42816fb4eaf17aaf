package com.rx.rxhm.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.rx.rxhm.R;
import com.rx.rxhm.base.BastActivity;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.TitleBarView;

/**
 * Shows the web page named by the "url" extra (banner links, scanned web links), titled with the
 * page's own title once it has loaded. Links open in the same view, and Back steps back through the
 * pages before closing the screen.
 */
public class WebActivity extends BastActivity {

    private TitleBarView title;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void initView() {
        // BastActivity calls initView again on every restart; the page already shown is kept.
        if (webView != null) {
            return;
        }
        setContentView(R.layout.activity_web);
        title = (TitleBarView) findViewById(R.id.title_web);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);

        String url = getIntent().getStringExtra("url");
        title.setTitleText("");

        if (TextUtils.isEmpty(url)) {
            ToastUtil.show_short(this, "链接地址为空");
            finish();
            return;
        }
        url = url.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Only web links stay in this view; other schemes (tel:, app links) are not opened.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    view.loadUrl(link);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (pageTitle != null) {
                    title.setTitleText(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
