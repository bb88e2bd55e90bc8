/*
 * Turns each security-code view state from source into its action label, keeping order and
 * repeats.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionLabelFlow(
    private val source: Flow<SecurityCodeComplementViewState>,
) : Flow<StringResource> {

    /**
     * Every collect call restarts source with a fresh mapper, and nothing is cached.
     */
    override suspend fun collect(
        collector: FlowCollector<StringResource>
    ) = source.collect(
        ActionLabelMapper(
            collector
        )
    )
}
