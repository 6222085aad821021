// Plain stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt
// here: the banner and the interstitial, with only the members the app calls.
package com.facebook.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

/** A banner of the size's height; once loaded it shows a grey strip marked "Ad". */
class AdView(context: Context, placementId: String, adSize: AdSize) : TextView(context) {
    init {
        height = (adSize.height * resources.displayMetrics.density).toInt()
        gravity = Gravity.CENTER
    }

    /**
     * Completes at once; the real banner loads from the network asynchronously.
     */
    fun loadAd() {
        text = "Ad"
        setBackgroundColor(Color.LTGRAY)
    }

    fun destroy() {
        text = null
        background = null
    }
}

/** Loads later on the main looper, as a network would; showing it uses it up. */
class InterstitialAd(context: Context, placementId: String) {
    private val handler = Handler(Looper.getMainLooper())
    private val finishLoading = Runnable { isAdLoaded = true }

    var isAdLoaded = false
        private set

    fun loadAd() {
        handler.post(finishLoading)
    }

    fun show(): Boolean {
        val shown = isAdLoaded
        isAdLoaded = false
        return shown
    }

    fun destroy() {
        handler.removeCallbacks(finishLoading)
        isAdLoaded = false
    }
}
