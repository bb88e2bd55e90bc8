/*
 * Passes the payment form to the activity that asks the user to add the card security code,
 * without waiting for a result.
 */
package cz.pridador.base.payment.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.payment.activity.securitycode.SecurityCodeComplementActivity
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

internal class SecurityCodeCommand(
    private val form: Form,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        SecurityCodeComplementActivity.startActivity(target, form)
    }
}
