/*
 * Reducer that returns a copy of the state with navCommand set to the given finish command.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.NavCommandWithFinish

private class FinishStateModifier(
    private val finish: NavCommandWithFinish
) : (WebViewState) -> WebViewState {
    override fun invoke(current: WebViewState): WebViewState = current.copy(navCommand = finish)
}
