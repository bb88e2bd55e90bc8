/*
 * Maps a view state flow to its content state results via ContentStateSliceCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailContentState
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentStateSliceFlow(
    private val source: Flow<ProductDetailViewState>,
) : Flow<DataResult<ProductDetailContentState>> {
    override suspend fun collect(collector: FlowCollector<DataResult<ProductDetailContentState>>) {
        // Emits suspend straight through, so a slow downstream also slows collection of the
        // source.
        source.collect(ContentStateSliceCollector(collector))
    }
}
