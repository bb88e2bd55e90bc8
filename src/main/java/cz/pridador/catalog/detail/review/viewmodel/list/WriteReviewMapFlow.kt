/*
 * Turns a flow of review params into a flow of state modifiers that set a WriteReviewCommand as
 * the navCommand, wrapping each downstream collector in a new WriteReviewMapCollector per
 * collection.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WriteReviewMapFlow<T>(
    private val flow: Flow<T>,
    private val viewModel: DetailReviewListViewModel
) : Flow<StateModifier<DetailReviewListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<DetailReviewListViewState>>) {
        flow.collect(
            collector = WriteReviewMapCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
