// Plain stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt
// here: SDK setup, ad sizes and errors, with only the members the app calls.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    /** The stand-in needs no setup; the app calls this once per process. */
    fun initialize(context: Context) {
    }
}

class AdSize(val height: Int) {
    companion object {
        val BANNER_HEIGHT_50 = AdSize(50)
    }
}

class AdError
