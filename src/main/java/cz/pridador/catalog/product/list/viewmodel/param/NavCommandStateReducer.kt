/*
 * Reducer that sets the state's navCommand to the command passed in at construction and keeps
 * every other field as it was.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateReducer(private val navCommand: NavCommand) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(navCommand = navCommand)
    }
}
