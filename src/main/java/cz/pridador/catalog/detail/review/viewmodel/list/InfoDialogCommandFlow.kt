/*
 * Wraps an action and state stream so that collecting it yields one dialog navigation command per
 * upstream pair. InfoDialogCommandCollector builds each command using the given view model's
 * dialog router.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InfoDialogCommandFlow(
    private val source: Flow<Pair<DetailReviewListAction, DetailReviewListViewState>>,
    private val viewModel: DetailReviewListViewModel
) : Flow<NavCommand> {
    override suspend fun collect(
        collector: FlowCollector<NavCommand>
    ) = source.collect(
        collector = InfoDialogCommandCollector(delegate = collector, viewModel = viewModel)
    )
}
