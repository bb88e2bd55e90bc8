/*
 * A Flow of ShareCommand that collects the source pairs on demand and emits their share commands
 * through ShareCommandCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.navigation.command.ShareCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareCommandFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<ShareCommand> {
    override suspend fun collect(collector: FlowCollector<ShareCommand>) {
        source.collect(ShareCommandCollector(collector))
    }
}
