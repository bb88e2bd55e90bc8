/*
 * State reducer that always hides the progress dialog and sets navCommand to the given command,
 * keeping the state's current navCommand when the command is null.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateReducer(
    private val command: NavCommand?,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy(
            progressDialogVisible = false,
            navCommand = command ?: state.navCommand,
        )
}
