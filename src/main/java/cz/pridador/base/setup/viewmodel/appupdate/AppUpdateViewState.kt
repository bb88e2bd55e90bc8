/*
 * Holds the update view's state: the AppUpdate to show, which stays null until one is set, and a
 * navigation command that defaults to doing nothing.
 */
package cz.pridador.base.setup.viewmodel.appupdate

import cz.pridador.base.setup.model.data.AppUpdate
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState

data class AppUpdateViewState(
    val appUpdate: AppUpdate? = null,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState
