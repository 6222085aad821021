// Plain stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt
// here: native ads and the views that show them, with only the members the app calls.
package com.facebook.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/** Loads the number of placeholder ads asked for, later on the main looper, and hands them out in turn. */
class NativeAdsManager(context: Context, placementId: String, private val adsRequested: Int) {
    interface Listener {
        fun onAdsLoaded()
        fun onAdError(adError: AdError?)
    }

    private var listener: Listener? = null
    private val ads = mutableListOf<NativeAd>()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun loadAds() {
        Handler(Looper.getMainLooper()).post {
            ads.clear()
            // Always yields exactly adsRequested ads and never calls onAdError, whereas the real
            // manager may load fewer or fail.
            for (number in 1..adsRequested) ads.add(NativeAd(number))
            listener?.onAdsLoaded()
        }
    }

    fun nextNativeAd(): NativeAd? = ads.removeFirstOrNull()
}

class NativeAd(number: Int) {
    val advertiserName: String = "Advertiser $number"
    val adBodyText: String = "Placeholder ad $number"
    val adSocialContext: String = ""
    val adCallToAction: String = "Open"

    /** Placeholder ads do not expire. */
    val isAdInvalidated = false

    fun hasCallToAction() = adCallToAction.isNotEmpty()

    /** Fills the media and icon with solid placeholders and makes the clickable views respond. */
    fun registerViewForInteraction(
        view: NativeAdLayout,
        mediaView: MediaView,
        adIconView: MediaView,
        clickableViews: List<View>
    ) {
        mediaView.setBackgroundColor(Color.LTGRAY)
        adIconView.setBackgroundColor(Color.DKGRAY)
        // A real network opens the advertiser's page here.
        clickableViews.forEach { it.setOnClickListener { } }
    }
}

class AdOptionsView(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) : TextView(context) {
    init {
        text = "AdChoices"
    }
}

class MediaView(context: Context, attrs: AttributeSet?) : View(context, attrs)

class NativeAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
