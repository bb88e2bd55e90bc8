/*
 * Holds the state of the remove-card view: whether the progress dialog shows, whether the view
 * should close, and an error message wrapped in Event, empty by default.
 */
package cz.pridador.base.paymentcard.viewmodel.removecard

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource

data class RemovePaymentCardViewState(
    override val progressDialogVisible: Boolean = false,
    val shouldDismiss: Boolean = false,
    val errorMessage: Event<StringResource> = Event()
) : State, DialogState
