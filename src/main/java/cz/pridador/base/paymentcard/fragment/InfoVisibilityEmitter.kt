/*
 * Turns each view state it receives into an (infoVisible, infoExpanded) pair and emits it
 * downstream.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class InfoVisibilityEmitter<T>(private val downstream: FlowCollector<Pair<Boolean, Boolean>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are not view states throw ClassCastException.
        downstream.emit((value as NewPaymentCardViewState).infoVisible to value.infoExpanded)
    }
}
