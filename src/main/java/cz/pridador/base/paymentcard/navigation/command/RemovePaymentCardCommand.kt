/*
 * Navigation command that shows the remove-card dialog for the payment card given at construction,
 * in the target activity's support fragment manager.
 */
package cz.pridador.base.paymentcard.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.fragment.RemovePaymentCardDialogFragment
import cz.pridador.base.utils.navigation.command.NavCommand

class RemovePaymentCardCommand(private val card: PaymentCard) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // show is called with a fixed tag, so each execution adds another dialog instance.
        RemovePaymentCardDialogFragment.newInstance(card).show(
            target.supportFragmentManager,
            "RemovePaymentCardDialogFragment"
        )
    }
}
