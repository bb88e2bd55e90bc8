/*
 * Holds the whole audiobook detail screen state as one immutable value: the book id, the loaded
 * detail, a one-shot toast, and the mini player and navigation fields its interfaces require.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.AudiobookDetail
import cz.pridador.media.audio.model.MiniPlayerViewData

/**
 * The defaults describe the first frame: detail loading, player empty, no navigation.
 */
data class AudiobookDetailViewState(
    val audiobookId: Int = 0,
    val contentState: DataResult<AudiobookDetail> = DataResult.Loading,
    val toastMsg: Event<StringResource> = Event(),
    override val playerContentState: DataResult<MiniPlayerViewData> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, MiniPlayerViewModel
