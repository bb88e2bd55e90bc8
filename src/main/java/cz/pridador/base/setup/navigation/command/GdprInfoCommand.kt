/*
 * Launches the GDPR info activity for a result. The request code comes from
 * SetupNavigator.gdprInfo, so the caller can match the reply in onActivityResult.
 */
package cz.pridador.base.setup.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.setup.activity.GdprInfoActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class GdprInfoCommand(private val requestCode: Int) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        target.startActivityForResult(
            GdprInfoActivity.getStartActivityIntent(target),
            requestCode
        )
    }
}
