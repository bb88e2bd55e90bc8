/*
 * Navigation command that pushes the payment cards screen through the fragment router inherited
 * from FragmentRouterCommand, creating a new router object on each execution.
 */
package cz.pridador.base.paymentcard.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.paymentcard.fragment.PaymentCardsFragment

class PaymentCardsCommand : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, PaymentCardsFragment.PaymentCardsRouter())
    }

}
