/*
 * State transform that copies the view state with its navigation command replaced by the one given
 * at construction.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.navigation.command.NavCommand

class NavCommandStateModifier(private val command: NavCommand) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(
            navCommand = command
        )
    }
}
