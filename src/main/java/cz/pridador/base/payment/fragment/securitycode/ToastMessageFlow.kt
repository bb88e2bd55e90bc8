/*
 * Produces toast messages from view states and emits only when a state's errorMessage yields a
 * non-null event.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastMessageFlow(
    private val source: Flow<SecurityCodeComplementViewState>,
) : Flow<StringResource> {

    /**
     * This flow can therefore emit fewer items than source does.
     */
    override suspend fun collect(
        collector: FlowCollector<StringResource>
    ) = source.collect(
        ToastMessageMapper(
            collector
        )
    )
}
