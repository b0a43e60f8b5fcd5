/*
 * Shows the privacy agreement page bundled in the app's assets in a WebView that fills the window;
 * SdkBridge.showPrivacyAgreement starts it, as StartTest shows.
 */
package com.yzxx.klbbjzs.nearme.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 隐私协议页面：显示随应用打包的协议网页
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
