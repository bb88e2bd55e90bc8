/*
 * Derives a flow of DataResult content states from a flow of view states; collecting it collects
 * the source and maps each state through ContentStateCollector, which keeps only contentState.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentStateFlow(
    private val source: Flow<ProductDetailViewState>
) : Flow<DataResult<ProductDetailContentState>> {

    override suspend fun collect(collector: FlowCollector<DataResult<ProductDetailContentState>>) {
        // Nothing is buffered here: each source emission suspends until the downstream collector
        // returns.
        source.collect(ContentStateCollector(collector))
    }
}
