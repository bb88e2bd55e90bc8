/*
 * Declares a provider that, given product detail parameters, returns a factory producing the
 * fragment content for that product.
 */
package cz.pridador.base.api.catalog.product.detail.api.model

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

interface ProductDetailApiProvider {

    fun productDetailFactory(params: ProductDetailParams): FragmentContentFactory<*>
}
