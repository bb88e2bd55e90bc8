/*
 * Reducer returning the state's copy() with toastMsg set to an Event wrapping the given string
 * resource.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifier(val resource: StringResource) : Function1<WebViewState, WebViewState> {
    override operator fun invoke(it: WebViewState): WebViewState {
        return it.copy(toastMsg = Event(resource))
    }
}
