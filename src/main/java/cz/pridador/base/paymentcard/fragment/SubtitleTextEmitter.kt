/*
 * Emits downstream the subtitle text of each view state it receives, passing null through
 * unchanged.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class SubtitleTextEmitter<T>(private val downstream: FlowCollector<StringResource?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values of other types throw ClassCastException.
        downstream.emit((value as NewPaymentCardViewState).subtitleText)
    }
}
