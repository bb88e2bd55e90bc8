/*
 * A reducer step that stores a navigation command for the clicked product suggestion and copies
 * the rest of the state unchanged.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.catalog.search.navigation.command.ProductSuggestCommand

internal class ProductSuggestStateModifier(
    public final val suggest: ProductSuggest,
    private final val viewModel: SuggestViewModel
) : Function1<SuggestViewState, SuggestViewState> {
    /**
     * The routers are read from the view model on each call, not at construction, and any earlier
     * navCommand is replaced.
     */
    public override operator fun invoke(state: SuggestViewState): SuggestViewState =
        state.copy(navCommand = ProductSuggestCommand(suggest, viewModel.detailNavigationRouter,
                viewModel.analyticsNavigationRouter))
}
