/*
 * A reducer that sets navCommand to a NavCommandChain built around the given command and keeps all
 * other fields unchanged.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.misc.navigation.command.NavCommandChain

internal class NavCommandStateModifier(
    private val command: NavCommand,
) : (CashbackViewState) -> CashbackViewState {
    override fun invoke(state: CashbackViewState) =
        state.copy(
            navCommand = NavCommandChain(command),
        )
}
