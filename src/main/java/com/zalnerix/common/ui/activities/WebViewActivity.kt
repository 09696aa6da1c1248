package com.zalnerix.common.ui.activities

import android.content.Intent
import java.net.URISyntaxException
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import com.proyecto.zapopanalcubo.databinding.ActivityWebViewBinding
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebViewBinding

    companion object {
        const val MEMBERSHIP_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.getToolbarBinding().ivClose.setOnClickListener {
            finish()
        }
        // The bar stays visible until the first onPageFinished call.
        binding.progressBar.visibility = View.VISIBLE
        val url: String = intent.getStringExtra("URL_CUSTOM") ?: ""
        if (url.isEmpty()) {
            Toast.makeText(this, R.string.txt_url_browser_not_found, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.domStorageEnabled = true
            binding.webView.webViewClient = PageProgressClient(binding.progressBar)
            binding.webView.loadUrl(url)
        }


    }

    internal class PageProgressClient(private val progressView: ProgressBar) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            progressView.visibility = View.GONE
        }

        /**
         * Returning true means this method handled the navigation; false lets the WebView load the
         * URL itself. Host checks are exact string matches, so a host without the www prefix falls
         * through.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if ("www.payments.fitclub-portal.example" == Uri.parse(url).host) {
                // Known hosts are loaded inside this WebView
                view.loadUrl(url)
                return true
            }
            if ("www.marketplace.fitclub-portal.example" == Uri.parse(url).host) {
                view.loadUrl(url)
                return true
            }
            if (url.startsWith("intent://")) {
                val intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    null
                }
                if (intent != null) {
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null && isWebUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl)
                        return true
                    }
                }
            }
            return false
        }

        private fun isWebUrl(url: String): Boolean {
            val scheme = Uri.parse(url).scheme ?: return false
            return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
        }
    }
}
