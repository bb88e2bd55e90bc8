/*
 * Wraps a collector so that only partial states whose first component is an ErrorIntent reach it.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FilterErrorEmitter(private val collector: FlowCollector<PartialState<AudiobookLibraryViewState>>) : FlowCollector<PartialState<AudiobookLibraryViewState>> {
    override suspend fun emit(value: PartialState<AudiobookLibraryViewState>) {
        // Any other value is dropped, and nothing is emitted for it.
        if(value.first is AudiobookLibraryIntent.ErrorIntent) {
            collector.emit(value)
        }
    }
}
