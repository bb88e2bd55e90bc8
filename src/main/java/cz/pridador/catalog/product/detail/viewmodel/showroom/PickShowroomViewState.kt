/*
 * Screen state for the showroom picker, combining a navigation command with the branch list result
 * and a toast message; a new state starts with a do-nothing command and Loading.
 */
package cz.pridador.catalog.product.detail.viewmodel.showroom

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class PickShowroomViewState(
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val state: DataResult<List<AppAction>> = DataResult.Loading,
    val toastMsg: Event<StringResource> = Event(),
) : State, NavigationViewState
