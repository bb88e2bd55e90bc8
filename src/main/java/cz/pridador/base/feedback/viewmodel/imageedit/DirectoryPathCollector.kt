/*
 * Forwards the directoryPath of each incoming state downstream and skips nulls.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

internal class DirectoryPathCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Throws ClassCastException unless value is a Pair whose second element is an
     * ImageEditViewState.
     */
    override suspend fun emit(value: T) {
        ((value as Pair<*, *>).second as ImageEditViewState)
            .directoryPath
            ?.let { collector.emit(it) }
    }
}
