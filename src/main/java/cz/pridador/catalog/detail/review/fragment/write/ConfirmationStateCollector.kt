/*
 * Projects each view state onto its confirmationState and emits it downstream. Equal states are
 * not filtered, so each upstream value produces one emission.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationStateCollector<T>(
    private val collector: FlowCollector<PlaceHolderState>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            (value as DetailWriteReviewViewState).confirmationState
        )
    }

}
