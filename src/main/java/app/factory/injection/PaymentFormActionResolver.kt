package app.factory.injection

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.payment.navigation.command.GooglePayCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Every action resolves to a GooglePayCommand; nothing but the action's form is read.
 */
class PaymentFormActionResolver : ActionResolver2 {

    companion object {}

    /**
     * @return An instance of {@link GooglePayCommand} built from the action's form
     */
    override suspend fun resolveAction(action: AppAction): NavCommand =
        GooglePayCommand(action.form)
}
