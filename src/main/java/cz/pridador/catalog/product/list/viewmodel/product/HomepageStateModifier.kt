/*
 * A state transform that keeps every other field but sets navCommand to the value returned by the
 * view model's catalogHomepageRouter.homepage().
 */
package cz.pridador.catalog.product.list.viewmodel.product

internal class HomepageStateModifier(
    private val viewModel: ProductListViewModel
) : (ProductListViewState) -> ProductListViewState {

    override fun invoke(state: ProductListViewState) =
        state.copy(navCommand = viewModel.catalogHomepageRouter.homepage())
}
