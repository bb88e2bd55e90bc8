/*
 * Holds the immutable state of the payment card picker screen: the result of loading the card
 * list, the progress dialog flag, and one-shot events for an error message and a chosen card.
 */
package cz.pridador.base.paymentcard.viewmodel.picker

import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource

/**
 * Defaults start in loading with no dialog and empty events.
 */
data class PaymentCardPickerViewState(
    val listState: DataResult<List<PaymentCard>> = DataResult.Loading,
    override val progressDialogVisible: Boolean = false,
    val errorMessage: Event<StringResource> = Event(),
    val notifyCardSelected: Event<CardInfoHolder> = Event()
) : State, DialogState
