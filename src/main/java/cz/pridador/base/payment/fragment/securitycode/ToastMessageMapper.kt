/*
 * Emits a state's errorMessage.asEvent value to the wrapped collector when it is non-null and
 * skips the state otherwise.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageMapper(
    private val collector: FlowCollector<StringResource>,
) : FlowCollector<SecurityCodeComplementViewState> {

    override suspend fun emit(value: SecurityCodeComplementViewState) {
        // Null means no emission, not an empty message.
        value.errorMessage.asEvent?.let {
            collector.emit(it)
        }
    }
}
