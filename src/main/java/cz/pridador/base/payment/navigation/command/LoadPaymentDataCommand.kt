/*
 * Asks Google Pay for payment data and lets `AutoResolveHelper` show any UI the task needs. The
 * outcome reaches the target activity's `onActivityResult` under `LOAD_PAYMENT_DATA_REQUEST_CODE`,
 * which callers match on.
 */
package cz.pridador.base.payment.navigation.command

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import cz.pridador.base.utils.navigation.command.NavCommand

class LoadPaymentDataCommand (
    private val paymentsClient: PaymentsClient,
    private val request: PaymentDataRequest
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val task = paymentsClient.loadPaymentData(request)
        AutoResolveHelper.resolveTask(task, target, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    companion object {
        const val LOAD_PAYMENT_DATA_REQUEST_CODE: Int = 113
    }
}
