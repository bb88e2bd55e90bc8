/*
 * Shows the locale settings fragment inside the intro layout's container and sets the screen
 * title. The fragment receives a LocaleParams(true) under the INIT_DATA key. Back only shows a
 * hint toast, no options menu is created, and no activity delegates are registered.
 */
package cz.pridador.base.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.core.os.bundleOf
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.settings.fragment.locale.LocaleSettingsFragment
import cz.pridador.base.settings.model.data.locale.LocaleParams
import cz.pridador.base.utils.ktx.toast
import ui.ids2.AuthResources
import ui.ids2.LayoutIds
import ui.ids2.ViewIds

class IntroLocaleSettingsActivity : DelegateActivity() {

    companion object {

        fun getActivityIntent(context: Context): Intent = Intent(context, IntroLocaleSettingsActivity::class.java)
    }

    override fun onBackPressed() {
        toast(AuthResources.localeSettingsHint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.introActivity)

        // The title is set before the fragment is added, and it is set again on every recreation
        // because it is outside the empty-container check.
        title = getString(AuthResources.title)

        supportFragmentManager.apply {
            // The fragment is created only when the container is empty, so a restored fragment
            // keeps its state after recreation.
            if (findFragmentById(ViewIds.containerId) == null) {
                beginTransaction().add(ViewIds.containerId, LocaleSettingsFragment().apply {
                    // The fragment reads its start data from this argument key, so the key string
                    // must match what the fragment looks up.
                    arguments = bundleOf("INIT_DATA" to LocaleParams(true))
                }).commit()
            }
        }
    }

    /**
     * Returns an empty list, so this screen gets no toolbar delegate.
     */
    override fun prepareDelegates(): ArrayList<ActivityDelegate> = arrayListOf()

    override fun onCreateOptionsMenu(menu: Menu): Boolean = false
}
