package cz.pridador.catalog.product.list.di

import cz.pridador.catalog.product.list.fragment.BranchSelectionFragment
import cz.pridador.catalog.product.list.fragment.ParamListFragment
import cz.pridador.catalog.product.list.fragment.ProductListFragment

/**
 * Component used to inject Product List feature dependencies.
 */
interface ProductListComponent {
    fun inject(fragment: ProductListFragment)

    fun inject(fragment: BranchSelectionFragment)

    fun inject(fragment: ParamListFragment)

    /**
     * Gives access to [ProductListComponent].
     */
    interface ComponentFactory {
        // The fragments hand the factory in (factory.getComponent(factory)).
        fun getComponent(factory: ComponentFactory): ProductListComponent
    }
}
