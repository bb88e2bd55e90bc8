/*
 * Updates the scroll offset of the matching products row in the view state. It returns a copy
 * whose item list keeps the same size and order, and items that are not products rows pass through
 * unchanged.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.catalog.homepage.model.data.HomepageProductList
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData

internal class ProductListStateModifier(
    private val productList: HomepageProductList
) : Function1<LocalTitleViewState, LocalTitleViewState> {
    override fun invoke(state: LocalTitleViewState): LocalTitleViewState {
        val newItems = state.items.map { item ->
            // Only the list with the same title and the same products takes the new scroll offset
            (item as? LocalTitleAdapterData.ProductsData)?.let { productsData ->
                val productsDataMatches = productsData.title == productList.title &&
                    productsData.items.map { it.self } == productList.products.map { it.self }
                // Both the title and the ordered self values must agree: a row "A" with p1, p2
                // takes offset 40 from list "A" with p1, p2, but not from p2, p1.
                if (productsDataMatches) {
                    productsData.copy(
                        itemScrollOffset = productList.scrollOffset
                    )
                } else {
                    item
                }
            } ?: item
        }

        return state.copy(
            items = newItems
        )
    }
}
