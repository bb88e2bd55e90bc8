/*
 * Turns each Int from the upstream flow into a navigation command by wrapping the downstream
 * collector in NavCommandCollector, which asks the view model's shopping list router.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AddToListCommandFlow(
    private val upstream: Flow<Int>,
    private val viewModel: ProductDetailViewModel,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandCollector(collector, viewModel))
    }
}
