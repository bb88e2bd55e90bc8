/*
 * Loads a product's variants as a flow from the variants form and an optional form of the current
 * product.
 */
package cz.pridador.catalog.product.detail.repository

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import kotlinx.coroutines.flow.Flow

interface ProductVariantsRepository {

    fun loadVariants(productForm: Form?, variantsForm: Form): Flow<ProductDetailVariants>
}
