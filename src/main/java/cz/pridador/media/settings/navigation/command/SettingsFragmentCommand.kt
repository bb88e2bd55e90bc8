/*
 * Navigation command that, when run against an activity, pushes the main settings screen onto the
 * fragmentRouter reached from that activity, creating a new SettingsFragmentRouter each time.
 */
package cz.pridador.media.settings.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.media.settings.fragment.SettingsFragment

class SettingsFragmentCommand : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        with(target) {
            fragmentRouter.push(
                this,
                SettingsFragment.SettingsFragmentRouter()
            )
        }
    }
}
