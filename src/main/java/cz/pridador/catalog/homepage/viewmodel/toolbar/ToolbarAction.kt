package cz.pridador.catalog.homepage.viewmodel.toolbar

import cz.pridador.base.utils.mvi.MviIntent

/**
 * Intents the homepage toolbar view model receives from its view.
 */
internal sealed class ToolbarAction : MviIntent {

    data class OnTextSubmittedViaVoice(val text: String) : ToolbarAction()

    object EmptyActionD : ToolbarAction()

    object EmptyActionA : ToolbarAction()

    object EmptyActionB : ToolbarAction()
}
