/*
 * Maps a flow of strings into view-state modifiers by collecting it through
 * NavWebViewMapCollector, one modifier per string.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import web.WebNavigationRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavWebViewStateFlow(
    private val flow: Flow<String>,
    private val viewModel: ProductListViewModel,
    private val navigator: WebNavigationRouter
) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        // The upstream flow is collected only when this flow is collected, with a new mapper each
        // time.
        flow.collect(NavWebViewMapCollector(collector, viewModel, navigator))
    }
}
