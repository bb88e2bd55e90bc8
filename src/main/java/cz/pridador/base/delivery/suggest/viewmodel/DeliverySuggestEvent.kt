/*
 * Lists the user actions that the delivery suggest view model handles: the view starting with a
 * delivery id, search text edits, picking a suggestion, dismissing and going back.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.utils.mvi.MviIntent

sealed class DeliverySuggestEvent : MviIntent {
    data class ViewInitialized(val deliveryId: Int): DeliverySuggestEvent()

    data class TextChanged(val text: String): DeliverySuggestEvent()

    data class ItemClicked(val deliverySuggest: DeliverySuggest): DeliverySuggestEvent()

    object Dismiss: DeliverySuggestEvent()

    object Back: DeliverySuggestEvent()
}
