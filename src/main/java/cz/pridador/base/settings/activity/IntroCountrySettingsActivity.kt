/*
 * Shows the country settings fragment, built from CountrySettingsRoute(true), inside the intro
 * layout's container. It keeps the user on that screen: back shows a hint toast instead of
 * leaving, and no options menu is created. Its only delegate is a toolbar delegate.
 */
package cz.pridador.base.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.ToolbarDelegate
import cz.pridador.base.settings.fragment.country.CountrySettingsFragment.CountrySettingsRoute
import cz.pridador.base.utils.ktx.toast
import ui.ids2.AuthResources
import ui.ids2.LayoutIds
import ui.ids2.ViewIds

class IntroCountrySettingsActivity : DelegateActivity() {

    companion object {

        fun getActivityIntent(context: Context): Intent = Intent(context, IntroCountrySettingsActivity::class.java)
    }

    /**
     * Super is not called, so the default back handling never finishes the activity; the user only
     * sees the hint.
     */
    override fun onBackPressed() {
        toast(AuthResources.countrySettingsHint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.introActivity)
        supportFragmentManager.apply {
            // Adds the fragment only when the container is empty. After recreation the fragment
            // manager restores the earlier fragment, and adding again would stack a second copy.
            if (findFragmentById(ViewIds.containerId) == null) {
                beginTransaction()
                    .add(ViewIds.containerId, CountrySettingsRoute(true).createNewInstance())
                    .commit()
            }
        }
    }

    override fun prepareDelegates(): List<ActivityDelegate> = listOf(ToolbarDelegate(this, false))

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = false
}
