/*
 * Builds the rules menu screen. It titles a collapsing toolbar, then makes a second toolbar the
 * action bar with an up arrow, and mirrors the window to right-to-left. It then wires each topic
 * card to launch DetailActivity. Everything is set up once in onCreate; afterwards only the card
 * listeners run, and each one writes into the same Intent before starting it.
 */
package com.ixvotor.codedelaroute

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Menu of rule topics. Each card opens DetailActivity with a title and a PAGE_NAME key.
 */
class RulesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rules)

        setSupportActionBar(findViewById(R.id.toolbar))
        val toolbarLayout: CollapsingToolbarLayout = findViewById(R.id.toolbar_layout)
        // title is the activity's own title, so the collapsing header shows the screen name rather
        // than any topic.
        toolbarLayout.title = title

        // This replaces the action bar set from R.id.toolbar just above, so the up-button settings
        // below apply to rulesToolbar only.
        setSupportActionBar(findViewById(R.id.rulesToolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        val decorView: View = window.decorView
        // Forces right-to-left layout for every view in the window whatever the device locale, so
        // rows and toolbars mirror.
        decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // The navigation icon acts as a plain back press, returning to whichever screen started
        // this one.
        findViewById<Toolbar>(R.id.rulesToolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // One Intent is shared by every card. Each listener overwrites both EXTRA_TITLE and
        // PAGE_NAME, so nothing from an earlier click carries into the next. A new card must set
        // both keys.
        val intent = Intent(this, DetailActivity::class.java)
        findViewById<CardView>(R.id.overtakingCard).setOnClickListener {
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.overtaking_text))
            // The page key is a fixed literal per card, while the title comes from a string
            // resource, so translating titles never changes the key.
            intent.putExtra(PAGE_NAME, "overtaking")
            startActivity(intent)
        }
        findViewById<CardView>(R.id.crossRoadCard).setOnClickListener {
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.crossroad_text))
            intent.putExtra(PAGE_NAME, "crossroad")
            startActivity(intent)
        }
        findViewById<CardView>(R.id.speedCard).setOnClickListener {
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.speed_text))
            intent.putExtra(PAGE_NAME, "speed")
            startActivity(intent)
        }
        findViewById<CardView>(R.id.autorouteCard).setOnClickListener {
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.autoroute_text))
            intent.putExtra(PAGE_NAME, "autoroute")
            startActivity(intent)
        }
        findViewById<CardView>(R.id.stoppingCard).setOnClickListener {
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.stopping_text))
            intent.putExtra(PAGE_NAME, "stopping")
            startActivity(intent)
        }
        findViewById<CardView>(R.id.priorityCard).setOnClickListener {
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.priority_text))
            intent.putExtra(PAGE_NAME, "priority")
            startActivity(intent)
        }
        findViewById<CardView>(R.id.lightsCard).setOnClickListener {
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.lights_text))
            intent.putExtra(PAGE_NAME, "lights")
            startActivity(intent)
        }
    }
}
