/*
 * Navigation command that shows an options dialog for one payment card over the target activity,
 * building the dialog fragment from the card captured at construction.
 */
package cz.pridador.base.paymentcard.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.fragment.PaymentCardOptionDialogFragment
import cz.pridador.base.utils.ktx.showSafely
import cz.pridador.base.utils.navigation.command.NavCommand

class PaymentCardOptionCommand(val card: PaymentCard) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The dialog is shown under a fixed tag in the activity's support fragment manager,
        // through the showSafely helper rather than a plain show.
        PaymentCardOptionDialogFragment
            .newInstance(card)
            .showSafely(target.supportFragmentManager, "PaymentCardOptionDialogFragment")
    }
}
