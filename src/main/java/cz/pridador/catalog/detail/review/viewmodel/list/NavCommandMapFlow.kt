/*
 * Turns a flow of navigation commands into a flow of state modifiers that set the view state's
 * navCommand, using a NavCommandMapCollector made for each collection; values that are not
 * commands throw.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandMapFlow<T>(
    private val flow: Flow<T>,
    private val viewModel: DetailReviewListViewModel
) : Flow<StateModifier<DetailReviewListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<DetailReviewListViewState>>) {
        flow.collect(
            collector = NavCommandMapCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
