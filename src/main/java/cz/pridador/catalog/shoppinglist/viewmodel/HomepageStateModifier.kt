package cz.pridador.catalog.shoppinglist.viewmodel

import router.CatalogHomepageNavigationRouter

internal class HomepageStateModifier(private val router: CatalogHomepageNavigationRouter) :
    (ShoppingListViewState) -> ShoppingListViewState {
    /**
     * router.homepage() runs each time this modifier is applied, not when the modifier is created.
     */
    override fun invoke(stateModifier: ShoppingListViewState): ShoppingListViewState {
        return stateModifier.copy(navCommand = router.homepage())
    }
}
