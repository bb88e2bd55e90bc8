/*
 * Passes along only the pairs whose first element is a PostAction.ViewInitialized, unchanged, to
 * the wrapped collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.FlowCollector

internal class TypedIntentEmitter<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException.
        val intent = (value as Pair<*, *>).first
        if (intent is PostAction.ViewInitialized) {
            collector.emit(value)
        }
    }
}
