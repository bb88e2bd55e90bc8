package cz.pridador.media.audio.viewmodel

import app.search.SearchNavigator
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.navigation.command.AudiobookListCommand
import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.media.audio.viewmodel.AudiobookLibraryIntent.OnRefresh
import cz.pridador.media.audio.viewmodel.AudiobookLibraryIntent.OnRetry
import cz.pridador.media.audio.viewmodel.AudiobookLibraryIntent.OnSkipToTime
import cz.pridador.media.audio.viewmodel.usecase.audiobook.CancelDownloadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DeleteDownloadedTracksUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloaderStatusUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.OpenAudiobookDetailUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.PlayAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.InitMiniPlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase.Action.SkipToTime
import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobookPageUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import router.CatalogHomepageNavigationRouter

/**
 * Each intent type is routed to exactly one use case, and all of them share the one repository.
 * Every use case reports back only through stateModifier lambdas, so the view state is changed
 * only by the modifiers emitted from processedIntents. Navigation is never triggered directly:
 * leaving screens is expressed by setting navCommand.
 */
class AudiobookLibraryViewModel(
    repository: AudiobookRepository,
    catalogSearchNavigationRouter: SearchNavigator,
    catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
) : MviViewModel<AudiobookLibraryIntent, AudiobookLibraryViewState>(AudiobookLibraryViewState()) {

    /**
     * Full-list loading drives loadingIndicator and reports failures as errorMessage.
     * OnViewInitialized is taken only once, so Initial is issued at most once per view model even
     * if the view re-sends that intent.
     */
    private val libraryUseCase = LoadAudiobooksUseCase(
        repository = repository,
        loadingStateModifier = { stateModifier { copy(loadingIndicator = true) } },
        updatedFilterStateModifier = { newFilter -> stateModifier { copy(selectedFilter = newFilter) } },
        showSelectedFilterStateModifier = { stateModifier { copy(libraries = it, loadingIndicator = false) } },
        errorStateModifier = { stateModifier { copy(loadingIndicator = false, errorMessage = it) } },
    )

    /**
     * Next-page loading uses its own pageLoading flag and reports failures as a toast. Libraries
     * already shown and errorMessage stay as they are when a page fails.
     */
    private val libraryActionsUseCase = LoadAudiobookPageUseCase(
        repository = repository,
        startLoadingPageStateModifier = { stateModifier { copy(pageLoading = true) } },
        clearLoadingPageStateModifier = { stateModifier { copy(pageLoading = false) } },
        errorLoadingPageStateModifier = { stateModifier { copy(pageLoading = false, toastMessage = it) } },
    )

    private val audiobookActionsUseCase =
        DownloaderStatusUseCase(
            repository = repository,
            startAudiobookstateModifier = {
                stateModifier {
                    // A new downloader observation first drops any stale toast, so only errors
                    // from this run are shown.
                    copy(toastMessage = null)
                }
            },
            errorAudiobookStateModifier = {
                stateModifier {
                    copy(toastMessage = it)
                }
            }
        )

    private val miniPlayerUseCase =
        InitMiniPlayerUseCase(
            repository = repository,
            showMiniPlayerModifier = {
                stateModifier {
                    // miniPlayer and showMiniPlayer are always set together here and cleared
                    // together on reset. The view can therefore rely on showMiniPlayer meaning
                    // that data is present.
                    copy(miniPlayer = it, showMiniPlayer = true)
                }
            },
            onResetMiniPlayerModifier = {
                stateModifier {
                    copy(miniPlayer = null, showMiniPlayer = false)
                }
            },
            playerViewModifier = { data, _ ->
                stateModifier {
                    // Player updates replace only the data and leave showMiniPlayer untouched, so
                    // a reset stays hidden. The second argument is ignored.
                    copy(miniPlayer = data)
                }
            }
        )

    /**
     * Playback commands share loadingIndicator with list loading. A play request can briefly show
     * the same spinner as a list refresh.
     */
    private val detailUseCase = PlayerUseCase(
        repository = repository,
        startLoadingPlaylistModifier = {
            stateModifier {
                copy(loadingIndicator = true)
            }
        },
        clearPlaybackStateModifier = {
            stateModifier {
                copy(loadingIndicator = false)
            }
        },
        errorStateModifier = {
            stateModifier {
                // Every error path also clears loadingIndicator, so a failure never leaves the
                // spinner running.
                copy(loadingIndicator = false, toastMessage = it)
            }
        },
    )

    private val detailActionsUseCase = DownloadAudiobookUseCase(
        repository = repository,
        startDownloadNoWifiModifier = {
            stateModifier {
                // Starting a download clears any previous toast before errorDownloadNoWifiModifier
                // may set a new one.
                copy(toastMessage = null)
            }
        },
        errorDownloadNoWifiModifier = { stateModifier { copy(toastMessage = it) } },
    )

    private val playbackUseCase = CancelDownloadAudiobookUseCase(
        repository = repository,
        listenNoWifiDialogResponseModifier = {
            stateModifier {
                copy(toastMessage = null)
            }
        },
        listenNoDownloadDialogDeclineResponseModifier = {
            stateModifier {
                copy(toastMessage = it)
            }
        }
    )

    private val sleepTimerUseCase = DeleteDownloadedTracksUseCase(
        repository = repository,
        listenNoDownloadDialogDismissResponseModifier = {
            stateModifier {
                copy(toastMessage = null)
            }
        },
        onDeleteTrackStateModifier = { stateModifier { copy(toastMessage = it) } },
    )

    private val bookmarkUseCase = PlayAudiobookUseCase(
        repository = repository,
        loadingStateModifier = {
            stateModifier {
                copy(loadingIndicator = true)
            }
        },
        clearLoadingStateModifier = {
            stateModifier {
                copy(loadingIndicator = false)
            }
        },
        errorStateModifier = { stateModifier {
            // Errors go to toastMessage rather than errorMessage, so a failed play keeps the
            // library on screen.
            copy(
                loadingIndicator = false,
                toastMessage = it,
            )
        } },
    )

    private val chapterUseCase = OpenAudiobookDetailUseCase(
        repository = repository,
        loadingStateModifier = {
            stateModifier {
                copy(loadingIndicator = true)
            }
        },
        navCommandStateModifier = { stateModifier { copy(navCommand = it) } },
        clearLoadingStateModifier = {
            stateModifier {
                copy(loadingIndicator = false)
            }
        },
        errorStateModifier = {
            stateModifier {
                // Loading is cleared together with the toast so both change in one state update.
                copy(
                    loadingIndicator = false,
                    toastMessage = it,
                )
            }
        },
    )

    private val stateFromLibraryIntents = useCaseToState<Any> {
        map {
            // The command is read when the click arrives, not when the view model is built. A
            // later value of openCatalogNavCommand is therefore picked up.
            val command = catalogHomepageNavigationRouter.openCatalogNavCommand
            stateModifier { copy(navCommand = command) }
        }
    }

    private val stateFromObjectIntents = useCaseToState<Any> {
        // OnNavigated clears the command once it has been acted on, so a later collector of the
        // state does not see the same navigation again.
        map { stateModifier { copy(navCommand = null) } }
    }

    private val searchIntents = useCaseToState<String> {
        map { query ->
            val command = catalogSearchNavigationRouter.openNavCommand(query)
            // The query is passed on exactly as it arrives from the intent, with no trimming or
            // empty check here.
            stateModifier { copy(navCommand = command) }
        }
    }

    private val navigationIntents = useCaseToState<Any> {
        // OnToastShown clears the message after display. Setting the same text again later then
        // counts as a new state.
        map { stateModifier { copy(toastMessage = null) } }
    }

    /**
     * Each OnFullscreenPlayerClicked intent publishes a fresh AudiobookListCommand as the navigation
     * command.
     */
    private val openFullscreenPlayer = useCaseToState<Any> {
        map { stateModifier { copy(navCommand = AudiobookListCommand()) } }
    }

    private fun showMessage(resource: StringResource) =
        stateModifier { copy(toastMessage = Event(resource)) }

    private fun reemitState() =
        // No field changes here. The copy only passes the current values through stateModifier
        // again.
        stateModifier { copy() }

    // Every filtered intent stream is registered with the counter of the base view model before it is collected.
    override fun Flow<AudiobookLibraryIntent>.processedIntents(): Flow<StateModifier<AudiobookLibraryViewState>> =
        merge(
            merge(
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnViewInitialized>()
                    .take(1)
                    .map { LoadAudiobooksUseCase.Params.Initial },
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnFilterSelected>()
                    .map { LoadAudiobooksUseCase.Params.SelectFilter(it.filter) },
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnRefresh>()
                    .map { LoadAudiobooksUseCase.Params.Refresh },
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnRetryClicked>()
                    .map { LoadAudiobooksUseCase.Params.Retry },
            ).processWith(libraryUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.ObserveDownloaderStatus>()
                .processWith(audiobookActionsUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnMiniPlayerInit>()
                .processWith(miniPlayerUseCase),
            merge(
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnPlayClicked>()
                    .map { PlayerUseCase.Params.Play },
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnPauseClicked>()
                    .map { PlayerUseCase.Params.Pause },
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnSkipForwardClicked>()
                    .map { PlayerUseCase.Params.SkipForward },
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnSkipBackClicked>()
                    .map { PlayerUseCase.Params.SkipBack },
            ).processWith(detailUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnDownloadClicked>()
                .map { it.audiobook }
                .processWith(detailActionsUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnCancelDownloadClicked>()
                .map { it.audiobook }
                .processWith(playbackUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnDeleteDownloadedClicked>()
                .map { it.audiobook }
                .processWith(sleepTimerUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnPlayAudiobookClicked>()
                .map { it.audiobook }
                .processWith(bookmarkUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnAudiobookClicked>()
                .map { it.audiobook }
                .processWith(chapterUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnCatalogClicked>()
                .processWith(stateFromLibraryIntents),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnSearchClicked>()
                .map { it.query }
                .processWith(searchIntents),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnLoadNextPage>()
                .map { it.library }
                .processWith(libraryActionsUseCase),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnToastShown>()
                .processWith(navigationIntents),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnNavigated>()
                .processWith(stateFromObjectIntents),
            also { increaseCounter() }.onStart { decreaseCounter() }
                .filterIsInstance<AudiobookLibraryIntent.OnFullscreenPlayerClicked>()
                .processWith(openFullscreenPlayer),
            // OnReload becomes ReloadAll only when the first selected filter is All, and is dropped
            // when no filter is selected. Pull-to-refresh always becomes Reload.
            merge(
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnReload>()
                    // Eliminate intents that do not perform any action unless the All filter is selected
                    .filter { state.value.filters.find(Filter::selected) is Filter.All }
                    .map { PlayerUseCase.Action.ReloadAll },
                also { increaseCounter() }.onStart { decreaseCounter() }
                    .filterIsInstance<AudiobookLibraryIntent.OnPullToRefresh>()
                    .map { PlayerUseCase.Action.Reload },
            ).processWith(detailUseCase),
        )
}

class StateFilterFlow(
    private val source: Flow<Pair<Any, Any?>>,
) : Flow<Pair<Any, Any?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any, Any?>>) {
        // Each collect wraps the current collector in a new filter, so every collection of this
        // flow filters independently.
        source.collect(StateFilterCollector(collector))
    }
}

// Passes on only the pairs whose intent is OnRefresh.
class StateFilterCollector(
    private val collector: FlowCollector<Pair<Any, Any?>>,
) : FlowCollector<Pair<Any, Any?>> {
    override suspend fun emit(value: Pair<Any, Any?>) {
        if (value.first is OnRefresh) collector.emit(value) else Unit
    }
}

class PostSyncIntentLambda(
    private val viewModel: MviViewModel<*, *>,
) {
    /**
     * The argument is never read, so every call triggers exactly one postSync.
     */
    suspend operator fun invoke(it: Any?) {
        viewModel.postSync()
    }
}

class SuccessFilterFlow(
    private val source: Flow<Pair<Any, Any?>>,
) : Flow<Pair<Any, Any?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any, Any?>>) {
        source.collect(SuccessFilterCollector(collector))
    }
}

// Passes on only the pairs whose intent is OnRetry.
class SuccessFilterCollector(
    private val collector: FlowCollector<Pair<Any, Any?>>,
) : FlowCollector<Pair<Any, Any?>> {
    override suspend fun emit(value: Pair<Any, Any?>) {
        if (value.first is OnRetry) collector.emit(value) else Unit
    }
}

class ProgressMapFlow(
    private val source: Flow<Pair<Any, Any?>>,
) : Flow<SkipToTime> {
    /**
     * The mapping happens per element inside the source's collection, with no buffering.
     */
    override suspend fun collect(collector: FlowCollector<SkipToTime>) {
        source.collect(ProgressMapCollector(collector))
    }
}

class ProgressMapCollector(
    private val collector: FlowCollector<SkipToTime>,
) : FlowCollector<Pair<Any, Any?>> {
    /**
     * The cast throws ClassCastException unless every pair's first element is an OnSkipToTime, so
     * only filtered pairs may reach this collector. The second element is never read.
     */
    override suspend fun emit(value: Pair<Any, Any?>) {
        collector.emit(
            SkipToTime(
                progressMs = (value.first as OnSkipToTime).progressMs
            )
        )
    }
}

class ResourceStateModifier(
    private val resource: StringResource,
) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    /**
     * Sets the error state and the toast in a single copy, so no observed state has one without
     * the other.
     */
    override fun invoke(p1: AudiobookLibraryViewState): AudiobookLibraryViewState {
        return p1.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource)
        )
    }
}

object DismissStateModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(p1: AudiobookLibraryViewState): AudiobookLibraryViewState {
        // Only inactiveDialog changes, and applying it twice gives the same state.
        return p1.copy(inactiveDialog = false)
    }
}

