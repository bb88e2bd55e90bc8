/*
 * Holds the state of the rename-card view: the current name text, progress dialog visibility,
 * whether to close, and an error message that defaults to an empty Event.
 */
package cz.pridador.base.paymentcard.viewmodel.renamecard

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource

data class RenamePaymentCardViewState(
    val cardName: String = "",
    override val progressDialogVisible: Boolean = false,
    val shouldDismiss: Boolean = false,
    val errorMessage: Event<StringResource> = Event()
) : State, DialogState
