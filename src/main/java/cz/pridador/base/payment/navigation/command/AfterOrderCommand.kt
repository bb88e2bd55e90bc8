/*
 * Opens the after-order payment screen as a slide dialog inside `PaymentActivity`. The route in
 * the intent carries the order and invoice ids and the optional result texts, which default to
 * null. The result comes back to the caller under the given request code.
 */
package cz.pridador.base.payment.navigation.command

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.payment.api.isPaymentFlow
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.payment.activity.PaymentActivity
import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragment
import cz.pridador.base.utils.navigation.command.NavCommand

class AfterOrderCommand(
    private val orderId: String,
    private val invoiceId: String,
    private val requestCode: Int,
    private val resultTitle: String? = null,
    private val resultMessage: String? = null,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // When the caller is itself part of the payment flow, it is finished first so it does not
        // stay on the back stack under the after-order screen. `startActivityForResult` still runs
        // afterwards.
        if (target.isPaymentFlow()) {
            target.finish()
        }
        ActivityCompat.startActivityForResult(
            target,
            Intent(target, PaymentActivity::class.java)
                .putExtra(
                    "SlideDialogAction",
                    SlideDialogAction.Open(
                        AfterOrderPaymentFragment.AfterOrderPaymentRoute(orderId, invoiceId, resultTitle, resultMessage)
                    )
                ),
            requestCode,
            ActivityOptionsCompat.makeSceneTransitionAnimation(target).toBundle(),
        )
    }
}
