/*
 * Turns every upstream emission into the single Dismiss action. The emitted value, null included,
 * is ignored, so only the number and timing of upstream events matter.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantVisibilityModifier")
public class DetailEventFlowMapper(
    private val upstream: Flow<Any?>,
) : Flow<ProductDetailAction.Dismiss> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.Dismiss>) =
        upstream.collect { value: Any? -> collector.emit(ProductDetailAction.Dismiss) }
}
