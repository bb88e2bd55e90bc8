/*
 * Emits downstream the title image URL, possibly null, of each view state it receives.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class TitleImgUrlEmitter<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values of other types throw ClassCastException.
        downstream.emit((value as NewPaymentCardViewState).titleImgUrl)
    }
}
