/*
 * Turns each image-click pair into a gallery command from the view model's router and emits it,
 * skipping clicks for which the router returns null.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

/**
 * Values must be Pairs whose first is an OnImageClicked; any other shape throws on the casts.
 */
internal class MapNotNullCollector<T>(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: DetailReviewListViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = value as Pair<*, *>
        val imageClicked = pair.first as DetailReviewListAction.OnImageClicked
        // images.first is the start position and images.second the image list; no shared elements
        // are given.
        val command = viewModel.galleryNavigationRouter.gallery(
            images = imageClicked.images.second,
            sharedElements = emptyList(),
            position = imageClicked.images.first
        )
        if (command != null) {
            collector.emit(command)
        }
    }
}
