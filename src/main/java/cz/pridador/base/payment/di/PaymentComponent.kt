package cz.pridador.base.payment.di

import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragment
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayFragment
import cz.pridador.base.payment.fragment.googlepay.GooglePayIsReadyToPayFragment

interface PaymentComponent {

    fun inject(paymentGatewayFragment: PaymentGatewayFragment)

    fun inject(googlePayIsReadyToPayFragment: GooglePayIsReadyToPayFragment)

    fun inject(afterOrderPaymentFragment: AfterOrderPaymentFragment)

    interface Factory {

        // Member extension on Factory itself, so callers need a Factory in scope to read component
        // from it.
        val Factory.component: PaymentComponent
    }
}
