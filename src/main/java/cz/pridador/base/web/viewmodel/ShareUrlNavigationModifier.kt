/*
 * Takes a web view state and returns a copy whose cantGoBackNavCommand shares the given URL with
 * the finish flag false; the other fields keep their values.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.web.model.data.NavCommandWithFinish

class ShareUrlNavigationModifier(
    private val url: String
) : (WebViewState) -> WebViewState {
    override fun invoke(webViewState: WebViewState): WebViewState {
        return webViewState.copy(
            cantGoBackNavCommand = NavCommandWithFinish(ShareCommand(url), false)
        )
    }
}
