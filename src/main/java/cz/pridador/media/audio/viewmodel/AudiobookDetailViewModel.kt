/*
 * Turns the audiobook detail screen's events into state changes. Each event type is taken from the
 * stream of event and current-state pairs and mapped to the input its use case needs. That input
 * is handed on through processWith, and every resulting state modifier is merged into one flow.
 * The audiobook id is stored in state on initialization. Retry, refresh, play and play-track then
 * read that id from state, so they rely on the initialization event having been handled first.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.AudiobookDetail
import cz.pridador.media.audio.model.MiniPlayerViewData
import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloaderStatusUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.PlayAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.CancelDownloadTrackUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.DeleteDownloadedTrackUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.DownloadTrackUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.InitMiniPlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.LoadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayTrackUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * An audiobook's detail with its tracks: playing, downloading and deleting tracks, and the mini
 * player. Every use case reports back only through state modifiers.
 */
class AudiobookDetailViewModel(
    repository: AudiobookRepository,
) : MviViewModel<AudioViewEvent, AudiobookDetailViewState>(AudiobookDetailViewState()) {

    /**
     * The three callbacks produce, in the order passed, a ClosePlayerStateModifier, a Success
     * contentState holding the loaded detail, and a message. The message goes through
     * SetResourceWithTextReducer rather than the shared showMessage path the other use cases use.
     */
    private val detailLoadUseCase = LoadAudiobookUseCase(
        repository,
        { stateModifier(ClosePlayerStateModifier) },
        { detail: AudiobookDetail -> stateModifier { copy(contentState = DataResult.Success(detail)) } },
        { message: StringResource -> stateModifier(SetResourceWithTextReducer(message)) },
    )

    /**
     * The non-message callback leaves state untouched, so only its messages reach the screen. It
     * receives only the first initialization event.
     */
    private val downloaderStatusUseCase = DownloaderStatusUseCase(
        repository,
        { noChangeStateModifier() },
        ::showMessage,
    )

    /**
     * Success stores the mini player data and the second callback marks it Empty. The failure
     * callback ignores its data argument and sets Error. It replaces toastMsg only when a message
     * is given and otherwise keeps the current one. For example, a null message leaves a pending
     * toast in place.
     */
    private val miniPlayerUseCase = InitMiniPlayerUseCase(
        repository,
        { data: MiniPlayerViewData -> stateModifier { copy(playerContentState = DataResult.Success(data)) } },
        { stateModifier { copy(playerContentState = DataResult.Empty) } },
        { _: MiniPlayerViewData?, message: StringResource? ->
            stateModifier { copy(playerContentState = DataResult.Error(), toastMsg = message?.let { Event(it) } ?: toastMsg) }
        },
    )

    /**
     * Both non-message callbacks return noChangeStateModifier, so pause, next and previous change
     * screen state only when a message comes back.
     */
    private val playerUseCase = PlayerUseCase(repository, { noChangeStateModifier() }, { noChangeStateModifier() }, ::showMessage)

    private val playAudiobookUseCase = PlayAudiobookUseCase(repository, { noChangeStateModifier() }, { noChangeStateModifier() }, ::showMessage)

    /**
     * Its input pairs the audiobook id from state with the track id from the event.
     */
    private val playTrackUseCase = PlayTrackUseCase(repository, { noChangeStateModifier() }, ::showMessage)

    private val downloadTrackUseCase = DownloadTrackUseCase(repository, { noChangeStateModifier() }, ::showMessage)

    private val cancelDownloadTrackUseCase = CancelDownloadTrackUseCase(repository, { noChangeStateModifier() }, ::showMessage)

    private val deleteDownloadedTrackUseCase = DeleteDownloadedTrackUseCase(repository, { noChangeStateModifier() }, ::showMessage)

    /**
     * Shared failure callback for the use cases passed ::showMessage. It wraps the resource in a
     * SetTextReducer.
     */
    private fun showMessage(resource: StringResource) =
        stateModifier(SetTextReducer(resource))

    /**
     * Each branch runs independently, and merge emits modifiers in the order they arrive, so
     * results from different use cases may interleave. OnViewInitialized feeds four branches.
     * Every initialization stores the id and reloads the detail, but take(1) starts the downloader
     * status and mini player use cases only on the first one.
     */
    override fun Flow<Pair<AudioViewEvent, AudiobookDetailViewState>>.processedIntents(): Flow<StateModifier<AudiobookDetailViewState>> =
        merge(
            intents<AudioViewEvent.OnViewInitialized>().map { (event, _) ->
                stateModifier(SetAudiobookIdStateModifier(event.audiobookId))
            },
            // Loads the audiobook given at start, and again on retry or refresh
            merge(
                intents<AudioViewEvent.OnViewInitialized>().map { (event, _) -> event.audiobookId },
                intents<AudioViewEvent.OnRetryClicked>().map { (_, state) -> state.audiobookId },
                intents<AudioViewEvent.OnRefreshClicked>().map { (_, state) -> state.audiobookId },
            ).processWith(detailLoadUseCase),
            intents<AudioViewEvent.OnViewInitialized>().take(1).processWith(downloaderStatusUseCase),
            intents<AudioViewEvent.OnViewInitialized>().take(1).processWith(miniPlayerUseCase),
            merge(
                intents<AudioViewEvent.OnPauseClicked>().map { PlayerUseCase.PlayerAction.Play },
                intents<AudioViewEvent.OnNextClicked>().map { PlayerUseCase.PlayerAction.PlayNext },
                intents<AudioViewEvent.OnPreviousClicked>().map { PlayerUseCase.PlayerAction.PlayPrevious },
            ).processWith(playerUseCase),
            intents<AudioViewEvent.OnPlayClicked>().map { (_, state) -> state.audiobookId }
                .processWith(playAudiobookUseCase),
            intents<AudioViewEvent.OnPlayTrackClicked>()
                .map { (event, state) -> PlayTrackUseCase.AudiobookTrackRef(state.audiobookId, event.trackId) }
                .processWith(playTrackUseCase),
            AudiobookTrackFlow(intents<AudioViewEvent.OnDownloadTrackClicked>()).processWith(downloadTrackUseCase),
            AudiobookTrackFlowAlt(intents<AudioViewEvent.OnCancelDownloadTrackClicked>()).processWith(cancelDownloadTrackUseCase),
            intents<AudioViewEvent.OnDeleteDownloadedTrackClicked>().let { flow { it.collect(ErrorTrackCollector(this)) } }
                .processWith(deleteDownloadedTrackUseCase),
            intents<AudioViewEvent.OnBackClicked>().map {
                // Emits a NavigateBackStateModifier for every back click, whatever the current
                // state.
                stateModifier(stateModifier = NavigateBackStateModifier)
            },
        )
}
