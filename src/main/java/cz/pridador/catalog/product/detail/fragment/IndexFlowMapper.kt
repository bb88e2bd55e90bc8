/*
 * Converts each numeric position from upstream into an OnImageChanged action. Because it accepts
 * Number, sources of Int, Long or Float can feed it.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantVisibilityModifier")
public class IndexFlowMapper(
    private val upstream: Flow<Number>,
) : Flow<ProductDetailAction.OnImageChanged> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnImageChanged>) =
        upstream.collect { value: Number ->
            collector.emit(
                ProductDetailAction.OnImageChanged(position = value.toInt()))
        }
}
