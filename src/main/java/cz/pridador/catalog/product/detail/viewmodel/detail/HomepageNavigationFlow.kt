/*
 * A Flow of NavCommand that starts collecting the source pairs only when it is itself collected,
 * and emits one homepage command per pair through HomepageNavigationCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomepageNavigationFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        source.collect(HomepageNavigationCollector(collector, viewModel))
    }
}
