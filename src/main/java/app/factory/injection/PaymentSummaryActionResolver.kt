package app.factory.injection

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.payment.navigation.command.RecurringPaymentCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Every action resolves to a RecurringPaymentCommand; nothing but the action's form is read.
 */
class PaymentSummaryActionResolver : ActionResolver2 {

    companion object {}

    /**
     * @return An instance of {@link RecurringPaymentCommand} built from the action's form
     */
    override suspend fun resolveAction(action: AppAction): NavCommand =
        RecurringPaymentCommand(action.form)
}
