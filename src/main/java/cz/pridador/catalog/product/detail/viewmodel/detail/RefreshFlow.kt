/*
 * Filters upstream action pairs to refresh requests by collecting upstream through a
 * RefreshCollector whenever this flow is collected; a suspending downstream emit also suspends
 * upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailAction>>) :
    Flow<Pair<ProductDetailAction, ProductDetailAction>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailAction>>) {
        upstream.collect(RefreshCollector(collector))
    }
}
