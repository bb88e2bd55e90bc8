/*
 * Navigation command that pushes the about settings destination onto the fragment router, inside
 * the activity the command is executed against.
 */
package cz.pridador.base.settings.navigation.command.about

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.settings.fragment.about.AboutSettingsFragment

class OpenAboutCommand : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(
            activity = target,
            contentFactory = AboutSettingsFragment.AboutSettingsDestination()
        )
    }
}
