/*
 * Action resolver that wraps every action in a MessageToastCommand, which toasts the form's
 * message and then opens the payment cards screen.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

class MessageActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand {
        return MessageToastCommand(action)
    }
}
