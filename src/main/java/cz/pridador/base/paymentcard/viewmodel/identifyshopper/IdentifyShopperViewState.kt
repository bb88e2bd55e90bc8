/*
 * Screen state: a one-off error message event and the navigation command, which defaults to doing
 * nothing.
 */
package cz.pridador.base.paymentcard.viewmodel.identifyshopper

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class IdentifyShopperViewState(
    val errorMessage: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
