/*
 * Always tells the homepage to list products in a row.
 */
package cz.pridador.media.di.catalog

import cz.pridador.catalog.homepage.di.ProductListSettings

internal class ProductRowConfig : ProductListSettings {
    override fun listProductsInRow(): Boolean {
        return true
    }
}
