/*
 * Emits downstream the title text of each view state it receives, one emit per value, in order.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class TitleTextEmitter<T>(private val downstream: FlowCollector<StringResource>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values of other types throw ClassCastException.
        downstream.emit((value as NewPaymentCardViewState).titleText)
    }
}
