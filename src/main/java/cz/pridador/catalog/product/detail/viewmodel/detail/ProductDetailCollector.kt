package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData

import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Pair<*, ProductDetailViewState>> {
    override suspend fun emit(
        value: Pair<*, ProductDetailViewState>,
    ) {
        // The first element is ignored. With no data or no product yet, the pair is skipped
        // rather than emitting null.
        val detail = value.second.contentState.getData()?.product ?: return
        collector.emit(detail as T)
    }
}
