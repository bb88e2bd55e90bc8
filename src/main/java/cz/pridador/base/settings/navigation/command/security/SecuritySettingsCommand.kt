/*
 * Navigation command that pushes the security settings fragment's router destination onto the
 * fragment router of the activity it runs against.
 */
package cz.pridador.base.settings.navigation.command.security

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.settings.fragment.security.SecuritySettingsFragment

class SecuritySettingsCommand : FragmentRouterCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(
            activity = target,
            contentFactory = SecuritySettingsFragment.Router()
        )
    }
}
