/*
 * State modifier that replaces navCommand with the NavCommandWithFinish given at construction,
 * keeping the rest of the state.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.NavCommandWithFinish

internal class SetNavCommandStateModifier(private val finish: NavCommandWithFinish) : (WebViewState) -> WebViewState {

    public override operator fun invoke(state: WebViewState): WebViewState {
        return state.copy(navCommand = finish)
    }

}
