/*
 * Holds the feedback section screen state: optional navigation command and params, menu items and
 * header as DataResult values that start Empty, and an error message wrapped in an Event.
 */
package cz.pridador.base.feedback.viewmodel.section

import app.pagestate.HeaderStateProvider
import app.pagestate.MenuItemsProvider
import cz.pridador.base.feedback.model.data.FeedbackParams
import cz.pridador.base.feedback.model.data.section.FeedbackSectionHeader
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

/**
 * menuItems and headerState override the provider interfaces' properties, so this state can be
 * passed wherever those interfaces are expected.
 */
data class FeedbackSectionViewState(
    val navCommand: NavCommand? = null,
    val feedbackParams: FeedbackParams? = null,

    override val menuItems: DataResult<List<MenuItem>> = DataResult.Empty,
    override val headerState: DataResult<FeedbackSectionHeader> = DataResult.Empty,
    val errorMsg: Event<StringResource> = Event(),
) : State, MenuItemsProvider, HeaderStateProvider<FeedbackSectionHeader>
