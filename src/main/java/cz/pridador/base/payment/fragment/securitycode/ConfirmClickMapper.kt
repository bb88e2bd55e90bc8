/*
 * Emits the OnCloseClicked action to the wrapped collector for every Unit signal received.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmClickMapper(
    private val collector: FlowCollector<SecurityCodeAction.OnCloseClicked>,
) : FlowCollector<Unit> {

    override suspend fun emit(
        value: Unit
    ) {
        // The same object is emitted every time.
        collector.emit(SecurityCodeAction.OnCloseClicked)
    }
}
