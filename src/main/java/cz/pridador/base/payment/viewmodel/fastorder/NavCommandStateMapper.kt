/*
 * Exposes the view model's navCommandMapper as a function object, which AppActionHandler passes to
 * handle alongside ThrowableStateMapper.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateMapper(
    private val viewModel: FastOrderViewModel
) : (NavCommand) -> StateModifier<FastOrderViewState> {
    /**
     * Each navigation command becomes whatever state change the view model maps it to.
     */
    override fun invoke(command: NavCommand): StateModifier<FastOrderViewState> =
        viewModel.navCommandMapper(command)
}
