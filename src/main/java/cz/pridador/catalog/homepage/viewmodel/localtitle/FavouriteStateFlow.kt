/*
 * Exposes a flow of state modifiers that add products to the shopping list. Collecting it collects
 * the upstream and maps each value through FavouriteMappingCollector, using the held view model
 * and navigation.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

internal class FavouriteStateFlow(
    private val upstream: Flow<Any>,
    private val viewModel: LocalTitleViewModel,
    private val navigation: ShoppingListNavigation,
) : Flow<StateModifier<LocalTitleViewState>> {

    /**
     * Each call wraps the caller's collector in a fresh mapping collector. The view model and
     * navigation are shared across calls.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<LocalTitleViewState>>) {
        upstream.collect(
            FavouriteMappingCollector(
                downstream = collector,
                viewModel = viewModel,
                navigation = navigation,
            )
        )
    }
}
