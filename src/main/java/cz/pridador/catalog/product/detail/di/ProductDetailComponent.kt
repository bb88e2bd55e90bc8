/*
 * Injection entry points that fill the detail fragment and the reminder service; factories expose
 * the component through a member extension property.
 */
package cz.pridador.catalog.product.detail.di

import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment
import cz.pridador.catalog.product.detail.util.ProductDetailReminderService

interface ProductDetailComponent {

    fun inject(activity: ProductDetailFragment)

    fun inject(service: ProductDetailReminderService)

    interface ComponentFactory {

        // Readable only where ComponentFactory is both the scope and the receiver.
        val ComponentFactory.component: ProductDetailComponent
    }
}
