package cz.pridador.base.settings.navigation.command.country

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.settings.fragment.country.CountrySettingsFragment

class CountrySettingsCommand : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // This command always opens the route outside the intro (intro set to false).
        fragmentRouter.push(
            activity = target,
            contentFactory = CountrySettingsFragment.CountrySettingsRoute(
                intro = false
            )
        )
    }
}
