/*
 * Converts a Unit signal flow into RetryClicked actions, one action per upstream emission, by
 * collecting upstream through OnStartConstantCollector each time it is collected.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartConstantFlow(
    private val upstream: Flow<Unit>,
) : Flow<ProductListAction.RetryClicked> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.RetryClicked>) {
        upstream.collect(OnStartConstantCollector(collector))
    }
}
