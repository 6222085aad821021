/*
 * Sets Arabic resources and a right-to-left layout, wires each home card to a screen, and hosts a
 * banner ad. Four cards open DetailActivity with a title and page name in intent extras, while the
 * rules and signs cards open their own activities. The banner is created in onCreate and destroyed
 * in onDestroy.
 */
package com.ixvotor.codedelaroute

import android.content.Intent
import android.os.Bundle
import android.util.LayoutDirection
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import java.util.Locale

/**
 * Extra key shared by MainActivity, RulesActivity and RoadSignsCategoriesActivity to name the
 * asset page DetailActivity loads.
 */
const val PAGE_NAME = "page_name"

class MainActivity : AppCompatActivity() {

    lateinit var adView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.layoutDirection = LayoutDirection.RTL
        // Runs before setContentView so the layout inflates with strings resolved for the "ar"
        // locale.
        setLocale("ar")
        setContentView(R.layout.activity_main)
        setHomeCardClickListener()
        adView = AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.banner_container)
        adContainer.addView(adView)
        adView.loadAd()
    }

    /**
     * One Intent is shared by the four DetailActivity cards; putExtra replaces the value under an
     * existing key, so each click overwrites both extras before starting the activity and no
     * earlier card's page carries over.
     */
    private fun setHomeCardClickListener() {
        //Explicit intent

        val targetIntent = Intent(this, DetailActivity::class.java)

        findViewById<CardView>(R.id.firstAidCard).setOnClickListener {
            targetIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.home_card_six_title))
            targetIntent.putExtra(PAGE_NAME, "firstAid")
            startActivity(targetIntent)
        }
        findViewById<CardView>(R.id.trafficViolationCard).setOnClickListener {
            targetIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.home_card_five_title))
            targetIntent.putExtra(PAGE_NAME, "trafficViolation")
            startActivity(targetIntent)
        }
        findViewById<CardView>(R.id.generalCard).setOnClickListener {
            targetIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.card_one_title))
            targetIntent.putExtra(PAGE_NAME, "general")
            startActivity(targetIntent)
        }
        findViewById<CardView>(R.id.rules).setOnClickListener {
            startActivity(Intent(this, RulesActivity::class.java))
        }
        findViewById<CardView>(R.id.signsCard).setOnClickListener {
            startActivity(Intent(this, RoadSignsCategoriesActivity::class.java))
        }
        findViewById<CardView>(R.id.dashboardCard).setOnClickListener {
            targetIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.home_card_four_title))
            targetIntent.putExtra(PAGE_NAME, "dashboard")
            startActivity(targetIntent)
        }
    }

    /**
     * Sets the locale on this activity's resource configuration and applies it with
     * updateConfiguration, so later lookups through these resources use the given language.
     */
    private fun setLocale(lang: String) {
        val myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
    }

    /**
     * Releases the banner created in onCreate before the superclass teardown.
     */
    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }
}
