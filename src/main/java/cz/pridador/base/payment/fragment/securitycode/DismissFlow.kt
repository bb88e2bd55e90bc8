/*
 * Turns each Unit dismiss signal from source into an OnBackClicked action, keeping count and
 * order.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DismissFlow(
    private val source: Flow<Unit>,
) : Flow<SecurityCodeAction.OnBackClicked> {

    override suspend fun collect(
        collector: FlowCollector<SecurityCodeAction.OnBackClicked>
    ) {
        // A new mapper per collect keeps collectors independent.
        source.collect(
            DismissMapper(
                collector
            )
        )
    }
}
