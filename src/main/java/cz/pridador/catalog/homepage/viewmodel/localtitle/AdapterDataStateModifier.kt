/*
 * Applied as a function to the current view state, it swaps in a fixed adapter list, resets
 * breadcrumbs to Loading and hides the error.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData

internal class AdapterDataStateModifier internal constructor(
    private val adapterData: List<LocalTitleAdapterData<*>>,
) : (LocalTitleViewState) -> LocalTitleViewState {
    /**
     * copy keeps every other field of the incoming state as it was.
     */
    override fun invoke(state: LocalTitleViewState): LocalTitleViewState =
        state.copy(
            breadcrumbsState = DataResult.Loading,
            errorVisible = false,
            items = adapterData,
        )
}
