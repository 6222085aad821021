/*
 * Shows one bundled HTML page in a WebView under a right-to-left toolbar, alongside a banner ad
 * and an interstitial ad. The caller picks the page and title through the PAGE_NAME and
 * Intent.EXTRA_TITLE extras. onCreate builds the views and starts both ad loads, onBackPressed
 * shows the interstitial once it has loaded, and onDestroy releases both ads.
 */
package com.ixvotor.codedelaroute

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.LayoutDirection
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd

class DetailActivity : AppCompatActivity() {

    lateinit var adView: AdView
    /**
     * Loaded in onCreate, shown from onBackPressed only when isAdLoaded is true, and destroyed in
     * onDestroy.
     */
    lateinit var interstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        window.decorView.layoutDirection = LayoutDirection.RTL

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Masks uiMode down to its night bits, so the comparison ignores the other mode flags
        // packed into the same value.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val webView = findViewById<WebView>(R.id.webview)
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) //This evaluates to true if Dark Theme has been selected by the user
            try {
                // Force dark exists only on API 29 (Q) and later, so older devices keep the page's
                // own colors; any exception from the setter is ignored and loading continues.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    webView.settings.forceDark = WebSettings.FORCE_DARK_ON // If Dark Theme is selected, enable force Dark for the WebView
                }
            } catch (e: Exception) {

            }

        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener { true }
        webView.isLongClickable = false
        webView.isHapticFeedbackEnabled = false

        // Get the transferred data from source activity.
        val toolbarTitle = intent?.getStringExtra(Intent.EXTRA_TITLE)
        val pageName = intent?.getStringExtra(PAGE_NAME)
        val title = findViewById<TextView>(R.id.toolbarText)
        title.text = toolbarTitle
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        webView.loadUrl("file:///android_asset/$pageName.html")

        adView = AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container)
        adContainer.addView(adView)
        adView.loadAd()
        interstitialAd = InterstitialAd(this, getString(R.string.interstitialAd_id))
        interstitialAd.loadAd()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        adView.destroy()
        interstitialAd.destroy()
        super.onDestroy()
    }

    /**
     * Shows the interstitial only if it has finished loading, then always continues with the
     * default back behavior.
     */
    override fun onBackPressed() {
        if (interstitialAd.isAdLoaded) {
            interstitialAd.show()
        }
        super.onBackPressed()
    }

}
