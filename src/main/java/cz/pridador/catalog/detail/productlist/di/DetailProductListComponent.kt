/*
 * Declares an injector for DetailProductListFragment and a factory interface through which that
 * injector is obtained.
 */
package cz.pridador.catalog.detail.productlist.di

import cz.pridador.catalog.detail.productlist.fragment.DetailProductListFragment

interface DetailProductListComponent {

    fun inject(fragment: DetailProductListFragment)

    interface Factory {
        fun getComponent(factory: Factory): DetailProductListComponent
    }
}
