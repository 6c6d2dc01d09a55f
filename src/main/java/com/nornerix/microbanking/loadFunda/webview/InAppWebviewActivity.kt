/*
 * Shows a web page inside the app (e.g. the bank's or connectIPS's load-fund page): the URL comes
 * in "webUrl" and the title in "Name"; links stay in this view.
 */
package com.nornerix.microbanking.loadFunda.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity

class InAppWebviewActivity : BaseActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_webview)
        findViewById<TextView>(R.id.titleName).text = intent.getStringExtra("Name")
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("webUrl")?.let { webView.loadUrl(it) }
    }
}
