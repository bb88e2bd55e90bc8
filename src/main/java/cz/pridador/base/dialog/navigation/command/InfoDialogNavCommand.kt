/*
 * Starts InfoDialogActivity from the given activity with an intent built from params.
 */
package cz.pridador.base.dialog.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.dialog.activity.InfoDialogActivity
import cz.pridador.base.utils.navigation.command.NavCommand

public class InfoDialogNavCommand(private val params: InfoDialogParams) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // startActivityForResult returns Unit, which is non-null, so the run branch below is
        // reached only when requestCode is null.
        params.requestCode?.let {
            target.startActivityForResult(InfoDialogActivity.getStartActivityIntent(target, params), it)
        } ?: run {
            target.startActivity(InfoDialogActivity.getStartActivityIntent(target, params))
        }
    }
}
