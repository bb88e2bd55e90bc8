/*
 * Derives a stream of error messages from view states by collecting the source through
 * ErrorMessageFlowCollector, which may skip some states entirely.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageFlow(private val source: Flow<AfterOrderPaymentViewState>) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        source.collect(ErrorMessageFlowCollector(collector))
    }
}
