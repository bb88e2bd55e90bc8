/*
 * Declares a Dagger subcomponent, built from SearchElectronicContentModule, that injects
 * SearchFragment; a nested factory interface hands out its instances.
 */
package cz.pridador.media.searchelectroniccontent.di

import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment
import dagger.Subcomponent

@Subcomponent(
    modules = [
        (SearchElectronicContentModule::class),
    ],
)
interface SearchElectronicContentComponent {

    /**
     * Fills SearchFragment's injectable members from this graph.
     */
    fun inject(fragment: SearchFragment)

    interface ComponentFactory {

        // SearchFragment hands the factory in (factory.getComponent(factory)).
        fun getComponent(factory: ComponentFactory): SearchElectronicContentComponent
    }

}
