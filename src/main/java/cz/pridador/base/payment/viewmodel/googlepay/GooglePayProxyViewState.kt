/*
 * Holds the Google Pay proxy screen state: whether to dismiss, a one-shot error message event, and
 * a navigation command that defaults to doing nothing.
 */
package cz.pridador.base.payment.viewmodel.googlepay

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class GooglePayProxyViewState(
    val shouldDismiss: Boolean = false,
    val errorMessage: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : NavigationViewState, State
