/*
 * Reducer that hides the progress dialog and sets a navigation command; a null command keeps the
 * current navCommand instead of clearing it.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(private val command: NavCommand?) :
    (DetailProductListViewState) -> DetailProductListViewState {
    override fun invoke(state: DetailProductListViewState): DetailProductListViewState =
        state.copy(progressDialogVisible = false, navCommand = command ?: state.navCommand)
}
