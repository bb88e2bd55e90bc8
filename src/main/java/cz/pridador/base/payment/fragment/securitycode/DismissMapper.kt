/*
 * Emits the OnBackClicked action to the wrapped collector once per Unit signal and discards the
 * payload.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction
import kotlinx.coroutines.flow.FlowCollector

internal class DismissMapper(
    private val collector: FlowCollector<SecurityCodeAction.OnBackClicked>,
) : FlowCollector<Unit> {

    /**
     * Suspends until downstream accepts the action.
     */
    override suspend fun emit(value: Unit) {
        collector.emit(SecurityCodeAction.OnBackClicked)
    }
}
