/*
 * Turns a Flow<Any> of state pairs into a Flow of non-null file path strings by wrapping the
 * collector.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilePathFlow(private val flow: Flow<Any>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(FilePathCollector(collector))
    }
}