class DismissIntentLambda(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(it: Any?) {
        viewModel.postSync()
    }
}

class DismissMapCollector(
    private val collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>,
    private val viewModel: AudiobookLibraryViewModel,
) : FlowCollector<Any?> {
    /**
     * The emitted value is ignored: every emission, whatever it holds, yields one modifier that
     * clears inactiveDialog.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(viewModel.stateModifier { state -> DismissStateModifier(state) })
    }
}

class DismissMapFlow(
    private val source: Flow<Any?>,
    private val viewModel: AudiobookLibraryViewModel,
) : Flow<StateModifier<AudiobookLibraryViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>) {
        source.collect(DismissMapCollector(collector, viewModel))
    }
}

class SearchStateModifier(
    private val searchNavigator: SearchNavigator,
    private val query: String,
) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(p1: AudiobookLibraryViewState): AudiobookLibraryViewState {
        return p1.copy(
            navCommand = searchNavigator.search(query)
        )
    }
}

class SearchMapCollector(
    private val collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>,
    private val viewModel: AudiobookLibraryViewModel,
    private val searchNavigator: SearchNavigator,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A new SearchStateModifier is built per emitted query and the query is passed through as
        // is, including an empty string.
        collector.emit(viewModel.stateModifier { state -> SearchStateModifier(searchNavigator, value)(state) })
    }
}

class SearchMapFlow(
    private val source: Flow<String>,
    private val viewModel: AudiobookLibraryViewModel,
    private val searchNavigator: SearchNavigator,
) : Flow<StateModifier<AudiobookLibraryViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>) {
        source.collect(SearchMapCollector(collector, viewModel, searchNavigator))
    }
}
