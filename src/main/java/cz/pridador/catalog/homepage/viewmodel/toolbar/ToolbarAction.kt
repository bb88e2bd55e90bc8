/*
 * The closed set of toolbar intents fed into the MVI flow; only the voice variant carries data,
 * the transcribed text.
 */
package cz.pridador.catalog.homepage.viewmodel.toolbar

import cz.pridador.base.utils.mvi.MviIntent

sealed class ToolbarAction : MviIntent {

    data class OnTextSubmittedViaVoice(val text: String) : ToolbarAction()

    object OnVisionClick : ToolbarAction()

    object OnVoiceClick : ToolbarAction()

    object OnSearchSubmitted : ToolbarAction()
}
