/*
 * Turns each action pair into a VideoNavCommand that carries the video from its OnVideoClicked
 * action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.navigation.command.VideoNavCommand
import kotlinx.coroutines.flow.FlowCollector

class VideoNavigationCollector(
    private val downstream: FlowCollector<VideoNavCommand>
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // Any other action in first fails this cast, so upstream must already hold only
        // OnVideoClicked pairs.
        val video = (value.first as ProductDetailAction.OnVideoClicked).video
        downstream.emit(VideoNavCommand(video))
    }
}
