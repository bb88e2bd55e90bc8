/*
 * Checks how a DelegateActivity, hosted as a fragment, hands lifecycle and menu calls to its
 * delegates. Each Recording delegate writes "name.event" into the shared calls list. startScreen
 * adds a Screen to a resumed FragmentActivity, and the tests then compare the recorded order.
 * Delegates registered by inject come before those returned by prepareDelegates. A delegate that
 * returns true for a menu item ends the dispatch.
 */
package cz.pridador.base.delegate.fragment

import android.app.Application
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import app.di.FragmentDelegateProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelegateFragmentBaseTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with an empty
     * log.
     */
    private val calls = mutableListOf<String>()

    /**
     * handlesMenu is the value onOptionsItemSelected returns, and so it decides whether the
     * dispatch goes on to the next delegate.
     */
    class Recording(private val calls: MutableList<String>, private val name: String, private val handlesMenu: Boolean = false) : FragmentDelegate() {
        override fun onCreate(savedInstanceState: Bundle?) { calls += "$name.onCreate" }
        override fun onResume() { calls += "$name.onResume" }
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            calls += "$name.menu"
            return handlesMenu
        }
    }

    class Screen(private val calls: MutableList<String>) : DelegateActivity() {
        override fun inject() {
            // The provider receives the screen itself and gives it one delegate that reports menu
            // items as handled.
            FragmentDelegateInjector.injectHelper(this, object : FragmentDelegateProvider {
                override fun provideFragmentDelegates(fragment: DelegateActivity) =
                    listOf<FragmentDelegate>(Recording(calls, "injected", handlesMenu = true))
            })
        }

        /**
         * The prepared delegate keeps handlesMenu false, so it never stops a menu dispatch.
         */
        override fun prepareDelegates(savedInstanceState: Bundle?) = listOf<FragmentDelegate>(Recording(calls, "prepared"))
    }

    private fun startScreen(): Screen {
        // setup() brings the host activity to resumed, so commitNow takes the fragment through
        // onCreate and onResume before it returns.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Screen(calls)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    @Test
    fun injectedDelegatesRunBeforePreparedOnes() {
        startScreen()

        // Both onCreate calls come before either onResume, and the injected delegate comes first
        // at each step.
        assertEquals(
            listOf("injected.onCreate", "prepared.onCreate", "injected.onResume", "prepared.onResume"),
            calls
        )
    }

    @Test
    fun firstDelegateHandlingAMenuItemStopsTheDispatch() {
        val screen = startScreen()
        // Clearing the log drops the lifecycle calls, so only the menu dispatch is left in it.
        calls.clear()

        assertTrue(screen.onOptionsItemSelected(RoboMenuItem()))
        // The prepared delegate was never asked, because the injected one returned true first.
        assertEquals(listOf("injected.menu"), calls)
    }
}
