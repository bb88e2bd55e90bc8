/*
 * Wraps a flow so that each collection routes values through TypedIntentCollector, and the
 * downstream collector receives only add-file click events.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedIntentFlow<T>(
    private val flow: Flow<T>,
) : Flow<T> {
    override suspend fun collect(
        collector: FlowCollector<T>,
    ) {
        flow.collect(TypedIntentCollector(collector))
    }
}
