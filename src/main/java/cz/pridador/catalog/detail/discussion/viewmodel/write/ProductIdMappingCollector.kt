/*
 * Takes the productIdWithParentPost out of each view-initialized event and forwards it, discarding
 * the paired view state.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdMappingCollector(
    private val collector: FlowCollector<ProductIdWithParentPost>
) : FlowCollector<Pair<DiscussionWriteEvent.OnViewInitialized, DiscussionWriteViewState>> {
    override suspend fun emit(value: Pair<DiscussionWriteEvent.OnViewInitialized, DiscussionWriteViewState>) {
        // There is no cast on contentState here, so this works whatever the content state is.
        collector.emit(value.first.productIdWithParentPost)
    }
}
