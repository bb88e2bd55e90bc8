package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the id of the loaded audiobook and skips values where no detail is loaded.
 */
class AudiobookIdCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Pair<AudiobookDetailIntent, AudiobookDetailState>> {

    /**
     * Any null along the chain drops the value silently; an id of 0 still passes on.
     */
    override suspend fun emit(value: Pair<AudiobookDetailIntent, AudiobookDetailState>) {
        val audiobookId = getData(value.second.contentState)
            ?.audiobook
            ?.audiobook
            ?.id
        if (audiobookId != null) {
            collector.emit(audiobookId)
        }
    }
}
