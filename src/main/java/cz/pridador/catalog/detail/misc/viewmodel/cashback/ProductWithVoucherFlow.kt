/*
 * Builds a product-and-voucher value from each cashback params entry that carries a discount code,
 * using the params' product id and that code. Entries without a code are dropped, so three
 * upstream params with one code yield one value.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.catalog.detail.misc.model.data.cashback.ProductWithVoucher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductWithVoucherFlow(
    private val upstream: Flow<ProductCashbackParams>
) : Flow<ProductWithVoucher> {

    override suspend fun collect(collector: FlowCollector<ProductWithVoucher>) {
        upstream.collect(InnerCollector(collector))
    }

    private class InnerCollector(
        private val downstream: FlowCollector<ProductWithVoucher>
    ) : FlowCollector<ProductCashbackParams> {

        override suspend fun emit(value: ProductCashbackParams) {
            val discountCode = value.discountCode
            if (discountCode != null) {
                // Only the discount code is null-checked; the product id is passed through as it
                // stands.
                downstream.emit(ProductWithVoucher(value.productId, discountCode))
            }
        }
    }
}
