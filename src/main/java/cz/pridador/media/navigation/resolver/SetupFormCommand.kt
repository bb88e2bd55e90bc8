/*
 * Ends a setup form flow by showing the form's message value as a toast when there is one. It then
 * either finishes a PaymentAware activity with a result code or navigates to the home activity
 * through the resolver's GDPR router.
 */
package cz.pridador.media.navigation.resolver

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand

class SetupFormCommand(
    private val action: AppAction,
    private val setupActionResolver: SetupActionResolver
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // Only a TextValue whose name is exactly Message counts; the first match wins, and values
        // of any other type are ignored.
        val changeEmailValue = action.form.values.filter { it.name.contentEquals("Message") }.firstOrNull { it is Value.TextValue } as? Value.TextValue
        val successMessage = changeEmailValue?.value
        successMessage?.let { target.applicationContext.toast(it) }

        if (target is PaymentAware) {
            // The result code depends on whether a message was found.
            target.setResult(if (successMessage == null) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            target.finish()
        } else {
            setupActionResolver.setupNavigationRouter.homeActivity().execute(target)
        }
    }
}
