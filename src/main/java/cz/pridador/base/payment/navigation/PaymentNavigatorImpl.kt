/*
 * Builds the payment and order navigation commands that the `OrderNavigation` interface asks for.
 * Each factory method only packs its arguments into a `NavCommand`, and the command acts on a
 * `FragmentActivity` later, in `consumeExecute`. Gateway and Google Pay readiness use the nested
 * commands below, while order screens use the shared command classes. The fast-order command also
 * carries the user repository and login router, because it checks authorization only when it runs.
 */
package cz.pridador.base.payment.navigation

import androidx.fragment.app.FragmentActivity
import app.login.LoginNavigation
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.payment.activity.fastorder.PaymentGatewayWebActivity
import cz.pridador.base.payment.fragment.googlepay.GooglePayIsReadyToPayFragment
import cz.pridador.base.payment.navigation.command.AfterOrderCommand
import cz.pridador.base.payment.navigation.command.FastOrderCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import order.OrderNavigation
import user.UserRepository

class PaymentNavigatorImpl(
    private val userRepository: UserRepository<*, *>,
    private val loginNavigationRouter: LoginNavigation,
) : OrderNavigation {
    override fun googlePayIsReadyToPayDialog(requestCode: Int, targetId: Int): NavCommand = GooglePayIsReadyToPayCommand(targetId, requestCode)

    override fun afterOrder(
        orderId: String,
        invoiceId: String,
        requestCode: Int,
        resultTitle: String?,
        resultMessage: String?,
    ): NavCommand = AfterOrderCommand(orderId, invoiceId, requestCode, resultTitle, resultMessage)

    override fun fastOrder(productId: String, amount: Int, warningMessage: StringResource?, requestCode: Int): NavCommand {
        // `requestCode` is not passed on; the fast-order command starts its activity with its own
        // fixed request code.
        return FastOrderCommand(productId, amount, warningMessage, userRepository, loginNavigationRouter)
    }

    override fun paymentGateway(urlNext: String, postData: ByteArray?, title: String?): NavCommand {
        return PaymentGatewayCommand(urlNext, postData, title)
    }

    class PaymentGatewayCommand(
        private val urlNext: String,
        private val postData: ByteArray?,
        private val title: String?,
    ) : NavCommand() {

        /**
         * Reads `paymentFlowType` from the intent of the activity that runs the command, falling
         * back to 0 when the extra is absent, so the gateway activity receives the same flow type
         * as its caller.
         */
        override fun consumeExecute(target: FragmentActivity) {
            target.startActivityForResult(
                PaymentGatewayWebActivity.createIntent(
                    target,
                    urlNext,
                    postData,
                    PaymentRequest(target.intent.getIntExtra("paymentFlowType", 0)),
                    title,
                ),
                // request code of the payment flow
                1875,
            )
        }
    }

    class GooglePayIsReadyToPayCommand(
        private val targetId: Int,
        private val requestCode: Int,
    ) : NavCommand() {

        /**
         * Shows the readiness dialog over the fragment found by `targetId` and returns its result
         * to that fragment under `requestCode`. `findFragmentById` can return null when no
         * fragment has that id, and the dialog then has no target.
         */
        override fun consumeExecute(target: FragmentActivity) {
            GooglePayIsReadyToPayFragment().apply {
                @Suppress("DEPRECATION")
                setTargetFragment(target.supportFragmentManager.findFragmentById(targetId), requestCode)
            }.show(target.supportFragmentManager, "GooglePayIsReadyToPayFragment")
        }
    }
}
