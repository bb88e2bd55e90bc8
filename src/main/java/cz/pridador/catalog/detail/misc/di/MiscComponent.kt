package cz.pridador.catalog.detail.misc.di

import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragment
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment
import cz.pridador.catalog.detail.misc.fragment.PeltaVioFragment

interface MiscComponent {
    interface ComponentFactory {
        /**
         * Member extension, so it resolves only where a ComponentFactory is the receiver.
         */
        val ComponentFactory.component: MiscComponent
    }

    fun inject(fragment: AlzaNeoFragment)
    fun inject(fragment: PeltaVioFragment)
    fun inject(fragment: DelayedPaymentFragment)
}
