/*
 * Wraps any flow so that collecting it yields one false for each upstream value, through
 * MappedFalseCollector, and drops the values themselves.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFalseFlow(private val flow: Flow<*>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(MappedFalseCollector(collector))
    }
}
