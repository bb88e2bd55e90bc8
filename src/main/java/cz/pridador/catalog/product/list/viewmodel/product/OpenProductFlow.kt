package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.navigation.command.ShareCommand.ShareParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns product share clicks from upstream into ShareParams, re-collecting upstream on every
 * collect call.
 */
internal class OpenProductFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<ShareParams> {
    override suspend fun collect(collector: FlowCollector<ShareParams>) {
        flow.collect(
            OpenProductCollector(collector),
        )
    }
}
