/*
 * The options screen's state holds only a navigation command, which by default does nothing.
 */
package cz.pridador.base.paymentcard.viewmodel.options

import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState

data class PaymentCardOptionViewState(
    override val navCommand: NavCommand = NavCommand.doNothing(),
): NavigationViewState, State
