/*
 * Lists road-sign categories as cards and opens the matching screen for each. Eight cards start
 * SignsActivity with a content path and a screen title, while two start DetailActivity with the
 * same PAGE_NAME and title extras that MainActivity uses. Both target intents are built once in
 * onCreate and reused by every click, with each click overwriting its extras before starting the
 * activity.
 */
package com.ixvotor.codedelaroute

import android.content.Intent
import android.os.Bundle
import android.util.LayoutDirection
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Keys under which this screen passes a content path, such as "danger/content", and a title string
 * to SignsActivity.
 */
const val EXTRA_FILE_NAME = "file_name"
const val EXTRA_SCREEN_TITLE = "screen_name"

class RoadSignsCategoriesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_road_signs)

        // Sets the collapsing layout's title from the activity title; the later
        // setSupportActionBar call then makes roadSignToolbar the action bar in place of this
        // toolbar.
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).title =
            title

        setSupportActionBar(findViewById<Toolbar>(R.id.roadSignToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Forces right-to-left layout on this screen regardless of the current locale.
        window.decorView.layoutDirection = LayoutDirection.RTL

        // The navigation icon goes through onBackPressed, so it returns to the previous screen
        // just like the system back button.
        findViewById<Toolbar>(R.id.roadSignToolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Each Intent is created once and shared by the listeners below; because putExtra
        // overwrites existing keys, every click sets both extras anew and the started activity
        // sees only that card's values.
        val detailActivityIntent = Intent(this, DetailActivity::class.java)
        val signsActivityIntent = Intent(this, SignsActivity::class.java)

        findViewById<CardView>(R.id.prohibitoryCard).apply {
            setOnClickListener {
                // putExtra returns the same Intent, so targetIntent is signsActivityIntent itself
                // with both extras just replaced.
                val targetIntent = signsActivityIntent.putExtra(EXTRA_FILE_NAME, "prohibitory/content")
                    .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.prohibitory_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.endProhibitoryCard).apply {
            setOnClickListener {
                val targetIntent = signsActivityIntent.putExtra(EXTRA_FILE_NAME, "endprohibitory/content")
                    .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.end_prohibitory_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.dangerCard).apply {
            setOnClickListener {
                val targetIntent = signsActivityIntent.putExtra(EXTRA_FILE_NAME, "danger/content")
                    .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.danger_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.tempDangerCard).apply {
            setOnClickListener {
                // Paths are written out per card and do not follow the view ids: this card's id is
                // tempDanger, but its path begins with "tmpdanger".
                val targetIntent = signsActivityIntent.putExtra(EXTRA_FILE_NAME, "tmpdanger/content")
                    .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.temp_danger_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.infoCard).apply {
            setOnClickListener {
                val targetIntent = signsActivityIntent.putExtra(EXTRA_FILE_NAME, "info/content")
                    .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.info_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.priorityCard).apply {
            setOnClickListener {
                val targetIntent = signsActivityIntent.putExtra(EXTRA_FILE_NAME, "priority/content")
                    .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.priorities_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.obligationCard).apply {
            setOnClickListener {
                val targetIntent = signsActivityIntent.putExtra(EXTRA_FILE_NAME, "obligation/content")
                    .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.obligation_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.endObligationCard).apply {
            setOnClickListener {
                val targetIntent =
                    signsActivityIntent.putExtra(EXTRA_FILE_NAME, "endobligation/content")
                        .putExtra(EXTRA_SCREEN_TITLE, getString(R.string.end_obligation_text))
                startActivity(targetIntent)
            }
        }
        findViewById<CardView>(R.id.roadSigns).apply {
            setOnClickListener {
                detailActivityIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.road_signs))
                detailActivityIntent.putExtra(PAGE_NAME, "roadsigns")
                startActivity(detailActivityIntent)
            }
        }
        findViewById<CardView>(R.id.lightSigns).apply {
            setOnClickListener {
                detailActivityIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.road_lights))
                detailActivityIntent.putExtra(PAGE_NAME, "roadLights")
                startActivity(detailActivityIntent)
            }
        }
    }
}
