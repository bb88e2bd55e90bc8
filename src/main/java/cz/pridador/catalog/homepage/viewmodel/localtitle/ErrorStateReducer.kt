/*
 * Turns a Throwable into a reducer that puts LocalTitleViewState into its error form: items
 * emptied, breadcrumbs set to DataResult.Error, error shown, and the error's message wrapped in an
 * Event.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

internal class ErrorStateReducer(
    private val error: Throwable,
) : (LocalTitleViewState) -> LocalTitleViewState {
    override fun invoke(
        state: LocalTitleViewState,
    ): LocalTitleViewState =
        state.copy(
            items = emptyList(),
            breadcrumbsState = DataResult.Error(),
            errorVisible = true,
            errorMsg = Event(error.messageWithFallback()),
        )
}
