/*
 * Opens the app update activity with the given params, as a plain launch or, when a request code
 * is supplied, for a result.
 */
package cz.pridador.base.setup.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.setup.activity.AppUpdateActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class AppUpdateCommand(
    private val params: AppUpdateParams,
    private val requestCode: Int? = null,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val intent = AppUpdateActivity.getStartActivityIntent(target, params)
        // requestCode defaults to null, and SetupNavigator.appUpdate passes none, so that route
        // always takes the plain startActivity branch.
        if (requestCode == null) {
            target.startActivity(intent)
        } else {
            target.startActivityForResult(intent, requestCode)
        }
    }
}
