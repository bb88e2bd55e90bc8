package cz.pridador.base.setup

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.catalog.detail.waitForComposeIdle
import cz.pridador.catalog.product.list.fragment.ProductListFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 36, age verification: a category for adults opens the age check (the stand-in's category names it) over its
 * product list. Refused, the list goes back to the categories; confirmed, the list shows the category's products.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgeVerificationJobTest {

    @Test
    fun aCategoryForAdultsShowsItsProductsOnlyToAVisitorWhoConfirmsTheirAge() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as FragmentActivity
            waitFor { "All categories" in screenTexts(tabs) }
            clickText(tabs, "All categories")
            waitFor { screenTexts(tabs).containsAll(listOf("Audiobooks", "Magazines")) }
            clickText(tabs, "E-books")
            waitFor { "Adult fiction" in screenTexts(tabs) }

            val refused = openAgeCheck(app, tabs)
            waitFor { "Confirm that you are 18 or older." in screenTexts(refused) }
            refused.findViewById<View>(resources.R.id.cancel_btn).performClick()
            closeAgeCheck(app, tabs, refused)
            waitFor { productLists(tabs).isEmpty() && "Adult fiction" in screenTexts(tabs) }

            val confirmed = openAgeCheck(app, tabs)
            waitFor { screenTexts(confirmed).containsAll(listOf("Adults only", "I am 18 or older")) }
            clickText(confirmed, "I am 18 or older")
            closeAgeCheck(app, tabs, confirmed)
            waitFor { "Night Letters" in screenTexts(tabs) && productLists(tabs).isNotEmpty() }

            // The visitor is now of age: the category opens without the check.
            tabs.onBackPressed()
            waitFor { productLists(tabs).isEmpty() && "Adult fiction" in screenTexts(tabs) }
            clickText(tabs, "Adult fiction")
            waitFor { "Night Letters" in screenTexts(tabs) }
            runFor(20)
            assertNull(shadowOf(tabs).peekNextStartedActivity())
            waitForComposeIdle()
        } finally {
            server.stop()
        }
    }

    private fun productLists(tabs: FragmentActivity): List<Fragment> {
        return allFragments(tabs).filterIsInstance<ProductListFragment>()
    }

    /**
     * Taps the adult category; its list starts the age check with a scene transition, whose exit holds the tabs' layout
     * until the check's enter transition ends it or the tabs stop. Robolectric does neither; Android stops the tabs
     * the (opaque) check covers.
     */
    private fun openAgeCheck(app: ActivityStack, tabs: Activity): Activity {
        clickText(tabs, "Adult fiction", steps = 0)
        waitFor { shadowOf(tabs).peekNextStartedActivity() != null }
        controller(tabs).pause().stop()
        return app.follow()
    }

    /** When the check finishes, Android starts the tabs again, hands them its result and resumes them. */
    private fun closeAgeCheck(app: ActivityStack, tabs: Activity, check: Activity) {
        waitFor(30) { check.isFinishing }
        controller(tabs).restart()
        assertSame(tabs, app.follow())
        controller(tabs).resume()
    }

    private fun controller(activity: Activity) = ShadowActivity::class.java.getDeclaredField("controller")
        .apply { isAccessible = true }.get(shadowOf(activity)) as ActivityController<*>
}
