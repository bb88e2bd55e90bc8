/*
 * Hands the payment form to the recurring-payment proxy activity. Unlike the Google Pay command,
 * it starts the activity without a request code.
 */
package cz.pridador.base.payment.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.payment.activity.paymentcard.RecurringPaymentProxyActivity
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

class RecurringPaymentCommand(
    private val form: Form
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        RecurringPaymentProxyActivity.startActivity(target, form)
    }
}
