/*
 * Wraps an upstream flow so that each collection runs it through a filtering collector, which
 * forwards an element downstream only when it is a pair led by a PickerAction.ListClicked.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose first element is a list click.
internal class ProcessedIntentsFlow<T>(private val flow: Flow<T>): Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ProcessedIntentsCollector(collector))
    }

    internal class ProcessedIntentsCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            (value as Pair<*, *>).first.let {
                when (it) {
                    is PickerAction.ListClicked -> {
                        // The whole pair is forwarded unchanged, not just its first element; other
                        // actions are dropped silently.
                        collector.emit(value)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
