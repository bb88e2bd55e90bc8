/*
 * Wraps a source flow so that each value passes through InfoDialogCommandCollector. The source
 * must emit pairs whose first item is an OnRecommendTooltipClick action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfoDialogCommandFlow(
    private val source: Flow<Any?>,
    private val viewModel: ProductDetailViewModel
) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        source.collect(InfoDialogCommandCollector(collector, viewModel))
    }
}
