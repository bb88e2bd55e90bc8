/*
 * Declares a component with one inject overload for each of three payment fragments, and a Factory
 * that returns that component.
 */
package cz.pridador.base.payment.di

import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragment
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayFragment
import cz.pridador.base.payment.fragment.googlepay.GooglePayIsReadyToPayFragment

interface PaymentComponent {

    fun inject(paymentGatewayFragment: PaymentGatewayFragment)

    fun inject(googlePayIsReadyToPayFragment: GooglePayIsReadyToPayFragment)

    fun inject(afterOrderPaymentFragment: AfterOrderPaymentFragment)

    /**
     * Callers get a PaymentComponent from this Factory, then call the inject overload whose
     * parameter type matches their fragment.
     */
    interface Factory {

        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        fun getComponent(factory: Factory): PaymentComponent
    }
}
