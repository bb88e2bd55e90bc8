/*
 * A cold flow that filters its source down to OnClear pairs by wrapping each collector in
 * ClearFilteredIntentCollector.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClearFilteredIntentFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        source.collect(ClearFilteredIntentCollector(collector))
}
