/*
 * Exposes only magazine info dialog OK clicks from upstream action pairs by collecting upstream
 * through a MagazineInfoOkCollector each time this flow is collected.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MagazineInfoOkFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailAction>>,
) : Flow<Pair<ProductDetailAction, ProductDetailAction>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailAction>>) {
        upstream.collect(MagazineInfoOkCollector(collector))
    }
}
