/*
 * Drives the audiobook library screen as an MVI view model: incoming intents are split by type,
 * turned into use-case parameters, and merged back into one stream of state modifiers applied to
 * AudiobookLibraryViewState. Each use case is built with lambdas that return state modifiers, and
 * it reports progress, results and errors through those callbacks. The callbacks set flags such as
 * loadingIndicator, pageLoading or showMiniPlayer, and fields such as toastMessage or navCommand.
 * Navigation is held as a navCommand in state and cleared by an OnNavigated intent, and toasts are
 * cleared by OnToastShown.
 */
package cz.pridador.media.audio.viewmodel

import app.search.SearchNavigator
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.media.audio.viewmodel.usecase.audiobook.CancelDownloadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DeleteDownloadedTracksUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloaderStatusUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.OpenAudiobookDetailUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.PlayAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.InitMiniPlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobookPageUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import cz.pridador.base.utils.mvi.MviViewModel as BaseMviViewModel
import cataloghomepage.CatalogHomepageNavigationRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import audiobooks.AudiobookRepository

/**
 * Starts from a default AudiobookLibraryViewState and hands the one repository to every use case.
 * The two routers are only read when catalog or search intents arrive.
 */
class AudiobookLibraryViewModel(
    repository: AudiobookRepository,
    catalogSearchNavigationRouter: SearchNavigator,
    catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
) : BaseMviViewModel<AudiobookLibraryIntent, AudiobookLibraryViewState>(AudiobookLibraryViewState()) {

    /**
     * Serves OnViewInitialized, OnFilterSelected, OnRefresh and OnRetryClicked, mapped to the
     * Initial, SelectFilter, Refresh and Retry params. Only the first OnViewInitialized produces
     * Initial, because that branch takes one item and drops later ones. Both the result callback
     * and the error callback reset loadingIndicator, so the spinner is cleared on either outcome.
     * The filter callback only records selectedFilter and leaves the loading flag untouched.
     */
    private val libraryUseCase = LoadAudiobooksUseCase(
        repository = repository,
        loadingStateModifier = { stateModifier { copy(loadingIndicator = true) } },
        updatedFilterStateModifier = { newFilter -> stateModifier { copy(selectedFilter = newFilter) } },
        showSelectedFilterStateModifier = { stateModifier { copy(libraries = it, loadingIndicator = false) } },
        errorStateModifier = { stateModifier { copy(loadingIndicator = false, errorMessage = it) } },
    )

    /**
     * Handles OnLoadNextPage with the library carried by the intent. It uses pageLoading, a flag
     * separate from loadingIndicator, so paging leaves loadingIndicator alone. A paging error goes
     * to toastMessage rather than errorMessage.
     */
    private val libraryActionsUseCase = LoadAudiobookPageUseCase(
        repository = repository,
        startLoadingPageStateModifier = { stateModifier { copy(pageLoading = true) } },
        clearLoadingPageStateModifier = { stateModifier { copy(pageLoading = false) } },
        errorLoadingPageStateModifier = { stateModifier { copy(pageLoading = false, toastMessage = it) } },
    )

    /**
     * Fed by ObserveDownloaderStatus intents, which are passed through unchanged.
     */
    private val audiobookActionsUseCase =
        DownloaderStatusUseCase(
            repository = repository,
            startAudiobookstateModifier = {
                stateModifier {
                    // Drops any pending toast when the use case reports a start.
                    copy(toastMessage = null)
                }
            },
            errorAudiobookStateModifier = {
                stateModifier {
                    // The error value becomes the toast text.
                    copy(toastMessage = it)
                }
            }
        )

    /**
     * Fed by OnMiniPlayerInit intents, which are passed through unchanged.
     */
    private val miniPlayerUseCase =
        InitMiniPlayerUseCase(
            repository = repository,
            showMiniPlayerModifier = {
                stateModifier {
                    // Player data and the visibility flag change in one copy, so observers see
                    // both updated together.
                    copy(miniPlayer = it, showMiniPlayer = true)
                }
            },
            onResetMiniPlayerModifier = {
                stateModifier {
                    // Reset clears both fields, the inverse of the show callback.
                    copy(miniPlayer = null, showMiniPlayer = false)
                }
            },
            playerViewModifier = { data, _ ->
                stateModifier {
                    // The second callback argument is ignored. Only the miniPlayer data is
                    // replaced, and showMiniPlayer keeps its current value.
                    copy(miniPlayer = data)
                }
            }
        )

    /**
     * Serves the four player controls: OnPlayClicked, OnPauseClicked, OnSkipForwardClicked and
     * OnSkipBackClicked map to the Play, Pause, SkipForward and SkipBack params.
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
                // Shares loadingIndicator with the library load, so either use case can clear a
                // spinner that the other started.
                copy(loadingIndicator = false)
            }
        },
        errorStateModifier = {
            stateModifier {
                // Errors clear loading and surface as a toast, not as errorMessage.
                copy(loadingIndicator = false, toastMessage = it)
            }
        },
    )

    /**
     * Receives only the audiobook taken from an OnDownloadClicked intent.
     */
    private val detailActionsUseCase = DownloadAudiobookUseCase(
        repository = repository,
        startDownloadNoWifiModifier = {
            stateModifier {
                copy(toastMessage = null)
            }
        },
        errorDownloadNoWifiModifier = { stateModifier { copy(toastMessage = it) } },
    )

    /**
     * Receives only the audiobook taken from an OnCancelDownloadClicked intent.
     */
    private val playbackUseCase = CancelDownloadAudiobookUseCase(
        repository = repository,
        listenNoWifiDialogResponseModifier = {
            stateModifier {
                copy(toastMessage = null)
            }
        },
        listenNoDownloadDialogDeclineResponseModifier = {
            stateModifier {
                // The callback argument is shown as the toast text.
                copy(toastMessage = it)
            }
        }
    )

    /**
     * Receives only the audiobook taken from an OnDeleteDownloadedClicked intent.
     */
    private val sleepTimerUseCase = DeleteDownloadedTracksUseCase(
        repository = repository,
        listenNoDownloadDialogDismissResponseModifier = {
            stateModifier {
                copy(toastMessage = null)
            }
        },
        onDeleteTrackStateModifier = { stateModifier { copy(toastMessage = it) } },
    )

    /**
     * Receives the audiobook from OnPlayAudiobookClicked. Its loading, clearing and error
     * callbacks follow the same loadingIndicator pattern as the player controls.
     */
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
            copy(
                loadingIndicator = false,
                toastMessage = it,
            )
        } },
    )

    /**
     * Receives the audiobook from OnAudiobookClicked and can hand back a navigation command. That
     * command is stored in navCommand until OnNavigated clears it.
     */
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
                // Clearing loading is a separate callback from setting navCommand, so storing a
                // command does not by itself reset the spinner.
                copy(loadingIndicator = false)
            }
        },
        errorStateModifier = {
            stateModifier {
                copy(
                    loadingIndicator = false,
                    toastMessage = it,
                )
            }
        },
    )

    /**
     * Handles OnCatalogClicked. The intent value itself is ignored, hence the Any type.
     */
    private val stateFromLibraryIntents = useCaseToState<Any> {
        map {
            // The router property is read inside map, so it is fetched on each click rather than
            // once at construction.
            val command = catalogHomepageNavigationRouter.openCatalogNavCommand
            stateModifier { copy(navCommand = command) }
        }
    }

    /**
     * Handles OnNavigated. The intent value is ignored.
     */
    private val stateFromObjectIntents = useCaseToState<Any> {
        // Resets navCommand so that a command already acted on no longer sits in state. Any
        // command set later by catalog, search or detail intents replaces the null.
        map { stateModifier { copy(navCommand = null) } }
    }

    /**
     * Handles OnSearchClicked and receives only the query string extracted from the intent.
     */
    private val searchIntents = useCaseToState<String> {
        map { query ->
            val command = catalogSearchNavigationRouter.openNavCommand(query)
            // For example, a click with query "kafka" stores the result of openNavCommand("kafka")
            // as navCommand.
            stateModifier { copy(navCommand = command) }
        }
    }

    /**
     * Handles OnToastShown. The intent value is ignored.
     */
    private val navigationIntents = useCaseToState<Any> {
        // Marks the current toast as consumed by removing it from state.
        map { stateModifier { copy(toastMessage = null) } }
    }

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
                .processWith(stateFromObjectIntents)
        )
}
