package cz.pridador.base.delegate.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.ktx.overridePendingTransitionExceptMultiWindowMode
import app.navigation2.AppNavigation
import app.resource.attrs.AttrIds

class HomeBackDelegate(
    private val activity: FragmentActivity,
    private val setupApiProvider: AppNavigation
) : ActivityDelegate() {

    override fun onBackPressed(): Boolean {

        // A nonzero backStackEntryCount leaves the press to default handling, since true means not handled.
        if (activity.supportFragmentManager.backStackEntryCount != 0) return true

        // A task root that isn't the home activity, with hasEnabledCallbacks() false, is replaced by a fresh home
        // activity instead of closing the app.
        return if (
            activity.isTaskRoot &&
            activity::class.java != setupApiProvider.homeActivityClass &&
            !activity.onBackPressedDispatcher.hasEnabledCallbacks()
        ) {
            activity.finish()
            activity.startActivity(Intent(activity, setupApiProvider.homeActivityClass))
            activity.overridePendingTransitionExceptMultiWindowMode(AttrIds.attrPadding, AttrIds.attrIcon)
            // False marks the back press as handled here.
            false
        } else {
            super.onBackPressed()
        }

    }
}
