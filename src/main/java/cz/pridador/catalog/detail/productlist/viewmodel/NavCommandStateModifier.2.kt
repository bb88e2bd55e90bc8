/*
 * Sets the state's navigation command while keeping the other fields.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(private val command: NavCommand?) : (DetailProductListViewState) -> DetailProductListViewState {

    override fun invoke(stateModifier: DetailProductListViewState) = stateModifier.copy(
        navCommand = command ?: stateModifier.navCommand
    )
}
