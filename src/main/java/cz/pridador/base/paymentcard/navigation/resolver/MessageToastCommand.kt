/*
 * Command that shows a toast with the action form's message text and then navigates to the payment
 * cards screen.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.paymentcard.navigation.command.PaymentCardsCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand

class MessageToastCommand(private val action: AppAction) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // Takes the first text value named Message. If there is none, or its value is null, no
        // toast is shown.
        action.form.values
            .filter {
                it.name.contentEquals(MESSAGE)
            }.filterIsInstance<Value.TextValue>()
            .firstOrNull()?.value?.let {
                target.toast(it)
            }

        // Runs whether or not a toast appeared, executing the nested command directly on the same
        // activity.
        PaymentCardsCommand().execute(target)
    }

    companion object {
        private const val MESSAGE = "Message"
    }
}
