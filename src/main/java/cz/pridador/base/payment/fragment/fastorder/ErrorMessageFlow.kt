/*
 * Turns a stream of fast-order view states into a stream of error messages, wrapping the
 * downstream collector so each upstream state is checked as it arrives.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageFlow(private val source: Flow<FastOrderViewState>): Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) {
        return source.collect(ErrorMessageCollector(collector))
    }

    class ErrorMessageCollector(
        private val collector: FlowCollector<StringResource>
    ): FlowCollector<FastOrderViewState> {
        override suspend fun emit(value: FastOrderViewState) {
            // States whose errorMessage yields no event through asEvent are dropped, so fewer
            // items may be emitted than received.
            value.errorMessage.asEvent?.let {
                collector.emit(it)
            }
        }
    }
}
