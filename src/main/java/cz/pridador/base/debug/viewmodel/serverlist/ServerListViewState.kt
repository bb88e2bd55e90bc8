/*
 * Immutable screen state for the server list, whose defaults describe an empty screen: nothing
 * loaded, no proxy or user-agent result, a no-op navigation command, an empty toast event and the
 * progress dialog hidden.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.model.ServerList
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

/**
 * As a data class it is updated through copy, which changes only the named fields.
 */
internal data class ServerListViewState(
    val serverList: DataResult<ServerList> = DataResult.Empty,
    val proxyState: DataResult<Boolean> = DataResult.Empty,
    val userAgentWgetState: DataResult<Boolean> = DataResult.Empty,
    val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
) : State, DialogState
