/*
 * Holds one listed product together with its self action, buy action and cart amount. It is built
 * either from an API commodity or from an existing product given a fresh amount.
 */
package cz.pridador.catalog.detail.productlist.model.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction
import cz.pridador.catalog.detail.productlist.model.response.DetailProductListCommodity
import app.action2.toData

data class DetailProductListProduct(
    override val self: AppAction,
    override val product: Product,
    override val onBuyClick: AppAction,
    override val amountInCart: AmountInCart
) : ProductWithBuyAction, EntityWithSelfAction {

    /**
     * Maps a response commodity: the id is set to 0, three Product fields are left null, a missing
     * rating becomes 0f, and both actions pass through toData().
     */
    constructor(
        commodity: DetailProductListCommodity,
        amountInCart: AmountInCart
    ) : this(
        commodity.self.toData(),
        Product(
            0,
            commodity.name,
            commodity.imageUrl,
            commodity.price,
            commodity.comparePrice,
            null,
            null,
            null,
            commodity.rating ?: 0f,
            commodity.comparePricePercents
        ),
        commodity.onAddClick.toData(),
        amountInCart
    )

    /**
     * Keeps every field of the given product and swaps in only the new cart amount.
     */
    constructor(
        product: DetailProductListProduct,
        amountInCart: AmountInCart
    ) : this(
        product.self,
        product.product,
        product.onBuyClick,
        amountInCart
    )
}
