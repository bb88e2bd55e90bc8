/*
 * Derives a flow of toast message resources from product list view states. Each collect starts one
 * upstream collection through ToastMessageCollector, which skips states whose toastMsg gives no
 * event.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageFlow(
    private val upstream: Flow<ProductListViewState>,
) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        upstream.collect(ToastMessageCollector(collector))
    }
}
