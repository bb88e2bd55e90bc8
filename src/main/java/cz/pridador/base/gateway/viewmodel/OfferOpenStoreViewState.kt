/*
 * Screen state for the open-store offer: the message text and a pending navigation command, which
 * default to an empty string and a do-nothing command.
 */
package cz.pridador.base.gateway.viewmodel

import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class OfferOpenStoreViewState(
    val message: StringResource = StringResource.empty(),

    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
