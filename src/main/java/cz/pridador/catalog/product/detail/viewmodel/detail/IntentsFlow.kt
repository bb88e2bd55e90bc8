/*
 * A cold flow that exposes only the PlainEvent action–state pairs of the upstream flow, typed as
 * Any?. Each collection filters through a new IntentsFilterCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsFlow(private val flow: Flow<Pair<Action, ProductDetailViewState>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(IntentsFilterCollector(collector))
    }
}
