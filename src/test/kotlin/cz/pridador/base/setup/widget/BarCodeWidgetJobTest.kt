package cz.pridador.base.setup.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.catalog.detail.layOut
import cz.pridador.catalog.detail.reveal
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.allViews
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 4: the home tab's search bar opens the search; a term finds the e-content, grouped by type, a type's row shows that
 * type alone, and a found product opens its detail. Job 43: the widget's configure activity confirms it where there is a camera; the home screen's
 * update broadcast gives the barcode widget its views, and a tap on its search field opens the app's search.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarCodeWidgetJobTest {

    @Test
    fun updatedWidgetsSearchFieldOpensTheSearch() {
        val context = RuntimeEnvironment.getApplication()
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            waitFor { tabs.findViewById<View>(cz.pridador.catalog.homepage.R.id.search_bar) != null }
            tabs.findViewById<View>(cz.pridador.catalog.homepage.R.id.search_bar).performClick()
            waitFor { allFragments(tabs).any { it is SearchFragment && it.view != null } }
            val results = allFragments(tabs).filterIsInstance<SearchFragment>().single().requireView()
            results.findViewById<EditText>(cz.pridador.media.searchelectroniccontent.R.id.search_et).setText("orbit")
            val found = listOf("Facet 4", "The Quiet Orbit", "Facet 7", "The Quiet Orbit (audio)")
            // Each type's title, then its products: the list is read as it scrolls on.
            val seen = linkedSetOf<String>()
            val texts = { allViews(results).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
            waitFor(state = { seen }) { reveal(tabs) { seen += texts().filter { it in found }; seen.size == found.size } }
            assertEquals(found, seen.toList())
            // The row under the e-books opens all of that type's results: no other type, no such row.
            results.findViewById<RecyclerView>(cz.pridador.media.searchelectroniccontent.R.id.recyclerView).scrollToPosition(0)
            layOut(tabs)
            allViews(results).first { it is TextView && it.isShown && it.text.toString() == "Show all results" }.performClick()
            val one = listOf("Facet 4", "The Quiet Orbit")
            waitFor(state = { texts() }) { layOut(tabs); texts().filter { it in found || it == "Show all results" } == one }
            val product = allViews(results).first { it is TextView && it.isShown && it.text.toString() == "The Quiet Orbit" }
            generateSequence(product) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            waitFor(state = { screenTexts(tabs) }) { reveal(tabs) { "A short novel about a station far from home." in screenTexts(tabs) } }

            // The home screen adds the widget through the activity that takes the configure action; with a camera its
            // button confirms the widget's id.
            shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(context.packageName)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
            val configurer = context.packageManager.resolveActivity(configure, 0)!!.activityInfo.name
            val configuring = Robolectric.buildActivity(Class.forName(configurer).asSubclass(Activity::class.java), configure).setup().get()
            clickText(configuring, "Scan button", steps = 1)
            assertEquals(Activity.RESULT_OK, shadowOf(configuring).resultCode)
            assertEquals(7, shadowOf(configuring).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
            val widgets = shadowOf(AppWidgetManager.getInstance(context))
            val provider = ComponentName(context, BarCodeAppWidgetProvider::class.java)
            widgets.bindAppWidgetId(7, provider)
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
            runFor(5)

            widgets.getViewFor(7).findViewById<View>(cz.pridador.media.R.id.search_text).performClick()
            val search = shadowOf(context).nextStartedActivity
            val opened = ActivityStack(Robolectric.buildActivity(Class.forName(search.component!!.className).asSubclass(Activity::class.java), search).setup().get()).follow()
            runFor()
            val shown = allFragments(opened)
            assertEquals("${opened.javaClass.name} $shown", 1, shown.filterIsInstance<SearchFragment>().size)
        } finally {
            server.stop()
        }
    }
}
