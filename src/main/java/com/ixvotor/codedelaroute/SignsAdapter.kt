/*
 * Backs a RecyclerView whose list mixes SignEntity items and NativeAd objects. getItemViewType
 * picks the row type from each element's runtime class, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder then fills either the sign texts and asset image,
 * or the ad views. Any element that is not a NativeAd is cast to SignEntity when bound, so the
 * list may hold only these two types. setList swaps in a list and redraws every row.
 */
package com.ixvotor.codedelaroute

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import java.io.IOException
import java.io.InputStream

class SignsAdapter(private val context: Context, private var signs: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns these values, and RecyclerView passes them back as viewType to
     * onCreateViewHolder; they only need to differ from each other.
     */
    private val UNIFIED_NATIVE_AD_VIEW_TYPE = 1
    private val SIGN_VIEW_TYPE = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_unified, parent, false)
            UnifiedNativeAdViewHolder(view)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.single_list_item, parent, false)
            SignViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            // The casts hold because getItemViewType and onCreateViewHolder both key off the
            // element being a NativeAd.
            populateNativeAdView(signs[position] as NativeAd, holder as UnifiedNativeAdViewHolder)
        } else {
            val signHolder: SignViewHolder = holder as SignViewHolder
            signHolder.title.text = (signs[position] as SignEntity).title
            signHolder.description.text = (signs[position] as SignEntity).description
            try {
                // The image is looked up at the assets root by name plus ".jpg", so imageName
                // "abc" opens "abc.jpg".
                val ims: InputStream = context.assets.open((signs[position] as SignEntity).imageName + ".jpg")
                // use closes the stream once decoding ends. createFromStream yields null for
                // undecodable data, which leaves the ImageView with no drawable.
                val d = ims.use { Drawable.createFromStream(it, null) }
                signHolder.signImage.setImageDrawable(d)
            } catch (e: IOException) {
            }
        }
    }

    override fun getItemCount(): Int {
        return signs.count()
    }

    /**
     * Decides by the element's class, not its index, so ads may sit at any position in the list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (signs[position] is NativeAd) {
            UNIFIED_NATIVE_AD_VIEW_TYPE
        } else {
            SIGN_VIEW_TYPE
        }
    }


    private fun populateNativeAdView(adItemNative: NativeAd, viewHolder: UnifiedNativeAdViewHolder) {
        viewHolder.tvAdTitle.text = adItemNative.advertiserName
        viewHolder.tvAdBody.text = adItemNative.adBodyText
        viewHolder.tvAdSocialContext.text = adItemNative.adSocialContext
        // The label is a fixed literal, not text supplied by the ad.
        viewHolder.tvAdSponsoredLabel.text = "sponsored"
        viewHolder.btnAdCallToAction.text = adItemNative.adCallToAction
        // INVISIBLE keeps the button's space in the layout, so ad rows keep the same height
        // whether or not the ad has a call to action.
        viewHolder.btnAdCallToAction.visibility = if (adItemNative.hasCallToAction())
                                                    View.VISIBLE
                                                  else
                                                    View.INVISIBLE
        val adOptionsView = AdOptionsView(context, adItemNative, viewHolder.nativeAdLayout)
        // Index 0 puts the AdOptionsView first in the container, in place of the one from a
        // previous bind.
        viewHolder.adChoicesContainer.removeAllViews()
        viewHolder.adChoicesContainer.addView(adOptionsView, 0)
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(viewHolder.ivAdIcon)
        clickableViews.add(viewHolder.mvAdMedia)
        clickableViews.add(viewHolder.btnAdCallToAction)
        // Registers nativeAdLayout as the ad container along with its media and icon views. Only
        // the three views in clickableViews respond to taps as ad clicks.
        adItemNative.registerViewForInteraction(
            viewHolder.nativeAdLayout,
            viewHolder.mvAdMedia,
            viewHolder.ivAdIcon,
            clickableViews
        )
    }

    /**
     * SignsActivity passes back the same list object it gave the constructor, so the reassignment
     * alone signals nothing. notifyDataSetChanged rebinds every row, since no per-item change is
     * computed.
     */
    fun setList(signsList: List<Any>) {
        signs = signsList
        notifyDataSetChanged()
    }
}
