/*
 * Reducer that hides the progress dialog and stores the given navigation command. Message and menu
 * items keep their values.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.navigation.command.NavCommand

internal class SetNavCommandReducer(private val command: NavCommand) : (CountryViewState) -> CountryViewState {

    override fun invoke(state: CountryViewState): CountryViewState {
        return state.copy(progressDialogVisible = false, navCommand = command)
    }
}
