/*
 * A dialog router command that, when executed against an activity, opens the age verification
 * route built from the given action and asks for a result tagged with the supplied request code.
 */
package cz.pridador.base.setup.web.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.setup.web.fragment.AgeVerificationFragment
import cz.pridador.base.utils.action.model.data.AppAction

class OpenForResultCommand(
    private val appAction: AppAction,
    private val requestCode: Int
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.openForResult(target, AgeVerificationFragment.AgeVerificationRoute(appAction), requestCode)
    }
}
