/*
 * Wraps a flow of image-click pairs into a flow of gallery navigation commands, building a fresh
 * MapNotNullCollector around each downstream collector so null router results never reach it.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapNotNullFlow<T>(
    private val flow: Flow<T>,
    private val viewModel: DetailReviewListViewModel
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        flow.collect(
            collector = MapNotNullCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
