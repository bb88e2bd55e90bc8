/*
 * Builds a state transformer that marks the category list as loaded with the given items and swaps
 * in the given price-killer products, deriving both title fields from the same items.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.data.CategoryListItems
import cz.pridador.catalog.product.list.model.product.data.PriceKillerCarousel
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProducts

internal class CategoryListStateModifier(private val items: CategoryListItems, val products: DataResult<PriceKillerProducts>) : (ProductListViewState) -> ProductListViewState {
    /**
     * Example: items.title = "Shoes" gives titleState Success of "Shoes" and title "Shoes"; a null
     * title with a titleResource gives Success of that resource while title stays null.
     */
    override fun invoke(state: ProductListViewState): ProductListViewState {
        // titleState prefers items.title over titleResource; with both null it becomes
        // DataResult.Empty and title is null. priceKillers keeps all fields except products.
        return state.copy(
            categoryListState = DataResult.Success(items),
            priceKillers = state.priceKillers.copy(priceKillers = products),
            titleState = (items.title?.let { DataResult.Success(StringResource.fromString(it)) } ?: items.titleResource?.let { DataResult.Success(it) } ?: DataResult.Empty),
            title = items.title
        )
    }
}
