/*
 * Turns a flow of action and state pairs into a flow of attachments. Each time it is collected, it
 * collects upstream through a new AttachmentsMapCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class AttachmentsMapFlow(
    private val upstream: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>,
) : Flow<Attachments> {

    override suspend fun collect(collector: FlowCollector<Attachments>) {
        upstream.collect(AttachmentsMapCollector(collector))
    }
}
