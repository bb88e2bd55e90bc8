/*
 * Maps each Unit from upstream to one Refresh action, in order. Collection lasts as long as
 * upstream does, and any upstream error reaches the collector unchanged.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantVisibilityModifier")
public class DetailFlowMapper(
    private val upstream: Flow<Unit>,
) : Flow<ProductDetailAction.Refresh> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.Refresh>) =
        upstream.collect { value: Unit -> collector.emit(ProductDetailAction.Refresh) }
}
