/*
 * Passes a picked payment card on in one of two ways. Registered callbacks receive the selection
 * directly. When no callback is registered, the selection is stored as an Event in a StateFlow
 * that cardSelected exposes. onCancel notifies callbacks only while no card is stored. Callbacks
 * sit in a plain mutable list, and remove drops one matching entry per call.
 */
package paymentcard.cardpicker

import androidx.lifecycle.ViewModel
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

class PaymentCardPickedViewModel: ViewModel() {

    private val cardSelectionState = MutableStateFlow(Event<CardInfoHolder?>())
    private val callbacks = mutableListOf<CardSelectionCallbacks>()


    /**
     * Each access builds a new flow that maps every stored Event through asEvent and drops null
     * results.
     */
    val cardSelected: Flow<CardInfoHolder>
        get() = CardSelectedFlow(cardSelectionState.asStateFlow()).filterNotNull()

    fun notifyCardSelected(cardInfoHolder: CardInfoHolder) {
        // The state is written only when the callback list is empty, so while callbacks are
        // registered, cardSelected collectors see no new card.
        if (callbacks.isEmpty()) {
            cardSelectionState.value = Event(cardInfoHolder)
        } else for (callback in callbacks) {
            callback.onCardSelected(cardInfoHolder)
        }
    }

    fun onCancel() {
        // Checks the Event's raw value, so once any card has been stored, cancelling no longer
        // reaches the callbacks.
        if (cardSelectionState.value.value == null) {
            for (callback in callbacks) {
                callback.onCardSelectionCancelled()
            }
        }
    }

    fun registerCallbacks(callbacks: CardSelectionCallbacks) {
        this.callbacks.add(callbacks)
    }

    fun unregisterCallbacks(callbacks: CardSelectionCallbacks) {
        this.callbacks.remove(callbacks)
    }

    interface CardSelectionCallbacks {
        fun onCardSelected(cardInfoHolder: CardInfoHolder)

        fun onCardSelectionCancelled()
    }

    private class CardSelectedFlow(
        private val upstream: Flow<Event<CardInfoHolder?>>
    ) : Flow<CardInfoHolder?> {

        override suspend fun collect(collector: FlowCollector<CardInfoHolder?>) {
            upstream.collect(
                CardSelectedCollector(collector)
            )
        }

        private class CardSelectedCollector(
            private val downstream: FlowCollector<CardInfoHolder?>
        ) : FlowCollector<Event<CardInfoHolder?>> {

            override suspend fun emit(value: Event<CardInfoHolder?>) {
                downstream.emit(value.asEvent)
            }
        }
    }
}
