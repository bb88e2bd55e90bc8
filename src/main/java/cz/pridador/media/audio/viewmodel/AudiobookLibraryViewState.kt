/*
 * Holds the immutable state of the audiobook library screen: the list load result, the filter
 * choices, one-shot toast and error events, the refresh and dialog flags, and the mini-player,
 * navigation and progress-dialog fields that its interfaces require. Reducers make new states by
 * copying this one.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.AudiobookLibraryList
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.model.MiniPlayerViewData
import res.Strings

/**
 * The defaults describe a fresh screen: the content is loading, the All filter is preselected and
 * OnlyDownloaded is not, no events are waiting and the player starts empty.
 */
data class AudiobookLibraryViewState(
    val contentState: DataResult<AudiobookLibraryList> = DataResult.Loading,
    val filters: List<Filter> = listOf(
        Filter.All(AndroidStringResource.fromInt(Strings.filterAll), selected = true),
        Filter.OnlyDownloaded(AndroidStringResource.fromInt(Strings.filterOnlyDownloaded), false),
    ),
    val toastMsg: Event<StringResource> = Event(),
    val errorMsg: Event<StringResource> = Event(),
    val refreshing: Boolean = false,
    val inactiveDialog: Boolean = false,
    override val playerContentState: DataResult<MiniPlayerViewData> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val progressDialogVisible: Boolean = false,
) : State, NavigationViewState, DialogState, MiniPlayerViewModel
