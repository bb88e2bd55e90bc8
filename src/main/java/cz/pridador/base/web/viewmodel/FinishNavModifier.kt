/*
 * Builds a state transform that hides content, progress and the component and stores the given
 * finish command, leaving other fields unchanged.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.NavCommandWithFinish

internal class FinishNavModifier(
    private val finish: NavCommandWithFinish
) : (WebViewState) -> WebViewState {
    override fun invoke(state: WebViewState) = state.copy(
        contentVisible = false,
        progressVisible = false,
        componentVisible = false,
        finish = finish
    )
}
