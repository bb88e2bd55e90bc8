package cz.pridador.base.paymentcard.di

import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment
import cz.pridador.base.paymentcard.fragment.PaymentCardPickerFragment

interface PaymentCardComponent {

    interface ComponentFactory {
        /**
         * Implementers expose the component as an extension property on the factory.
         */
        val ComponentFactory.component: PaymentCardComponent
    }

    fun inject(fragment: NewPaymentCardFragment)

    fun inject(fragment: PaymentCardPickerFragment)
}
