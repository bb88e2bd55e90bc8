/*
 * Reports a screen view each time a fragment starts, using the screen name of fragments that
 * implement ScreenNamed.
 */
package analytics

import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.fragment.FragmentDelegate
import javax.inject.Provider
import screen.name.ScreenNamed

internal class FragmentAnalyticsDelegate(
    val fragment: Fragment,
    private val analyticsHelper: Provider<AnalyticsTracker>,
) : FragmentDelegate() {

    override fun onStart() {
        super.onStart()
        // Fetched from the Provider on every start, before the ScreenNamed check, even when the
        // method then returns early.
        val analyticsTracker = analyticsHelper.get()
        val screenName = (fragment as? ScreenNamed)?.screenName ?: return
        analyticsTracker.sendScreen(screenName)
    }
}
