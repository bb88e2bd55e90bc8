/*
 * Exposes only the confirmationState part of a DetailWriteReviewViewState flow as a flow of
 * PlaceHolderState. Each collect call collects the source anew through a new
 * ConfirmationStateCollector, and source order is kept.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationStateFlow(
    private val flow: Flow<@JvmSuppressWildcards DetailWriteReviewViewState>
) : Flow<PlaceHolderState> {

    override suspend fun collect(
        collector: FlowCollector<PlaceHolderState>
    ) {
        flow.collect(
            ConfirmationStateCollector(
                collector = collector
            )
        )
    }

}
