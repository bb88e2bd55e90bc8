/*
 * Closed set of MVI intents, one carrying no data and one carrying a hub connection.
 */
package cz.pridador.base.debug.viewmodel.signalrlog

import cz.pridador.base.utils.mvi.MviIntent
import app.signalr.HubConnection

sealed class SignalRLogAction : MviIntent {

    object Clear : SignalRLogAction()

    /**
     * As a data class, two such intents are equal whenever their hubs are equal.
     */
    data class OnFilterClicked(
        val hub: HubConnection
    ) : SignalRLogAction()
}
