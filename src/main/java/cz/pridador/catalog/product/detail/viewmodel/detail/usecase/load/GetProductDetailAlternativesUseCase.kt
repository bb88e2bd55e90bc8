/*
 * Maps each product detail to a titled list of alternative products, each paired with how much of
 * it is already in the cart. transformLatest cancels the previous alternatives-and-cart
 * combination when a new product detail arrives, so only the latest product's data is emitted. The
 * repository is queried only in the matching sale-over mode; otherwise an empty list is used and
 * the title becomes empty.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailAlternative
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailAlternatives
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import res.R

class GetProductDetailAlternativesUseCase(
    private val cartItemsRepository: CartItemsRepository,
    private val productDetailRepository: ProductDetailRepository,
    private val isSaleOverAlternatives: Boolean = false
) : UseCase<ProductDetail, ProductDetailAlternatives> {
    override fun Flow<ProductDetail>.process(): Flow<ProductDetailAlternatives> = transformLatest { productDetail ->
        emitAll(
            combineLatest(
                // Alternatives are loaded only when the sale-over state matches this use case's mode
                if (isSaleOverAlternatives xor productDetail.availabilityStatus.isSaleOver) {
                    flowOf(emptyList())
                } else {
                    productDetailRepository.loadAlternatives(productDetail.product.id)
                },
                cartItemsRepository.cartItems()
            ) { alternatives, cartContent ->
                val alternativesTitle = if (alternatives.isNotEmpty()) {
                    AndroidStringResource.fromInt(R.string.alternatives_title)
                } else {
                    StringResource.empty()
                }

                val detailedAlternatives = alternatives.map { detailAlternative ->
                    val cartItem = cartContent.items.find { cartItem ->
                        cartItem.product.id == detailAlternative.id
                    }
                    // Cart items are matched by product id and the first match wins; an
                    // alternative not in the cart gets a default AmountInCart.
                    val alternativeAmountInCart = cartItem?.amountInCart ?: AmountInCart()
                    ProductDetailAlternative(alternativeAmountInCart, detailAlternative)
                }

                ProductDetailAlternatives(alternativesTitle, detailedAlternatives)
            }
        )
    }
}
