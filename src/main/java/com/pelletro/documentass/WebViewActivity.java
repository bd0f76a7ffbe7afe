/*
 * Shows a web page inside the app. onCreate reads the "title" and "url" intent extras, binds the
 * views through initView and shows a centered loading dialog before the first load. The
 * WebViewClient keeps link navigation inside this WebView and hides the dialog when a page
 * finishes.
 */
package com.pelletro.documentass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    private String mUrl;

    WebView mWebView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        this.mUrl = getIntent().getStringExtra("url");
        // initView must run before the title bar and WebView are used, because both fields stay
        // null until it binds them.
        initView();
        this.mIdTitleBar.setTitle(title);
        this.mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                WebViewActivity.this.finish();
            }

            @Override
            public void onMenuClick(View view) {
            }
        });
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "加载中");
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the URL here and returning true keeps clicked links inside this WebView
                // instead of handing them to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Dismisses the loading dialog that was shown before the first loadUrl call.
                LoadingDialog.hidden();
            }
        });
        this.mWebView.loadUrl(this.mUrl);
    }

    private void initView() {
        this.mIdTitleBar = findViewById(R.id.id_title_bar);
        this.mWebView = findViewById(R.id.webView);
    }
}
