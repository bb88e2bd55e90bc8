package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only GalleryRequested pairs, unchanged; every other action is silently dropped.
 */
internal class RetryIntentCollector(private val collector: FlowCollector<Pair<PickImageAction, PickImageState?>>) :
    FlowCollector<Pair<PickImageAction, PickImageState?>> {

    override suspend fun emit(pair: Pair<PickImageAction, PickImageState?>) {
        val (intent, _) = pair
        if (intent is PickImageAction.GalleryRequested) {
            collector.emit(pair)
        }
    }
}
