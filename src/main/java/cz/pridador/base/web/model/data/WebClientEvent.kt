/*
 * Sealed events for a web page's lifecycle: start, finish, error, reload, a refresh URL change,
 * and a URL change carrying its NavCommand.
 */
package cz.pridador.base.web.model.data

import cz.pridador.base.utils.navigation.command.NavCommand

sealed class WebClientEvent {
    object ReloadPage : WebClientEvent()
    data class OnRefreshPageChanged(val url: String) : WebClientEvent()
    object OnPageStarted : WebClientEvent()
    data class OnUrlChanged(val url: String, val command: NavCommand) : WebClientEvent()
    object OnPageFinished : WebClientEvent()
    object OnPageError : WebClientEvent()
}
