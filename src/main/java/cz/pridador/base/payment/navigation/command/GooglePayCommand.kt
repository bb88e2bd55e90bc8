/*
 * Starts the Google Pay proxy activity with the payment form and the shared payment-flow request
 * code, so its result reaches the caller under that code.
 */
package cz.pridador.base.payment.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.payment.activity.GooglePayProxyActivity
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

internal class GooglePayCommand(
    private val form: Form,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // request code of the payment flow
        GooglePayProxyActivity.startActivityForResult(target, form, 1875)
    }
}
