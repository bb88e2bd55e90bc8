/*
 * Forwards the filePath of each incoming Pair's ImageEditViewState downstream and drops null
 * paths.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

internal class FilePathCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Any value of another shape throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        ((value as Pair<*, *>).second as ImageEditViewState)
            .filePath
            ?.let { collector.emit(it) }
    }
}
