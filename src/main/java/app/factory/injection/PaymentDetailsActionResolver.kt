package app.factory.injection

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.payment.navigation.command.SecurityCodeCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Every action resolves to a SecurityCodeCommand; nothing but the action's form is read.
 */
class PaymentDetailsActionResolver(
) : ActionResolver2 {

    companion object {}

    /**
     * @return An instance of {@link SecurityCodeCommand} built from the action's form
     */
    override suspend fun resolveAction(action: AppAction): NavCommand =
        SecurityCodeCommand(action.form)
}
