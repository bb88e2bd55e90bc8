/*
 * Answers every payment step, the summary and the delayed-payment user form with
 * NavCommand.dummy(), ignoring the summary params and the URI; unlike the home variants, it never
 * uses dummyHome.
 */
package navigation.dummy

import app.payment.navigation2.DelayedPaymentNavigator
import checkout.navigation.PaymentNavigation
import checkout.navigation.SummaryParams
import com.chrynan.uri.core.Uri
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.ktx.dummy

class DummyPaymentNavigation : PaymentNavigation, DelayedPaymentNavigator {
    override fun contentAndDeliveryPayment(): NavCommand  = NavCommand.dummy()

    override fun deliveryPayment(): NavCommand = NavCommand.dummy()

    override fun summary(summaryParams: SummaryParams?): NavCommand = NavCommand.dummy()

    override fun delayedPaymentUserInfoForm(uri: Uri): NavCommand = NavCommand.dummy()
}
