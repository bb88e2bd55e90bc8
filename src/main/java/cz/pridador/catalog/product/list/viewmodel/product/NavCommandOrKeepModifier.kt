/*
 * Reducer that always hides the progress dialog and stores the given navigation command. A null
 * command keeps the state's existing one.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.navigation.command.NavCommand

private class NavCommandOrKeepModifier(
    private val command: NavCommand?,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy(progressDialogVisible = false, navCommand = command ?: state.navCommand)
}
