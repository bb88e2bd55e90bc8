/*
 * Lets three detail fragments receive their injected members, with the component obtained through
 * the nested Factory.
 */
package cz.pridador.catalog.detail.misc.di

import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragment
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment
import cz.pridador.catalog.detail.misc.fragment.PeltaVioFragment

interface MiscComponent {
    interface Factory {
        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        fun getComponent(factory: Factory): MiscComponent
    }

    /**
     * Each overload fills one fragment type, chosen by the fragment's static type at the call
     * site.
     */
    fun inject(fragment: AlzaNeoFragment)
    fun inject(fragment: PeltaVioFragment)
    fun inject(fragment: DelayedPaymentFragment)
}
