/*
 * Maps upstream action pairs to video navigation commands, one per pair, by collecting upstream
 * through VideoNavigationCollector on each collect call.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.navigation.command.VideoNavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoNavigationFlow(
    private val upstream: Flow<Pair<*, *>>
) : Flow<VideoNavCommand> {
    override suspend fun collect(collector: FlowCollector<VideoNavCommand>) {
        upstream.collect(VideoNavigationCollector(collector))
    }
}
