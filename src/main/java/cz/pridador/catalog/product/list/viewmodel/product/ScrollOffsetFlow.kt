/*
 * Extracts scroll offsets from an upstream flow of action and view state pairs. When collected, it
 * hands each pair to ScrollOffsetMapper.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.widget.list.compose.ScrollOffset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOffsetFlow(
    private val upstream: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<ScrollOffset> {
    override suspend fun collect(collector: FlowCollector<ScrollOffset>) {
        upstream
            .collect(ScrollOffsetMapper(collector))
    }
}
