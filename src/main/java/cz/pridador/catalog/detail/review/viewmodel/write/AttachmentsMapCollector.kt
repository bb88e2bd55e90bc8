/*
 * Pulls the attachments out of each upstream pair's view state and forwards them downstream,
 * dropping pairs whose attachments are null; a value that is not a pair throws on the cast.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import kotlinx.coroutines.flow.FlowCollector

class AttachmentsMapCollector<T>(
    private val downstream: FlowCollector<Attachments>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val attachments = (value as Pair<*, DetailWriteReviewViewState>).second.attachments
        if (attachments != null) {
            downstream.emit(attachments)
        }
    }
}
