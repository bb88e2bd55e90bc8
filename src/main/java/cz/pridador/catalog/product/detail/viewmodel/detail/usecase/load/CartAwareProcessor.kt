/*
 * Maps a product detail's related products into list items that carry each one's current amount in
 * the cart. The product detail flow is combined with the repository's cart items, so the list is
 * rebuilt when either side emits. distinctUntilChanged suppresses a rebuilt list that equals the
 * previous one.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class CartAwareProcessor(
    private val cartItemsRepository: CartItemsRepository,
) : UseCase<ProductDetail, List<ProductDetailProductListItem>> {
    override fun Flow<ProductDetail>.process(): Flow<List<ProductDetailProductListItem>> {
        return combineLatest(cartItemsRepository.cartItems()) { productDetail, cartContentItems ->
            productDetail.relatedList.map { relatedProduct ->
                val cabContentItem = cartContentItems.items.find { it.product.id == relatedProduct.id }
                ProductDetailProductListItem(
                    product = Product(
                        id = relatedProduct.id,
                        name = relatedProduct.name,
                        imgUrl = relatedProduct.imgUrl,
                        price = relatedProduct.price,
                        ratingStars = relatedProduct.rating ?: 0f,
                    ),
                    amountInCart = cabContentItem?.amountInCart ?: AmountInCart(),
                    type = if (relatedProduct.type == ProductDetailProductListItem.Type.Category.name) {
                        ProductDetailProductListItem.Type.Category
                    } else {
                        ProductDetailProductListItem.Type.Product
                    },
                )
            }
        }.distinctUntilChanged()
    }
}
