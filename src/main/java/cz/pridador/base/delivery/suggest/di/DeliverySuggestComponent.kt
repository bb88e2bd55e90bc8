/*
 * Declares the injection point for DeliverySuggestFragment and a nested factory interface that
 * returns the component.
 */
package cz.pridador.base.delivery.suggest.di

import cz.pridador.base.delivery.suggest.fragment.DeliverySuggestFragment

interface DeliverySuggestComponent {

    fun inject(fragment: DeliverySuggestFragment)

    interface Factory {

        fun getComponent(factory: Factory): DeliverySuggestComponent
    }
}
