/*
 * Maps each upstream value, cast to DetailReviewParams, to an OpenWriteReviewStateModifier, passes
 * it through the view model's stateModifier and emits the result.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.FlowCollector

internal class WriteReviewMapCollector<T>(
    private val collector: FlowCollector<StateModifier<DetailReviewListViewState>>,
    private val viewModel: DetailReviewListViewModel
) : FlowCollector<T> {
    /**
     * Values that are not DetailReviewParams fail the cast and throw.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.stateModifier(
                stateModifier = OpenWriteReviewStateModifier(params = value as DetailReviewParams)
            )
        )
    }
}
