/*
 * Shows the privacy policy page in a WebView. A loading overlay stays up until the page finishes,
 * and a back button closes the screen.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import app.ui.click2.PrivacyFinishClick;

import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityPrivacyBinding;

/**
 * 隐私政策页面
 * <p>
 * 功能：
 * - 通过 WebView 加载在线隐私政策。
 * - 支持进度条显示与返回。
 */
public class PrivacyActivity
        extends BaseActivity<ActivityPrivacyBinding> {

    /**
     * The SuppressLint annotation silences the lint warning about enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        // 1️⃣ 返回按钮
        binding.ibBack.setOnClickListener(new PrivacyFinishClick(this));
        // 2️⃣ 隐藏滚动条
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Both scroll bars are disabled, so the page scrolls without visible bars.
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setScrollbarFadingEnabled(false);
        // 3️⃣ 配置 WebView 设置
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);             // 启用 JavaScript
        webSettings.setDomStorageEnabled(true);             // 启用本地存储
        webSettings.setDatabaseEnabled(true);             // 启用数据库
        webSettings.setAppCacheEnabled(true);             // 启用 App 缓存
        webSettings.setNeedInitialFocus(false);           // 不需要初始焦点
        // Together with setUseWideViewPort, this zooms pages that declare a wide viewport out to
        // fit the screen width.
        webSettings.setLoadWithOverviewMode(true);        // 自适应页面宽度
        // 禁用缩放功能
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);            // 允许加载宽屏内容
        // Zoom is off entirely: there is no pinch zoom and there are no on-screen controls.
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);            // 允许访问文件
        webSettings.setBuiltInZoomControls(false);

        // LOAD_NO_CACHE makes every visit fetch the page from the network instead of any cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 1. 加载隐私政策页面
        binding.webView.loadUrl("https://privacy.example/");
        // 2. 设置 WebViewClient 处理页面加载事件
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This is the overlay's only dismissal in this screen, so if the page never
                // finishes loading the overlay stays visible.
                super.onPageFinished(view, url);
                // 页面加载完成后隐藏进度条
                binding.flLoadingView.setVisibility(View.GONE);
            }
        });
    }

    public void onCloseClick(View view) {
        finish();
    }

    // ================= Binding =================
    @Override
    public ActivityPrivacyBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityPrivacyBinding.inflate(inflater);
    }
}
