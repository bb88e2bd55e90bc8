/*
 * Holds state for the SignalR log view: available hubs, the log load result, the selected hub
 * filter and a navigation command.
 */
package cz.pridador.base.debug.viewmodel.signalrlog

import cz.pridador.base.api.coresignalr.api.model.SignalRLog
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import app.signalr.HubConnection

/**
 * Logs start as Loading, and a null filter means logs from every hub.
 */
data class SignalRLogViewState(
    val hubs: Set<HubConnection>,
    val logs: DataResult<List<SignalRLog>> = DataResult.Loading,
    val filter: HubConnection? = null,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
