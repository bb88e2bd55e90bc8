/*
 * Maps each upstream element to a String through ValueMapCollector, which reads the value of
 * ReasonClicked pairs.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlow<T>(
    private val upstream: Flow<T>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(ValueMapCollector(collector))
    }
}
