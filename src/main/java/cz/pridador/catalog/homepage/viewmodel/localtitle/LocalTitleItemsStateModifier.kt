/*
 * Applies loaded title items to the state: items become the adapter data, breadcrumbs become
 * Success with the loaded breadcrumbs, and the error is hidden.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.homepage.model.data.LocalTitleItems

internal class LocalTitleItemsStateModifier internal constructor(
    private val localTitleItems: LocalTitleItems,
) : (LocalTitleViewState) -> LocalTitleViewState {
    /**
     * It sets the same fields as AdapterDataStateModifier, but moves breadcrumbs from Loading to
     * Success.
     */
    override fun invoke(state: LocalTitleViewState): LocalTitleViewState =
        state.copy(
            items = localTitleItems.adapterData,
            breadcrumbsState = DataResult.Success(
                localTitleItems.breadcrumbs
            ),
            errorVisible = false,
        )
}
