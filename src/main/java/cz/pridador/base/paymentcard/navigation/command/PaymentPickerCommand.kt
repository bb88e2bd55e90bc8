/*
 * Navigation command that opens the payment card picker as a dialog fragment, passing an optional
 * cost estimation reason and a payment id.
 */
package cz.pridador.base.paymentcard.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.fragment.PaymentCardPickerFragment
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * reason defaults to null and comes before paymentId, so a caller that omits reason must pass
 * paymentId by name.
 */
class PaymentPickerCommand(
    private val reason: CostEstimationReason? = null,
    val paymentId: Int,
): NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        PaymentCardPickerFragment.newInstance(reason, paymentId).show(
            target.supportFragmentManager,
            "PaymentCardPickerFragment"
        )
    }
}
