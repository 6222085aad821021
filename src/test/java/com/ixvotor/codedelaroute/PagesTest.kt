/*
 * Follows cards from the launcher into the screens they open, starting each returned intent with
 * start() so the screen gets exactly the extras the card sent. Detail pages are checked for their
 * toolbar title, their bundled HTML page, dark rendering in night mode and their ads. The rules
 * and road-sign menus are checked for each card's target and extras. Each test then presses the
 * toolbar's up button, which must finish the screen.
 */
package com.ixvotor.codedelaroute

import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdView
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    @Test
    fun infoPageShowsItsTitleAndBundledPageThenItsInterstitialOnLeaving() {
        // The cast reaches interstitialAd, which the later checks read before and after leaving.
        val page = start(launch().click(R.id.firstAidCard)) as DetailActivity
        assertEquals(page.getString(R.string.home_card_six_title), page.findViewById<TextView>(R.id.toolbarText).text)
        val webView = page.findViewById<WebView>(R.id.webview)
        // The URL joins the asset folder with the page name "firstAid" that the card sent, plus
        // .html.
        assertEquals("file:///android_asset/firstAid.html", shadowOf(webView).lastLoadedUrl)
        assertNotEquals(WebSettings.FORCE_DARK_ON, webView.settings.forceDark)
        assertTrue(page.findViewById<LinearLayout>(R.id.banner_container).getChildAt(0) is AdView)
        // InterstitialAd.loadAd only posts the load to the main looper, so this holds only because
        // that posted task has run by the end of start-up.
        assertTrue(page.interstitialAd.isAdLoaded)

        page.clickUp(R.id.toolbar)
        // The flag turns false through show(), which hands it back and clears it, or through
        // destroy(), which also clears it.
        assertFalse("the interstitial is shown", page.interstitialAd.isAdLoaded)
        assertTrue(page.isFinishing)
    }

    @Test
    @Config(qualifiers = "+night")
    fun nightModeForcesThePageDark() {
        val page = start(launch().click(R.id.generalCard))
        assertEquals(WebSettings.FORCE_DARK_ON, page.findViewById<WebView>(R.id.webview).settings.forceDark)
    }

    @Test
    fun rulesMenuOpensEachRulePage() {
        val rules = start(launch().click(R.id.rules))
        assertEquals(rules.getString(R.string.rules_title), rules.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).title)
        rules.assertOpensPages(
            mapOf(
                R.id.overtakingCard to (R.string.overtaking_text to "overtaking"),
                R.id.crossRoadCard to (R.string.crossroad_text to "crossroad"),
                R.id.speedCard to (R.string.speed_text to "speed"),
                R.id.autorouteCard to (R.string.autoroute_text to "autoroute"),
                R.id.stoppingCard to (R.string.stopping_text to "stopping"),
                R.id.priorityCard to (R.string.priority_text to "priority"),
                R.id.lightsCard to (R.string.lights_text to "lights")
            )
        )
        rules.clickUp(R.id.rulesToolbar)
        assertTrue(rules.isFinishing)
    }

    @Test
    fun roadSignMenuOpensEachCategoryAndPage() {
        val menu = start(launch().click(R.id.signsCard))
        assertEquals(menu.getString(R.string.road_signs_title), menu.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).title)
        val categories = mapOf(
            R.id.prohibitoryCard to (R.string.prohibitory_text to "prohibitory"),
            R.id.endProhibitoryCard to (R.string.end_prohibitory_text to "endprohibitory"),
            R.id.dangerCard to (R.string.danger_text to "danger"),
            R.id.tempDangerCard to (R.string.temp_danger_text to "tmpdanger"),
            R.id.infoCard to (R.string.info_text to "info"),
            R.id.priorityCard to (R.string.priorities_text to "priority"),
            R.id.obligationCard to (R.string.obligation_text to "obligation"),
            R.id.endObligationCard to (R.string.end_obligation_text to "endobligation")
        )
        // Category cards open SignsActivity rather than DetailActivity, passing the title under
        // EXTRA_SCREEN_TITLE and a "<folder>/content" asset path.
        for ((card, titleAndCategory) in categories) {
            val sent = menu.click(card)
            assertEquals(SignsActivity::class.java.name, sent.component?.className)
            assertEquals(menu.getString(titleAndCategory.first), sent.getStringExtra(EXTRA_SCREEN_TITLE))
            assertEquals("${titleAndCategory.second}/content", sent.getStringExtra(EXTRA_FILE_NAME))
            // AssetManager.open throws when the file is absent, so opening and closing it proves
            // the category's content file is bundled.
            menu.assets.open("${titleAndCategory.second}/content").close()
        }
        // The two remaining menu cards open plain detail pages instead of a category list.
        menu.assertOpensPages(
            mapOf(
                R.id.roadSigns to (R.string.road_signs to "roadsigns"),
                R.id.lightSigns to (R.string.road_lights to "roadLights")
            )
        )
        menu.clickUp(R.id.roadSignToolbar)
        assertTrue(menu.isFinishing)
    }
}
