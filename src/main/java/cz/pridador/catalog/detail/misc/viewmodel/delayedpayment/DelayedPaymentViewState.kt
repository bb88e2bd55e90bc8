/*
 * Immutable delayed-payment screen state whose defaults form the initial state: no params, an
 * empty toast event, progress dialog hidden and a do-nothing navigation command.
 */
package cz.pridador.catalog.detail.misc.viewmodel.delayedpayment

import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Every field is a val, so changes need copy(). The overridden fields satisfy the navigation and
 * dialog interfaces.
 */
data class DelayedPaymentViewState(
    val params: DelayedPaymentParams? = null,
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, DialogState
