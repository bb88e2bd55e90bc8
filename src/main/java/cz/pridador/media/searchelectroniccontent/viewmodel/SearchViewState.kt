/*
 * Immutable state of the search screen, which also exposes a navigation command through
 * NavigationViewState.
 */
package cz.pridador.media.searchelectroniccontent.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem

data class SearchViewState(
    val contentState: DataResult<List<SearchItem>> = DataResult.Success(emptyList()),
    val toastMsg: Event<StringResource> = Event(),
    val searchTerm: String = "",
    val clearSearchTerm: Event<Boolean> = Event(),
    val clearSearchTermVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState
