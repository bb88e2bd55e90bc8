package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be Pairs; anything else throws ClassCastException. The second element is
        // ignored.
        val (intent, _) = value as Pair<*, *>

        // Passes on only the pairs whose first element is an OnNextClicked event
        if (intent is AudioViewEvent.OnNextClicked) {
            collector.emit(value)
        }

    }
}
