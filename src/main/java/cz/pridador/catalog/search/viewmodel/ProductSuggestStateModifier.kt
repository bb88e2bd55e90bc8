package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.catalog.search.navigation.command.ProductSuggestCommand

/**
 * This changes only navCommand; copy keeps every other field of the state. The routers are read on
 * each invoke.
 */
internal class ProductSuggestStateModifier(
    public final val suggest: ProductSuggest,
    private final val `this$0`: SuggestViewModel
) : Function1<SuggestViewState, SuggestViewState> {
    public override operator fun invoke(stateModifier: SuggestViewState): SuggestViewState =
        stateModifier.copy(navCommand = ProductSuggestCommand(suggest, `this$0`.detailNavigationRouter,
                `this$0`.analyticsNavigationRouter))
}
