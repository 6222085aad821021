/*
 * Caches the views of one native ad item in a RecyclerView, looked up once when the holder is
 * created so each later bind can fill them without searching the layout again.
 */
package com.ixvotor.codedelaroute

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout

/**
 * itemView must come from a layout containing every id looked up in init.
 */
class UnifiedNativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var nativeAdLayout: NativeAdLayout
    var mvAdMedia: MediaView
    /**
     * The icon is also a MediaView rather than a plain image view.
     */
    var ivAdIcon: MediaView
    var tvAdTitle: TextView
    var tvAdBody: TextView
    var tvAdSocialContext: TextView
    var tvAdSponsoredLabel: TextView
    var btnAdCallToAction: Button
    var adChoicesContainer: LinearLayout

    /**
     * Runs once per holder, so recycled holders reuse these references.
     */
    init {
        nativeAdLayout = itemView.findViewById(R.id.ad_view)
        mvAdMedia = itemView.findViewById(R.id.native_ad_media)
        ivAdIcon = itemView.findViewById(R.id.native_ad_icon)
        tvAdTitle = itemView.findViewById(R.id.native_ad_title)
        tvAdBody = itemView.findViewById(R.id.native_ad_body)
        tvAdSocialContext = itemView.findViewById(R.id.native_ad_social_context)
        tvAdSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label)
        btnAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action)
        adChoicesContainer = itemView.findViewById(R.id.ad_choices_container)
    }
}
