/*
 * Holds what the section list screen shows: the section load result, a pending message, the
 * progress dialog flag and the next navigation command. It starts with empty content, no dialog,
 * and a command that does nothing.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.mvi.viewmodel.MessageHolder
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory

data class SectionListViewState (
    val content: DataResult<List<SectionCategory>> = DataResult.Empty,
    override val message: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, DialogState, MessageHolder
