/*
 * Shows a list of signs, optionally mixed with native ads. onCreate reads the screen title and an
 * asset file name from the launching Intent, parses that asset with Gson into SignEntity items and
 * hands them to SignsAdapter. It then starts a NativeAdsManager. When ads arrive, onAdsLoaded
 * splices NativeAd objects into the same mutable list and passes it back to the adapter, which
 * tells rows apart by each element's type.
 */
package com.ixvotor.codedelaroute

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdsManager
import com.google.gson.Gson
import java.io.IOException

/**
 * Lists signs read from the JSON asset named by the EXTRA_FILE_NAME extra, with native ads mixed
 * in once they load.
 */
class SignsActivity : AppCompatActivity(), NativeAdsManager.Listener {
    /**
     * The adapter receives this same list object in onCreate, so ads inserted here change what it
     * holds; setList then makes it redraw.
     */
    private var mRecyclerViewItems: MutableList<Any> = mutableListOf()
    /**
     * Starts with an empty list so the property is never unset; onCreate replaces it with an
     * adapter bound to the parsed signs.
     */
    var signsAdapter: SignsAdapter = SignsAdapter(this, emptyList())
    lateinit var nativeAdsManager: NativeAdsManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signs)
        setSupportActionBar(findViewById(R.id.signsToolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(R.id.signsToolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        val screenName: String? = intent.getStringExtra(EXTRA_SCREEN_TITLE)
        val toolbarText: TextView = findViewById(R.id.signsToolbarText)
        toolbarText.text = screenName
        val fileName: String = intent.getStringExtra(EXTRA_FILE_NAME) ?: ""
        val gson = Gson()
        val itemsList =
            gson.fromJson(getJsonDataFromAsset(applicationContext, fileName), Array<SignEntity>::class.java)
        mRecyclerViewItems = itemsList.toMutableList()
        val decorView: View = window.decorView
        decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        val recycleViewSigns: RecyclerView = findViewById(R.id.recycleViewSigns)
        recycleViewSigns.layoutManager = LinearLayoutManager(this)
        signsAdapter = SignsAdapter(this, mRecyclerViewItems)
        recycleViewSigns.adapter = signsAdapter
        loadNativeAd()
    }

    /**
     * Reads the whole asset as UTF-8 text, and use closes the reader even if reading fails. On
     * IOException it prints the stack trace and returns null.
     */
    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName).bufferedReader().use {
                it.readText()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    private fun loadNativeAd() {
        nativeAdsManager = NativeAdsManager(this, getString(R.string.native_ad), 3) // Set the number of ads you want to load here.
        nativeAdsManager.loadAds()
        nativeAdsManager.setListener(this)
    }

    override fun onAdsLoaded() {
        // Ads must be inserted before setList, because notifyDataSetChanged only redraws what the
        // list already contains.
        insertAdsInSignItems()
        signsAdapter.setList(mRecyclerViewItems)
    }

    /**
     * Load failures are ignored, so the screen keeps showing signs only.
     */
    override fun onAdError(adError: AdError?) {

    }

    private fun insertAdsInSignItems() {
        // With 10 signs, offset is 4. One loaded ad each goes in at 0, 4 and 8 as the list grows
        // to 13, then 12 < 12 ends the loop. With 0 or 1 item nothing is inserted.
        var offset = (mRecyclerViewItems.size) / 3 + 1
        var i = 0
        var ad = nativeAdsManager.nextNativeAd()
        // Stops at the list's end, when the manager has no more ads, or at the first invalidated
        // ad. The size is re-read each pass, so it grows with every insertion while offset stays
        // fixed.
        while (i < mRecyclerViewItems.size - 1 && ad != null && !ad.isAdInvalidated) {
            mRecyclerViewItems.add(i, ad)
            i += offset
            ad = nativeAdsManager.nextNativeAd()
        }
    }
}
