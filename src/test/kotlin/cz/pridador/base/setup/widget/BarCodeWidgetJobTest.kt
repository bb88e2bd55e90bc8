package cz.pridador.base.setup.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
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
import start.passFirstRun
import start.runFor
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * Job 43: the home screen's update broadcast gives the barcode widget its views, and a tap on its search field opens
 * the app's search.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarCodeWidgetJobTest {

    @Test
    fun updatedWidgetsSearchFieldOpensTheSearch() {
        val context = RuntimeEnvironment.getApplication()
        val server = StandInServer.start()
        try {
            passFirstRun(ActivityStack(startFromLauncher(server)))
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
