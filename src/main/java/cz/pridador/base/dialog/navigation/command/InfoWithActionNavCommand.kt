/*
 * Shows a dialog fragment with a title, a message and an optional action. The three values are
 * packed into InfoWithActionDialogParams, and the new fragment is attached to the activity's
 * support fragment manager.
 */
package cz.pridador.base.dialog.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.dialog.fragment.InfoWithActionDialogFragment
import cz.pridador.base.dialog.model.data.InfoWithActionDialogParams
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

public class InfoWithActionNavCommand(
    private val title: StringResource,
    private val message: StringResource,
    private val action: AppAction?
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val fragment =
            InfoWithActionDialogFragment.newInstance(InfoWithActionDialogParams(title, message, action))
        // The fixed tag lets the fragment manager look up this dialog by name later, for example
        // through findFragmentByTag.
        fragment.show(target.supportFragmentManager, "InfoWithActionDialogFragment")
    }
}
