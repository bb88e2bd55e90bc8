package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import cz.pridador.catalog.product.detail.model.general.data.BuyType
import kotlinx.coroutines.flow.FlowCollector

internal class BuyProductFlowCollector(private val collector: FlowCollector<BuyProduct>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        val data = value.second.contentState.data

        // A confirmed minimum amount orders that amount of the product. Without a loaded product
        // the confirmation is dropped with nothing emitted.
        val confirmed = value.first
        if (confirmed is ProductDetailAction.OnMinimumAmountConfirmed) {
            val detail = data?.product ?: return
            collector.emit(BuyProduct(detail, detail.minimumAmount.toInt(), confirmed.args, confirmed.buyType, confirmed.requestCode))
            return
        }

        var product = data?.product
        val subscriptions = data?.subscriptions

        var buyProduct: BuyProduct? = null

        // Nothing is emitted until content data holds both a product and a subscription list, even
        // an empty one.
        if (product != null && subscriptions != null) {

            // With subscriptions present, the active subscription's id is ordered instead of the product's own
            if (subscriptions.isNotEmpty()) {
                // A non-empty list must contain an active subscription, or first throws; only the
                // inner id changes.
                product = product.copy(product = product.product.copy(
                    id = subscriptions.first { it.isActive }.subscription.id
                ))
            }

            // Quantity is always one; any other action must be OnBuyFastOrderClicked or this cast
            // throws.
            buyProduct = BuyProduct(product,
                1,
                (value.first as ProductDetailAction.OnBuyFastOrderClicked).args,
                BuyType.FAST_ORDER,
                (value.first as ProductDetailAction.OnBuyFastOrderClicked).requestCode)
        }

        if (buyProduct != null) {
            collector.emit(buyProduct)
        }
    }
}
