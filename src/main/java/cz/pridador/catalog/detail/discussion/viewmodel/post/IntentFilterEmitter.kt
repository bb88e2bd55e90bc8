/*
 * Passes along only the (intent, state) pairs whose first element is a PostAction.UrlClicked,
 * unchanged, to the wrapped collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterEmitter<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException here.
        val (intent, _) = value as Pair<*, *>
        if (intent is PostAction.UrlClicked) {
            collector.emit(value)
        }
    }
}
