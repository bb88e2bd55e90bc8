/*
 * Holds the home proxy view state as an immutable data class, so each change needs a new instance;
 * it carries a toast message event, the content loading result, optional data and the navigation
 * command required by NavigationViewState.
 */
package cz.pridador.base.setup.viewmodel.homeproxy

import cz.pridador.base.setup.model.data.homeproxy.HomeProxyData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class HomeProxyViewState(
    val toastMsg: Event<StringResource> = Event(),
    val contentState: DataResult<Unit> = DataResult.Loading.IdleValue,
    val data: HomeProxyData? = null,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState
