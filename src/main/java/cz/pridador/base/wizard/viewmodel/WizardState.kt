/*
 * Immutable wizard view state. Content starts as DataResult.Empty, the navigation command required
 * by NavigationViewState defaults to doing nothing, and permissionsRequest holds an Event with a
 * nullable list of permission names.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.wizard.model.WizardInfo

data class WizardState(
    val contentState: DataResult<WizardInfo> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val permissionsRequest: Event<List<String>?> = Event(),
) : State, NavigationViewState
