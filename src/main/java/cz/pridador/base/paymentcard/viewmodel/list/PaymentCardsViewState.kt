/*
 * Holds the state of the payment card list screen: the card list result, which starts as the idle
 * loading value, whether refresh is visible, and an error message wrapped in Event.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Also carries the progress dialog flag and the navigation command required by NavigationViewState
 * and DialogState, which default to hidden and doNothing.
 */
data class PaymentCardsViewState(
    val listState: DataResult<List<PaymentCard>> = DataResult.Loading.IdleValue,
    val refreshVisible: Boolean = false,
    val errorMessage: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, DialogState
