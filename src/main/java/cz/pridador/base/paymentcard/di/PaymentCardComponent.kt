package cz.pridador.base.paymentcard.di

import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment
import cz.pridador.base.paymentcard.fragment.PaymentCardPickerFragment

interface PaymentCardComponent {

    interface Factory {
        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        fun getComponent(factory: Factory): PaymentCardComponent
    }

    fun inject(fragment: NewPaymentCardFragment)

    fun inject(fragment: PaymentCardPickerFragment)
}
