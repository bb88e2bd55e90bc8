/*
 * Maps a Unit flow to OnUnitSignal actions; upstream emission waits while the downstream collector
 * handles each signal, since ProductDetailMapCollector87 emits inline.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapFlow87(private val upstream: Flow<Unit>) : Flow<ProductDetailAction.OnUnitSignal> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnUnitSignal>) {
        this.upstream.collect(ProductDetailMapCollector87(collector))
    }
}
