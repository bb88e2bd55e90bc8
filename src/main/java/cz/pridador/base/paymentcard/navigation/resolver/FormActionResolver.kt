/*
 * Resolves an action into a command that opens the new payment card screen for the action's form.
 * The command chooses its path by the host activity. An activity that implements FragmentReplacer
 * swaps the screen in place. Any other activity starts NewPaymentCardActivity for a result and
 * passes it the screen wrapped in a slide dialog open action.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.navigation.router.FragmentReplacer
import cz.pridador.base.paymentcard.activity.NewPaymentCardActivity
import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

class FormActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand {
        return FormCommand(action.form)
    }

    class FormCommand(val form: Form) : NavCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            if (target is FragmentReplacer) {
                target.replaceFragment(NewPaymentCardFragment.NewPaymentCardScreen(form).createNewInstance(), true)
            } else {
                // The outcome comes back to the starting activity's onActivityResult under
                // START_NEW_PAYMENT_REQUEST_CODE, so that activity has to match this code to react
                // to it.
                target.startActivityForResult(
                    Intent(
                        target,
                        NewPaymentCardActivity::class.java
                    ).putExtra(
                        "SlideDialogAction",
                        SlideDialogAction.Open(NewPaymentCardFragment.NewPaymentCardScreen(form)),
                    ),
                    START_NEW_PAYMENT_REQUEST_CODE
                )
            }
        }
    }

    companion object {
        /**
         * Internal, so other code in the same module can compare incoming request codes against
         * it.
         */
        internal const val START_NEW_PAYMENT_REQUEST_CODE = 1875
    }
}
