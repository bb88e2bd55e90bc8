/*
 * Maps each upstream value to one navigation command using NavCommandCollector's default command,
 * which adds a favourite-list click's product to a list through the view model's router.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlow2(
    private val flow: Flow<Any?>,
    private val viewModel: ProductDetailViewModel
) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        flow.collect(NavCommandCollector(collector, viewModel))
    }
}
