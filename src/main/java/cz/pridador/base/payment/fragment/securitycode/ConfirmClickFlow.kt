/*
 * Turns each Unit click signal from source into an OnCloseClicked action, one action per signal.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmClickFlow(
    private val source: Flow<Unit>,
) : Flow<SecurityCodeAction.OnCloseClicked> {

    override suspend fun collect(
        collector: FlowCollector<SecurityCodeAction.OnCloseClicked>
    ) {
        // Returns only when source completes, and its exceptions reach the caller.
        source.collect(
            ConfirmClickMapper(
                collector
            )
        )
    }
}
