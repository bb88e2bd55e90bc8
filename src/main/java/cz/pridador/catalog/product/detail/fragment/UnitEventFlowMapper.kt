/*
 * Maps each Unit emitted upstream to the ProductIntentOne action, one action per event and in
 * order. It holds no state besides upstream, so the same instance can be collected more than once.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantVisibilityModifier")
public class UnitEventFlowMapper(
    private val upstream: Flow<Unit>,
) : Flow<ProductDetailAction.ProductIntentOne> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.ProductIntentOne>) =
        upstream.collect { value: Unit ->
            collector.emit(ProductDetailAction.ProductIntentOne)
        }
}
