/*
 * Reducer that yields an error state with a one-shot toast event for the given string resource.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class ErrorStateModifier(
    private val resource: StringResource
) : (WebViewState) -> WebViewState {
    override fun invoke(current: WebViewState): WebViewState = current.copy(
        false,
        errorVisible = true,
        false,
        false,
        toastMsg = Event(resource)
    )
}
