package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.navigation.command.ShareCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns product share clicks from upstream into ShareCommand.Params, re-collecting upstream on every
 * collect call.
 */
internal class OpenProductFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<ShareCommand.Params> {
    override suspend fun collect(collector: FlowCollector<ShareCommand.Params>) {
        flow.collect(
            OpenProductCollector(collector),
        )
    }
}
