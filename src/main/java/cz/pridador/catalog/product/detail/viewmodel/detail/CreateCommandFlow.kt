/*
 * A cold flow that, on each collect, runs the upstream action–state pairs through a new
 * CreateCommandCollector and yields zero or one NavCommand for each pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreateCommandFlow(
    private val flow: Flow<Pair<Action, ProductDetailViewState>>,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        flow.collect(CreateCommandCollector(collector))
    }
}
