/*
 * Builds a state transformer that always hides the progress dialog and may set a new navigation
 * command.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.navigation.command.NavCommand

typealias NavCommandReducer = (DynamicFormViewState) -> DynamicFormViewState
fun NavCommandReducer(command: NavCommand?): NavCommandReducer = {
    it.copy(
        progressDialogVisible = false,
        navCommand = command
            ?: it.navCommand
    )
}
