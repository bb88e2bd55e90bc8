/*
 * Maps each view state from source to its title resource, one title per state in order.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleFlow(
    private val source: Flow<SecurityCodeComplementViewState>,
) : Flow<StringResource> {

    /**
     * Each collect restarts source with a fresh mapper.
     */
    override suspend fun collect(
        collector: FlowCollector<StringResource>
    ) = source.collect(
        TitleMapper(
            collector
        )
    )
}
