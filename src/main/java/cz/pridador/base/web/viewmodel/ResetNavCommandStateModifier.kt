/*
 * Stateless state modifier that resets a WebViewState's navCommand and leaves other fields as they
 * are; one shared object instance serves every caller.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.web.model.data.NavCommandWithFinish

internal object ResetNavCommandStateModifier : (WebViewState) -> WebViewState {

    public override operator fun invoke(state: WebViewState): WebViewState {
        // navCommand becomes a FinishCommand2 paired with false.
        return state.copy(navCommand = NavCommandWithFinish(FinishCommand2(), false))
    }

}
