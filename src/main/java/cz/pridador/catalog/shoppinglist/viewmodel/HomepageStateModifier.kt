/*
 * State change that sets navCommand to the router's homepage command, leaving all other view state
 * fields as they are.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import router.CatalogHomepageNavigationRouter

internal class HomepageStateModifier(private val router: CatalogHomepageNavigationRouter) :
    (ShoppingListViewState) -> ShoppingListViewState {
    override fun invoke(state: ShoppingListViewState): ShoppingListViewState {
        // The router is asked each time the modifier runs, not when it is built.
        return state.copy(navCommand = router.homepage())
    }
}
