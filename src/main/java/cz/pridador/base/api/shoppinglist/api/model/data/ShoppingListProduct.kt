/*
 * Converts a shopping-list product response into a serializable model that exposes its product,
 * cart amount and self action through ProductWithAmount and EntityWithSelfAction. The secondary
 * constructor is the conversion path: it builds a Product from the flat response fields, converts
 * actions with toData and wraps the response count in AmountInCart.
 */
package cz.pridador.base.api.shoppinglist.api.model.data

import app.action2.toData
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction
import kotlinx.serialization.Serializable
import cz.pridador.base.api.shoppinglist.api.model.response.ShoppingListProduct as ShoppingListProductResponse

/**
 * Every stored property, including Product, AmountInCart and AppAction, must have a serializer for
 * this annotation to compile.
 */
@Serializable
data class ShoppingListProduct(
    override val product: Product,
    val canBuy: Boolean,
    val isAvailable: Boolean,
    val onMoveToBasketClick: AppAction?,
    val onChangeItemCountClick: AppAction?,
    override val amountInCart: AmountInCart,
    override val self: AppAction,
) : ProductWithAmount, EntityWithSelfAction {
    /**
     * The response id fills both Product.id and AmountInCart.orderItemId. The click actions stay
     * null when the response omits them, while self is always converted. isAvailable is true only
     * on an exact string match of avail_color, so any other value gives false.
     */
    constructor(response: ShoppingListProductResponse) : this(
        product = Product(
            id = response.id,
            name = response.name,
            imgUrl = response.img,
            price = response.price,
            cPrice = response.cprice,
            availability = response.avail,
            availabilityPostfix = response.avail_postfix,
            availabilityColor = response.avail_color,
            discount = response.discount,
        ),
        canBuy = response.can_buy,
        // Availability is derived from the availability colour code
        isAvailable = response.avail_color == "398000",
        onMoveToBasketClick = response.onMoveToBasketClick?.toData(),
        onChangeItemCountClick = response.onChangeItemCountClick?.toData(),
        amountInCart = AmountInCart(amount = response.count, orderItemId = response.id),
        self = response.self.toData()
    )
}
