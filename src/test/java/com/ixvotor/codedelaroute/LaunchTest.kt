/*
 * Checks, under Robolectric, that the app's launcher entry starts the home screen with a
 * right-to-left Arabic layout and a banner ad, and that each home card sends the intent for its
 * screen.
 */
package com.ixvotor.codedelaroute

import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherShowsHomeWhoseCardsOpenTheirScreens() {
        val home = launch()
        assertTrue(home is MainActivity)
        assertTrue(home.application is MyApp)
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.window.decorView.layoutDirection)
        assertEquals("ar", home.resources.configuration.locale.language)
        assertTrue(home.findViewById<LinearLayout>(R.id.banner_container).getChildAt(0) is AdView)

        // Each entry maps a card to its expected title resource and bundled page name;
        // assertOpensPages checks that the card opens DetailActivity, that both extras match, and
        // that the page's .html asset opens.
        home.assertOpensPages(
            mapOf(
                R.id.firstAidCard to (R.string.home_card_six_title to "firstAid"),
                R.id.trafficViolationCard to (R.string.home_card_five_title to "trafficViolation"),
                R.id.generalCard to (R.string.card_one_title to "general"),
                R.id.dashboardCard to (R.string.home_card_four_title to "dashboard")
            )
        )
        assertEquals(RulesActivity::class.java.name, home.click(R.id.rules).component?.className)
        val signs = home.click(R.id.signsCard)
        assertEquals(RoadSignsCategoriesActivity::class.java.name, signs.component?.className)
        // The signs card sends a bare intent, unlike the page cards, which carry a title and a
        // page name.
        assertTrue(signs.extras == null)
    }
}
