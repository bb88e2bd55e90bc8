/*
 * Navigation command that shows the rename dialog for the payment card given at construction, in
 * the target activity's support fragment manager.
 */
package cz.pridador.base.paymentcard.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.fragment.RenamePaymentCardDialogFragment
import cz.pridador.base.utils.navigation.command.NavCommand

class RenamePaymentCardCommand(private val card: PaymentCard) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // show is called with a fixed tag, so each execution adds another dialog instance.
        RenamePaymentCardDialogFragment.newInstance(card).show(
            target.supportFragmentManager,
            "RenamePaymentCardDialogFragment"
        )
    }
}
