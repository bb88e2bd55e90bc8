/*
 * Turns each buy-click action and the current view state into a BuyProduct, then forwards it
 * downstream. Nothing is emitted if the state lacks the product, its quantity-discount amount or
 * the subscription list. The buy type comes from the view model's detail config.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import cz.pridador.catalog.product.detail.model.general.data.BuyType
import kotlinx.coroutines.flow.FlowCollector

internal class BuyProductCollector(private val collector: FlowCollector<BuyProduct>, private val viewModel: ProductDetailViewModel) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {

        val productDetailModel = value.second.contentState.data
        var productDetail = productDetailModel?.product
        val amount = productDetailModel?.productQuantityDiscounts?.amount
        val subscriptionWrappers = productDetailModel?.subscriptions

        val buyProduct: BuyProduct? = if (productDetail != null && amount != null && subscriptionWrappers != null) {
            // With subscriptions, the active subscription's id replaces the product id
            productDetail = if (subscriptionWrappers.isNotEmpty()) {
                // A non-empty subscription list must contain an active entry; otherwise first
                // throws NoSuchElementException.
                val id = subscriptionWrappers.first { it.isActive }.subscription.id
                // Only the inner product's id changes; the copies leave the original detail object
                // untouched.
                productDetail.copy(product = productDetail.product.copy(id = id))
            } else {
                productDetail
            }
            // Unchecked cast: the source must carry only OnBuyClicked actions, or this throws
            // ClassCastException.
            val params = (value.first as ProductDetailAction.OnBuyClicked).args
            BuyProduct(productDetail = productDetail, amount = amount, detailParams = params,
                    buyType = if (viewModel.detailConfig.isOnlyFastOrder) BuyType.FAST_ORDER else BuyType.BUY,
                    requestCode = (value.first as ProductDetailAction.OnBuyClicked).requestCode)
        } else null

        if (buyProduct != null) collector.emit(buyProduct)
    }
}
