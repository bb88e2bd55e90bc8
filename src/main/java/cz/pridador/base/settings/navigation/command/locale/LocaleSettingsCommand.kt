/*
 * Opens locale settings in one of two ways fixed at construction: as a separate intro activity
 * started on its own, or as a route pushed onto the fragment router inside the current activity.
 */
package cz.pridador.base.settings.navigation.command.locale

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.settings.activity.IntroLocaleSettingsActivity
import cz.pridador.base.settings.fragment.locale.LocaleSettingsFragment

class LocaleSettingsCommand(
    private val isIntro: Boolean = false
) : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // isIntro defaults to false, so a plain LocaleSettingsCommand() takes the fragment route.
        if (isIntro) {
            target.startActivity(
                IntroLocaleSettingsActivity.getActivityIntent(target)
            )
        } else {
            fragmentRouter.push(
                activity = target,
                contentFactory = LocaleSettingsFragment.LocaleSettingsRoute()
            )
        }
    }
}
