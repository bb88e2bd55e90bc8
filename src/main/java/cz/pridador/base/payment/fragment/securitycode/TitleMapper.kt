/*
 * Forwards each incoming view state's title to the wrapped collector, one emission per state.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

internal class TitleMapper(
    private val collector: FlowCollector<StringResource>,
) : FlowCollector<SecurityCodeComplementViewState> {

    /**
     * Suspends until downstream accepts the title.
     */
    override suspend fun emit(value: SecurityCodeComplementViewState) {
        collector.emit(value.title)
    }
}
