/*
 * Opens the danger-sign list the way a user reaches it, then checks its rows against the
 * category's bundled file and the native ads loaded for it. rows() builds a holder for every
 * adapter position, so the checks cover the whole list and not just what fits on screen. One test
 * swaps in its own adapter to see how a sign with a missing image is shown.
 */
package com.ixvotor.codedelaroute

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdOptionsView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignsTest {
    /** The danger signs, reached from the launcher as a user would. */
    private fun openDangerSigns(): RecyclerView {
        // The path goes from the launcher to the road-sign menu, then to its danger card, and each
        // intent is started as sent.
        val screen = start(start(launch().click(R.id.signsCard)).click(R.id.dangerCard))
        assertEquals(screen.getString(R.string.danger_text), screen.findViewById<TextView>(R.id.signsToolbarText).text)
        return screen.findViewById(R.id.recycleViewSigns)
    }

    /** Every row of the list, each created and bound by the list's own adapter. */
    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        val adapter = list.adapter!!
        // Creating and binding holders directly skips layout, which would build rows only for
        // visible positions.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
    }

    @Test
    fun signListShowsTheCategoryFileWithItsImages() {
        val list = openDangerSigns()
        // Parses the same asset path that the danger card sends, so the expected rows follow the
        // file.
        val file = Gson().fromJson(list.context.assets.open("danger/content").reader(), Array<SignEntity>::class.java)
        val signRows = rows(list).filterIsInstance<SignViewHolder>()
        assertEquals(file.map { it.title to it.description }, signRows.map { "${it.title.text}" to "${it.description.text}" })
        // A drawable on every sign row shows that each listed image path resolved.
        signRows.forEach { assertNotNull(it.signImage.drawable) }
    }

    @Test
    fun loadedNativeAdsStandWhereTheListPutsThemAndAreBound() {
        val list = openDangerSigns()
        val rows = rows(list)
        // Four signs give an offset of 2: the three loaded ads go in at 0, 2 and 4, each once.
        assertEquals(listOf(0, 2, 4), rows.indices.filter { rows[it] is UnifiedNativeAdViewHolder })
        // Distinct titles show that no loaded ad was handed to two rows.
        assertEquals(3, rows.filterIsInstance<UnifiedNativeAdViewHolder>().map { it.tvAdTitle.text.toString() }.distinct().size)
        val ad = rows[0] as UnifiedNativeAdViewHolder
        assertTrue(ad.tvAdTitle.text.isNotEmpty() && ad.tvAdBody.text.isNotEmpty())
        assertEquals("sponsored", ad.tvAdSponsoredLabel.text)
        assertEquals(View.VISIBLE, ad.btnAdCallToAction.visibility)
        assertTrue(ad.adChoicesContainer.getChildAt(0) is AdOptionsView)
        // registerViewForInteraction sets a listener on each view passed as clickable, so these
        // checks fix which views the adapter passes.
        assertTrue(listOf(ad.ivAdIcon, ad.mvAdMedia, ad.btnAdCallToAction).all { it.hasOnClickListeners() })
        assertFalse(ad.tvAdTitle.hasOnClickListeners())
        // A recycled ad row keeps a single options view.
        list.adapter!!.bindViewHolder(ad, 2)
        assertEquals(1, ad.adChoicesContainer.childCount)
    }

    @Test
    fun signWhoseImageIsMissingKeepsItsTexts() {
        val list = openDangerSigns()
        // The swapped adapter holds one sign, and rows() reads list.adapter, so single() also
        // shows that the adapter adds no ad row.
        list.adapter = SignsAdapter(list.context, listOf(SignEntity("title", "description", "no/such/image")))
        val row = rows(list).single() as SignViewHolder
        assertEquals("title", row.title.text)
        assertEquals("description", row.description.text)
        assertNull(row.signImage.drawable)
    }
}
