/*
 * Produces a state-transition function that changes only the navigation command. The command is
 * built by the view model's web router and loads the given url.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.web.navigation.model.WebParams

class WebLoadStateModifier(
    private val url: String,
    private val viewModel: ProductDetailViewModel,
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState = state.copy(
        navCommand = viewModel.webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(url))),
    )
}
