/*
 * Lazily maps an upstream flow of view-initialized pairs into ProductIdWithParentPost values,
 * doing nothing until collected.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdMappingFlow(
    private val source: Flow<Pair<DiscussionWriteEvent.OnViewInitialized, DiscussionWriteViewState>>
) : Flow<ProductIdWithParentPost> {
    override suspend fun collect(collector: FlowCollector<ProductIdWithParentPost>) {
        // Each collect call wraps the caller's collector anew and runs the source once for it.
        source.collect(ProductIdMappingCollector(collector))
    }
}
