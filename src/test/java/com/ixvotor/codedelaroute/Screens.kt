package com.ixvotor.codedelaroute

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the activity that the intent names, through its whole start-up, as the system would. */
fun start(intent: Intent): Activity {
    // The class comes from the intent's component, so the intent must name an explicit activity.
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() drives create, start, resume and visible, so views and posted work are ready
    // afterwards.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The app from its start: the launcher activity that the manifest declares. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // The !! fails if the manifest declares no launcher activity.
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Clicks the view and returns the intent that the click started. */
fun Activity.click(id: Int): Intent {
    findViewById<View>(id).performClick()
    // This also removes the intent from the started queue, so each click is checked on its own.
    return shadowOf(this).nextStartedActivity
}

/** Clicks the up button of the toolbar. */
fun Activity.clickUp(toolbar: Int) {
    val bar = findViewById<Toolbar>(toolbar)
    (0 until bar.childCount).map(bar::getChildAt).first { it is ImageButton }.performClick()
}

/** Clicks each card and checks that it opens DetailActivity with its title and a bundled page. */
fun Activity.assertOpensPages(pages: Map<Int, Pair<Int, String>>) {
    for ((card, titleAndPage) in pages) {
        val sent = click(card)
        assertEquals(DetailActivity::class.java.name, sent.component?.className)
        assertEquals(getString(titleAndPage.first), sent.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(titleAndPage.second, sent.getStringExtra(PAGE_NAME))
        // Opening the asset throws if no page with that name is bundled.
        assets.open("${titleAndPage.second}.html").close()
    }
}
