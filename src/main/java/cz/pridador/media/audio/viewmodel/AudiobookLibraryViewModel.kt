/*
 * Turns the stream of intents, each paired with the current view state, into state modifiers, and
 * merges them all into one flow. Most intents are mapped to the parameter of a use case, and
 * processWith runs that use case. Each use case is built with callbacks, and those callbacks
 * choose which state change to emit for loading, success, empty or failure. The first
 * OnViewCreated starts three things: the library load, the downloader status check and the mini
 * player setup. Navigation intents and dialog dismissal emit their modifiers directly, without a
 * use case.
 */
package cz.pridador.media.audio.viewmodel

import app.search.SearchNavigator
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.AudiobookLibrary
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.model.MiniPlayerViewData
import cz.pridador.media.audio.navigation.command.AudiobookListCommand
import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.media.audio.viewmodel.usecase.audiobook.CancelDownloadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DeleteDownloadedTracksUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloaderStatusUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.OpenAudiobookDetailUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.PlayAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.InitMiniPlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import router.CatalogHomepageNavigationRouter

/**
 * The audiobook library tab: the list under the selected filter, the mini player, and the
 * download, play and detail actions of each audiobook. Navigation goes through navCommand.
 */
class AudiobookLibraryViewModel(
    repository: AudiobookRepository,
    private val catalogSearchNavigationRouter: SearchNavigator,
    private val catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
) : MviViewModel<AudiobookDetailIntent, AudiobookLibraryViewState>(AudiobookLibraryViewState()) {

    /**
     * The applied filter becomes the only selected one; loaded content stays while the selected
     * filter refreshes, an empty library shows as empty, and a failure shows as the error state
     * with its message as a toast.
     */
    private val libraryUseCase = LoadAudiobooksUseCase(
        repository,
        { stateModifier(stateModifier = KeepContentWhileRefreshing) },
        { filter: Filter -> stateModifier(stateModifier = SelectFilterStateUpdate(filter)) },
        { audiobooks: List<AudiobookLibrary> -> stateModifier(stateModifier = SetLibrariesStateUpdate(audiobooks)) },
        { message: StringResource -> stateModifier(stateModifier = SetResourceStateModifier(message)) },
    )

    /**
     * A successful downloader status check leaves the state unchanged. A failure only sets its
     * message as the toast.
     */
    private val downloaderStatusUseCase = DownloaderStatusUseCase(
        repository,
        { noChangeStateModifier() },
        { message: StringResource -> showMessage(message) },
    )

    /**
     * Mini player data becomes Success, and no data becomes Empty. On error the player state
     * becomes Error. The toast is replaced only when a message is given; a null message keeps the
     * existing toastMsg.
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
     * Player actions never change the state on start or on success. Only a failure surfaces, as a
     * toast.
     */
    private val playerUseCase = PlayerUseCase(
        repository,
        { noChangeStateModifier() },
        { noChangeStateModifier() },
        { message: StringResource -> showMessage(message) },
    )

    /**
     * A download request changes nothing on success. A failure reuses showMessage for its toast.
     */
    private val downloadUseCase = DownloadAudiobookUseCase(repository, { noChangeStateModifier() }, ::showMessage)

    /**
     * Cancelling a download follows the same pattern: no change on success and a toast on failure.
     */
    private val cancelDownloadUseCase = CancelDownloadAudiobookUseCase(repository, { noChangeStateModifier() }, ::showMessage)

    /**
     * Deleting downloaded tracks also changes nothing on success and shows a toast on failure.
     */
    private val deleteDownloadedUseCase = DeleteDownloadedTracksUseCase(repository, { noChangeStateModifier() }, ::showMessage)

    /**
     * The progress dialog is shown when playback starts. It must be hidden again on both success
     * and failure, or the dialog would stay on screen; a failure also shows its message.
     */
    private val playAudiobookUseCase = PlayAudiobookUseCase(
        repository,
        { stateModifier { copy(progressDialogVisible = true) } },
        { stateModifier { copy(progressDialogVisible = false) } },
        { message: StringResource -> stateModifier { copy(progressDialogVisible = false, toastMsg = Event(message)) } },
    )

    /**
     * An audiobook that is not active yet opens the inactive dialog instead of its detail.
     */
    private val openDetailUseCase = OpenAudiobookDetailUseCase(
        repository,
        { stateModifier { copy(progressDialogVisible = true) } },
        { destination: NavCommand -> stateModifier { copy(progressDialogVisible = false, navCommand = destination) } },
        { stateModifier(ShowInactiveDialogReducer) },
        { message: StringResource -> stateModifier { copy(progressDialogVisible = false, toastMsg = Event(message)) } },
    )

    /**
     * This is the shared failure callback of several use cases. It only swaps toastMsg, and copy
     * keeps every other state field.
     */
    private fun showMessage(resource: StringResource) =
        stateModifier { copy(toastMsg = Event(resource)) }

    /**
     * Returns the first filter flagged selected, otherwise the first filter. With [A, B(selected)]
     * it returns B, and with none flagged it returns A. An empty filters list makes first() throw
     * NoSuchElementException.
     */
    private val AudiobookLibraryViewState.selectedFilter: Filter
        get() = filters.firstOrNull { it.selected } ?: filters.first()

    /**
     * All branches run concurrently through merge, so each intent type only reaches its own
     * branch. The three library triggers are merged into one stream so that a single
     * libraryUseCase handles them. The first trigger is the first OnViewCreated, using the state's
     * selected filter. The second is a filter click, which carries the clicked filter. The third
     * is a retry, which reuses the selected filter and is the only one that passes true. The
     * take(1) calls make a repeated OnViewCreated start nothing new. The five player buttons map
     * to PlayerAction values, and SkipToTime carries the intent's progressMs.
     */
    override fun Flow<Pair<AudiobookDetailIntent, AudiobookLibraryViewState>>.processedIntents(): Flow<StateModifier<AudiobookLibraryViewState>> =
        merge(
            merge(
                intents<AudiobookDetailIntent.OnViewCreated>().take(1)
                    .map { (_, state) -> LoadAudiobooksUseCase.LoadAudiobooksParams(state.selectedFilter, false) },
                intents<AudiobookDetailIntent.OnFilterClicked>()
                    .map { (intent, _) -> LoadAudiobooksUseCase.LoadAudiobooksParams(intent.filter, false) },
                intents<AudiobookDetailIntent.OnRetryClicked>()
                    .map { (_, state) -> LoadAudiobooksUseCase.LoadAudiobooksParams(state.selectedFilter, true) },
            ).processWith(libraryUseCase),
            intents<AudiobookDetailIntent.OnViewCreated>().take(1).processWith(downloaderStatusUseCase),
            intents<AudiobookDetailIntent.OnViewCreated>().take(1).processWith(miniPlayerUseCase),
            merge(
                intents<AudiobookDetailIntent.OnPlayPauseClicked>().map { PlayerUseCase.PlayerAction.Play },
                intents<AudiobookDetailIntent.OnPreviousClicked>().map { PlayerUseCase.PlayerAction.PlayPrevious },
                intents<AudiobookDetailIntent.OnNextClicked>().map { PlayerUseCase.PlayerAction.PlayNext },
                intents<AudiobookDetailIntent.OnRewindClicked>().map { PlayerUseCase.PlayerAction.SkipBackward },
                intents<AudiobookDetailIntent.OnSkipToTime>().map { (intent, _) -> PlayerUseCase.PlayerAction.SkipToTime(intent.progressMs) },
            ).processWith(playerUseCase),
            intents<AudiobookDetailIntent.OnDownloadAudiobookClicked>().map { (intent, _) -> intent.audiobookId }
                .processWith(downloadUseCase),
            intents<AudiobookDetailIntent.OnCancelDownloadAudiobookClicked>().map { (intent, _) -> intent.audiobookId }
                .processWith(cancelDownloadUseCase),
            intents<AudiobookDetailIntent.OnDeleteDownloadedTracksClicked>().map { (intent, _) -> intent.audiobookId }
                .processWith(deleteDownloadedUseCase),
            intents<AudiobookDetailIntent.OnPlayAudiobookClicked>().map { (intent, _) -> intent.audiobookId }
                .processWith(playAudiobookUseCase),
            intents<AudiobookDetailIntent.OnAudiobookDetailClicked>().map { (intent, _) -> intent.audiobookId }
                .processWith(openDetailUseCase),
            intents<AudiobookDetailIntent.OnMiniPlayerClicked>().map {
                // A mini player click navigates straight to the audiobook list command through
                // navCommand.
                stateModifier(stateModifier = NavCommandStateModifier(AudiobookListCommand()))
            },
            intents<AudiobookDetailIntent.OnSearchOfInterpretClicked>().map { (intent, _) ->
                stateModifier(stateModifier = NavCommandStateModifier(catalogSearchNavigationRouter.search(intent.artist)))
            },
            intents<AudiobookDetailIntent.OnBuyClicked>().map {
                // A buy click navigates to the destination returned by the catalog homepage
                // router.
                stateModifier(stateModifier = NavCommandStateModifier(catalogHomepageNavigationRouter.homepage()))
            },
            intents<AudiobookDetailIntent.OnCancelClicked>().map {
                // Cancelling only clears inactiveDialog. Every other field is kept.
                stateModifier { copy(inactiveDialog = false) }
            },
        )
}
