/*
 * Shows bottom navigation labels only when the activity is not in multi-window mode, acting as a
 * lifecycle delegate of a BottomBarActivity. The same update runs in onStart and on every
 * multi-window change, using a view that is looked up once on first use.
 */
package cz.pridador.base.bottombar.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.utils.ktx.isPreNougat
import res.IdRes

class BottomBarDelegate(
    private val activity: BottomBarActivity
) : ActivityDelegate() {

    /**
     * Lazy so that findViewById runs at the first update, after the activity's layout exists, not
     * when the delegate is constructed.
     */
    private val bottomNavigationLazy = lazy {
        activity.findViewById<BottomNavigationView>(
            IdRes.bottomNavigation
        )
    }

    private val bottomNavigationView: BottomNavigationView
        get() = bottomNavigationLazy.value

    @SuppressLint("WrongConstant")
    private fun updateBottomNavLabelVisibilityMode() {
        // Activity.isInMultiWindowMode needs API 24, so older versions return before reading it
        // and keep the default label mode.
        if (isPreNougat()) {
            return
        }
        bottomNavigationView.labelVisibilityMode = when (activity.isInMultiWindowMode) {
            true -> BottomNavigationView.LABEL_VISIBILITY_UNLABELED
            false -> BottomNavigationView.LABEL_VISIBILITY_LABELED
        }
    }

    override fun onStart() {
        super.onStart()

        updateBottomNavLabelVisibilityMode()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, configuration: Configuration?) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, configuration)

        updateBottomNavLabelVisibilityMode()
    }
}
