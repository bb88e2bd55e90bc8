/*
 * Immutable view state of the suggest screen that serves as search bar, list and navigation state
 * at once. The defaults describe the starting screen: an empty term, progress shown, no error or
 * empty message, empty suggestions and a navigation command that does nothing.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.search.model.data.Suggest

/**
 * As a data class, its equality and copy cover all nine properties, including both Event values.
 */
internal data class SuggestViewState(
    override val searchTerm: String = "",
    override val progressVisible: Boolean = true,
    override val errorVisible: Boolean = false,
    override val noItemsVisible: Boolean = false,
    override val clearSearchTermVisible: Boolean = false,
    override val clearSearchTerm: Event<Boolean> = Event(),
    val suggest: Suggest = Suggest(),
    val toastMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : NavigationViewState, ListState, SearchBarState
