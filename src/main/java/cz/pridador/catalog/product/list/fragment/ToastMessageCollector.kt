/*
 * Forwards toast messages from product list view states, as the collecting half of
 * ToastMessageFlow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector(
    private val collector: FlowCollector<StringResource>,
) : FlowCollector<ProductListViewState> {
    override suspend fun emit(value: ProductListViewState) {
        // When asEvent returns null, nothing is emitted for that state.
        value.toastMsg.asEvent?.let { collector.emit(it) }
    }
}
