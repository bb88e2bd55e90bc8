/*
 * Toolbar view state for MVI; it holds only a pending navigation command, which defaults to doing
 * nothing.
 */
package cz.pridador.catalog.homepage.viewmodel.toolbar

import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState

data class ToolbarViewState(

    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState
