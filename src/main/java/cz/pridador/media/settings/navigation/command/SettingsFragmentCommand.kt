package cz.pridador.media.settings.navigation.command

import androidx.fragment.app.h_2
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.media.settings.fragment.SettingsFragment

class SettingsFragmentCommand : FragmentRouterCommand() {

    override fun consumeExecute(target: h_2) {
        with(target) {
            // Target supplies both the router and the host passed to push.
            fragmentRouter.push(
                this,
                SettingsFragment.SettingsFragmentRouter()
            )
        }
    }
}
