/*
 * Action resolver that never returns a command: every action it resolves throws an
 * AlzaApiException carrying the generic error message string resource, so callers of resolveAction
 * must handle that exception.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import theme.ErrorIds
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource

class ErrorActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand {
        throw AlzaApiException(AndroidStringResource.fromInt(ErrorIds.errorMessage))
    }
}
