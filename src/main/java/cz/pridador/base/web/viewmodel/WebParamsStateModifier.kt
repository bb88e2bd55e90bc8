/*
 * Reducer copying the given params and their style flags into the state via copy().
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.api.web.navigation.model.WebParams

internal class WebParamsStateModifier(val params: WebParams) : Function1<WebViewState, WebViewState> {
    override operator fun invoke(it: WebViewState): WebViewState {
        // A true smallProgress hides the app bar and turns on the primary background color.
        return it.copy(
            isAppBarVisible = !params.style.smallProgress,
            isPrimaryBackgroundColor = params.style.smallProgress,
            appBarHasOptionMenu = params.style.hasOptionMenu,
            isPersistent = params.style.isPersistent,
            isFullScreenWebView = params.style.isFullScreenWebView,
            webParams = params
        )
    }
}
