/*
 * Returns a state transform that points the web request at a URL: a different URL becomes a fresh
 * Load request, the same URL goes through withNewUrl.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.api.web.navigation.model.WebParams

internal class LoadUrlModifier(
    private val url: String
) : (WebViewState) -> WebViewState {
    /**
     * When webParams is null, the result keeps webParams null.
     */
    override fun invoke(state: WebViewState) = state.copy(webParams = state.webParams?.let {
        it.copy(
            request = if (url != it.request.url) {
                WebParams.WebRequest.Load(url)
            } else {
                it.request.withNewUrl(url)
            }
        )
    })
}
