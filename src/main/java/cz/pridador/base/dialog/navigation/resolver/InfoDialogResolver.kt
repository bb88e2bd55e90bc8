/*
 * Turns an AppAction into a dialog command. It fetches dialog content for the action's form from
 * InfoDialogRepository and wraps that content in an InfoWithActionNavCommand.
 */
package cz.pridador.base.dialog.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.dialog.navigation.command.InfoWithActionNavCommand
import cz.pridador.base.dialog.repository.InfoDialogRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

public class InfoDialogResolver(
    private val repository: InfoDialogRepository
) : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand {
        // Destructuring goes by position, so the repository result's first three components must
        // be the title, the message and the action the dialog offers.
        val (title, message, dialogAction) = repository.getInfoDialog(action.form)
        return InfoWithActionNavCommand(
            StringResource.fromString(title),
            StringResource.fromString(message),
            dialogAction
        )
    }

    public companion object

}
