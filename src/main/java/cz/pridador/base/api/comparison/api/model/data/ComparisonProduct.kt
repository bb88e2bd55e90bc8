/*
 * Models one column of the product comparison as either a Real product built from the response or
 * an Empty placeholder. Both variants carry a self action, a stable index and a selection flag.
 * The Real secondary constructor converts each response action with toData and builds a Product
 * and a ProductAvailability from the response fields.
 */
package cz.pridador.base.api.comparison.api.model.data

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductAvailability
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction
import app.action2.toData

/**
 * Both variants share these two properties, so code can read the index and selection state without
 * matching on the variant.
 */
sealed interface ComparisonProduct : EntityWithSelfAction {
    val selected: Boolean
    val stableIndex: Int

    data class Real internal constructor(
        override val self: AppAction,
        val product: Product,
        val availability: ProductAvailability,
        val removeFromComparison: AppAction,
        val addToBasket: AppAction?,
        val addToCommodityList: AppAction?,
        val commodityDetail: AppAction,
        val promoAggregatedPriceWithVat: String?,
        override val stableIndex: Int,
        override val selected: Boolean = false,
        val inFavorites: Boolean? = null,
    ) : ComparisonProduct {
        /**
         * The Product id is always -1 here, and a null rating becomes 0.0f stars. stableIndex
         * comes from the index argument, while selected and inFavorites keep their defaults of
         * false and null. The optional basket and commodity-list actions stay null when the
         * response omits them.
         */
        constructor(
            index: Int,
            response: cz.pridador.base.api.comparison.api.model.response.ComparisonProduct,
        ) : this(
            self = response.self.toData(),
            product = Product(
                id = -1,
                name = response.name,
                imgUrl = response.img,
                price = response.price,
                cPrice = response.cprice,
                ratingStars = response.rating ?: 0.0f,
            ),
            availability = ProductAvailability(response.availability),
            removeFromComparison = response.removeFromComparison.toData(),
            addToBasket = response.addToBasket?.toData(),
            addToCommodityList = response.addToCommodityList?.toData(),
            commodityDetail = response.commodityDetail.toData(),
            promoAggregatedPriceWithVat = response.promoAggregatedPriceWithVat,
            stableIndex = index,
        )
    }

    /**
     * A placeholder column whose default self action is built from a response AppAction with the
     * value "empty" and converted with toData, so only stableIndex has to be given.
     */
    data class Empty(
        override val self: AppAction = cz.pridador.base.utils.action.model.response.AppAction("empty").toData(),
        override val stableIndex: Int,
        override val selected: Boolean = false,
    ) : ComparisonProduct
}
