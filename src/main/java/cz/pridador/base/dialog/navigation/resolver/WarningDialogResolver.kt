/*
 * Builds the same kind of command as InfoDialogResolver. The action's form goes to getInfoDialog,
 * and the returned title and message, converted with StringResource.fromString, plus the returned
 * action feed an InfoWithActionNavCommand.
 */
package cz.pridador.base.dialog.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.dialog.navigation.command.InfoWithActionNavCommand
import cz.pridador.base.dialog.repository.InfoDialogRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

public class WarningDialogResolver(
    private val repository: InfoDialogRepository
) : ActionResolver2 {

    /**
     * Suspends for the repository lookup, so it must be called from a coroutine.
     */
    override suspend fun resolveAction(action: AppAction): NavCommand {
        val (title, message, dialogAction) = repository.getInfoDialog(action.form)
        return InfoWithActionNavCommand(
            StringResource.fromString(title),
            StringResource.fromString(message),
            dialogAction
        )
    }

    public companion object

}
