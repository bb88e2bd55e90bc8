/*
 * Builds state modifiers for the product detail screen rather than changing state directly. An
 * amount change copies the loaded page with the new price, buy-button text and quantity discounts.
 * Discussion posts are filled in for every product detail that a flow emits.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.detail.model.general.data.ChangeAmount
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import discussion.DiscussionNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProductDetailViewModel : MviViewModel<ProductDetailAction, ProductDetailViewState>() {

    /**
     * Only OnAmountChanged actions are declared as processed intents.
     */
    override val processedIntents = intents<ProductDetailAction.OnAmountChanged>()

    /** Puts the prices and discounts of the chosen amount into the loaded page; keeps the state while nothing is loaded. */
    fun changeAmount(amount: ChangeAmount): StateModifier<ProductDetailViewState> =
        stateModifier {
            contentState.data?.let { page ->
                val section = page.productBuySection.copy(
                    buyBtnText = amount.buyBtnText,
                    cPrice = amount.cPrice,
                    priceText = amount.priceText
                )
                // The price text and cPrice go into both the availability section and the buy
                // section, so the two match. A null cPrice sets cPriceVisible to false. Any
                // non-null cPrice sets it to true.
                copy(
                    contentState = DataResult.Success(
                        page.copy(
                            productAvailabilityAndPrices = page.productAvailabilityAndPrices.copy(
                                priceText = amount.priceText,
                                cPrice = amount.cPrice,
                                cPriceVisible = amount.cPrice != null,
                                priceWithoutVatVisible = amount.priceWithoutVatVisible
                            ),
                            productBuySection = section,
                            quantityDiscounts = amount.discounts
                        )
                    )
                )
            } ?: this
        }

    /** Stores the discussion posts of every loaded product detail in the state. */
    fun navDiscussion(discussionNavigator: DiscussionNavigator) = { productDetails: Flow<ProductDetail> ->
        productDetails.map { detail ->
            stateModifier {
                // The product id is turned into a string for the navigator lookup. Each emitted
                // detail yields one modifier that replaces the posts.
                copy(discussionPosts = discussionNavigator.discussionPosts(detail.product.id.toString()))
            }
        }
    }
}
