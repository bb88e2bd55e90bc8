/*
 * Injection entry point that fills GalsaLixFragment's dependencies, with a nested factory
 * interface that returns the component.
 */
package cz.pridador.catalog.detail.deliveryavail.di

import cz.pridador.catalog.detail.deliveryavail.fragment.GalsaLixFragment

interface DeliveryAvailComponent {
    fun inject(fragment: GalsaLixFragment)

    interface Factory {
        fun getComponent(factory: Factory): DeliveryAvailComponent
    }
}
