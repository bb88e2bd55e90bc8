/*
 * Lists the user intents of the rename-card view: starting with a given card, changing the name
 * text, and dismissing the view.
 */
package cz.pridador.base.paymentcard.viewmodel.renamecard

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.MviIntent

sealed class RenameCardAction : MviIntent {
    data class OnViewInitialized(val card: PaymentCard) : RenameCardAction()
    data class OnCardNameChanged(val newName: String) : RenameCardAction()
    object OnDismissed: RenameCardAction()
}
