/*
 * Pairs a catalog Product with its cart amount as a ProductWithAmount. It also builds that pair
 * from a response-layer Magazine.
 */
package cz.pridador.catalog.detail.common.model.data.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount

data class Magazine(
    override val product: Product,
    override val amountInCart: AmountInCart
): ProductWithAmount {

    /**
     * Copies id, name, image_url and price_default (used as price) into Product, and starts with a
     * default AmountInCart().
     */
    constructor(
        magazine: cz.pridador.catalog.detail.common.model.response.peltavio.Magazine
    ): this(
        Product(
            id = magazine.id,
            name = magazine.name,
            magazine.image_url,
            price = magazine.price_default,
        ),
        AmountInCart()
    )
}
