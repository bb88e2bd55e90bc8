/*
 * Wraps a flow so collectors receive only Pair elements whose first item is OnViewLoaded.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdCaseFilterFlow<T>(
    private val flow: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each element must be a Pair, or the filtering collector's cast throws.
        flow.collect(ThirdCaseFilterCollector(collector))
    }
}
