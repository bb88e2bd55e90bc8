package cz.pridador.base.web.viewmodel

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.Event

internal class SetLoadingStateModifier(private val loading: Boolean) : (WebViewState) -> WebViewState  {

    public override operator fun invoke(state: WebViewState): WebViewState {
        // true sets a go-back event and false sets a FinishCommand2 as backCommand; nothing else
        // changes.
        return if (loading) {
            state.copy(goBackEvent = Event(true))
        } else {
            state.copy(backCommand = FinishCommand2())
        }
    }

}
