package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

/**
 * A new Event wrapping the same resource is created on every invocation.
 */
internal class SetResourceStateModifier(private val resource: StringResource) : (WebViewState) -> WebViewState {

    public override operator fun invoke(state: WebViewState): WebViewState {
        // The first four flags are reset to false, true, false, false alongside the snackbar message.
        return state.copy(false, true, false, false, snackbarResource = Event(resource))
    }

}
