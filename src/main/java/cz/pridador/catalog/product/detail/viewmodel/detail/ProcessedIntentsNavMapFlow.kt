/*
 * Maps an upstream of numbers to NavCommands by collecting it through
 * ProcessedIntentsNavMapCollector, which asks the view model's shopping-list router for one
 * command per number.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsNavMapFlow(
    private val upstream: Flow<Number>,
    private val viewModel: ProductDetailViewModel,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) =
        upstream.collect(ProcessedIntentsNavMapCollector(collector, viewModel))
}
