package cz.pridador.catalog.product.detail.model.variant.data

import app.action2.toData
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductAvailability
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariantProductReference

data class ProductVariantReference(
    override val product: Product,
    val availability: ProductAvailability?,
    val self: AppAction,
    val isActive: Boolean,
    val params: List<Param>,
) : ProductEntity {

    /**
     * Builds a partial Product: id is always 0, and the fields the reference lacks keep their
     * defaults, so id cannot tell variants apart. A null availability stays null. params is always
     * empty here.
     */
    constructor(response: ProductDetailVariantProductReference, isActive: Boolean) : this(
        product = Product(
            cPrice = response.cPrice,
            id = 0,
            imgUrl = response.img,
            name = response.name,
            price = response.price,
            ratingStars = response.rating,
        ),
        availability = response.availability?.let { ProductAvailability(it) },
        self = response.self.toData(),
        isActive = isActive,
        params = emptyList()
    )

    class Param(
        val name: String,
        val value: String,
    )
}
