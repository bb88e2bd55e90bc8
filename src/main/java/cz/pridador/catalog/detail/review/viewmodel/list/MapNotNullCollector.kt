package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

/**
 * Values must be Pairs whose first is a SubmitIntent; any other shape throws on the casts.
 */
internal class MapNotNullCollector<T>(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: DetailReviewListViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val option = value as Pair<*, *>
        val first = option.first
        val option1 = first as DetailReviewListAction.OnImageClicked
        // images.first gives the start position, images.second the gallery.
        val command = viewModel.galleryNavigationRouter.gallery(
            images = option1.images.second,
            sharedElements = emptyList(),
            position = option1.images.first
        )
        // A null command is dropped, so that value emits nothing.
        if (command != null) {
            collector.emit(command)
        }
    }
}
