/*
 * Passes on only the intent pairs whose intent is SingletonEventThree, keeping their order and
 * dropping every other pair.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlow(private val source: Flow<Pair<ServerListIntent, *>>) : Flow<Pair<ServerListIntent, *>> {
    private class FilteredIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        /**
         * The cast holds because items come from source, whose elements are intent pairs;
         * non-matching items yield Unit so both branches type-check.
         */
        override suspend fun emit(value: T) =
            if ((value as Pair<ServerListIntent, *>).first is ServerListIntent.SingletonEventThree) {
                collector.emit(value)
            } else Unit
    }

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Pair<ServerListIntent, *>>) =
        source.collect(FilteredIntentCollector(collector))
}
