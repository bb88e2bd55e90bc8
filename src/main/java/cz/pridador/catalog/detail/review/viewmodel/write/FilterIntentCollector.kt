/*
 * Forwards an action-state pair only when the action is AddAttachmentClicked and discards every
 * other kind of action.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.AddAttachmentClicked
import kotlinx.coroutines.flow.FlowCollector

class FilterIntentCollector(
    private val collector: FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>>
) : FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>> {
    /**
     * The check reads only the action half, and the state is passed on as it is.
     */
    override suspend fun emit(value: Pair<ReviewAction, DetailWriteReviewViewState>) = when (value.first) {
        is AddAttachmentClicked -> collector.emit(value)
        else -> Unit
    }
}
