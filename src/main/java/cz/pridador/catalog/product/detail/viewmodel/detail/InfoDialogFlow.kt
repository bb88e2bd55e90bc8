/*
 * A Flow of NavCommand that collects the source pairs only when it is collected, and emits one
 * info dialog command per pair through InfoDialogCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfoDialogFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        source.collect(InfoDialogCollector(collector, viewModel))
    }
}
