/*
 * A state transform that closes the progress dialog and picks the next navigation command from a
 * product list.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.navigation.command.ProductsInfoCommand
import navigation.dialog.DialogNavigation

internal class NavigateToProductsModifier(
    private val products: List<ProductEntity>,
    private val dialogNavigation: DialogNavigation,
) : (ShoppingListViewState) -> ShoppingListViewState {
    /**
     * An empty list gives NavCommand.doNothing(), while a list of two products gives one
     * ProductsInfoCommand carrying both. Other fields, refreshVisible included, are copied
     * unchanged.
     */
    override fun invoke(viewState: ShoppingListViewState) =
        viewState.copy(
            progressDialogVisible = false,
            navCommand = products.takeIf { it.isNotEmpty() }
                ?.let { ProductsInfoCommand(it, dialogNavigation) }
                ?: NavCommand.doNothing()
        )
}
