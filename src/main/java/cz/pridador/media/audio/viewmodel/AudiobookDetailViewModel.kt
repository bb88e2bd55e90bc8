package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.model.AudiobookDetail
import cz.pridador.media.audio.model.MiniPlayerViewData
import cz.pridador.media.audio.viewmodel.usecase.audiobook.CancelDownloadAudiobookUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.DownloadAudiobookUseCase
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
import kotlinx.coroutines.flow.merge
import cz.pridador.media.audio.repository.AudiobookRepository

class AudiobookDetailViewModel(
    repository: AudiobookRepository,
) : MviViewModel<AudiobookDetailViewState>(
    AudiobookDetailViewState()
) {
    /**
     * Each use case below reports back only through these callbacks, and every callback turns into
     * a StateModifier, so all state changes go through stateModifier.
     */
    private val detailLoadUseCase = LoadAudiobookUseCase(
        repo = repository,
        onLoadingAudiobookDetail = {
            stateModifier(LoadingAudiobookDetailStateModifier)
        },
        onSuccessAudioBookDetail = { newDetail: AudiobookDetail ->
            stateModifier {
                // Every successful load creates a new Event alongside the detail, so each load is
                // signalled on its own even if the detail is equal to the previous one.
                copy(
                    audiobookDetail = newDetail,
                    audiobookDetailEvent = Event.new(),
                )
            }
        },
        onErrorAudioBookDetail = { errorText: StringResource ->
            stateModifier {
                // On error only the message is set, so any detail already loaded stays in the
                // state.
                copy(
                    errorMessageText = errorText,
                )
            }
        },
    )
    private val audiobookActionUseCase = DownloaderStatusUseCase(
        repo = repository,
        onNoAction = {
            stateModifier(NoActionStateModifier)
        },
        onSuccessAction = { textToast: StringResource ->
            stateModifier {
                copy(
                    toastMessageText = textToast
                )
            }
        },
    )
    private val detailMiniPlayerUseCase = InitMiniPlayerUseCase(
        repo = repository,
        onCreateMiniPlayerViewData = { viewData: MiniPlayerViewData ->
            stateModifier {
                copy(
                    miniPlayerViewData = viewData,
                )
            }
        },
        onCloseMiniPlayerViewData = {
            stateModifier {
                // Closing sets the view data to null rather than keeping the last value, so a
                // missing mini player is represented by null.
                copy(
                    miniPlayerViewData = null,
                )
            }
        },
        // The second argument is not used by the state change
        onOpenPlayerViewData = { detail: MiniPlayerViewData, _: StringResource ->
            stateModifier {
                // A fresh Event is created on every open, so opening the same media twice still
                // produces a new player action.
                copy(
                    playerMedia = detail.convertToPlayerMedia(),
                    playerAction = Event(),
                )
            }
        }
    )
    private val detailBookmarkUseCase = PlayerUseCase(
        repo = repository,
        onUnexpectedError = {
            stateModifier(ResetStateModifier)
        },
        onActionCompleted = {
            stateModifier(ClearStateModifier)
        },
        onError = { errorMessage: StringResource ->
            stateModifier {
                copy(
                    toastMessageText = errorMessage,
                )
            }
        }
    )
    private val detailDownloadUseCase = PlayTrackUseCase(
        repo = repository,
        onUnexpectedError = {
            stateModifier(PlayTrackUnexpectedErrorStateModifier)
        },
        onActionCompleted = {
            stateModifier(PlayTrackCompletedStateModifier)
        },
        onError = { errorMessage: StringResource ->
            stateModifier {
                copy(
                    toastMessageText = errorMessage,
                )
            }
        }
    )
    private val detailRemoveUseCase = DownloadTrackUseCase(
        repo = repository,
        onUnexpectedError = {
            stateModifier(DownloadTrackUnexpectedErrorStateModifier)
        },
        onError = { errorMessage: StringResource ->
            stateModifier {
                copy(
                    toastMessageText = errorMessage,
                )
            }
        }
    )
    private val detailShareUseCase = CancelDownloadTrackUseCase(
        repo = repository,
        onUnexpectedError = {
            stateModifier(CancelDownloadTrackUnexpectedErrorStateModifier)
        },
        onActionCompleted = { shareText: StringResource ->
            stateModifier {
                copy(
                    shareText = shareText,
                )
            }
        },
    )
    private val detailPlaybackUseCase = DeleteDownloadedTrackUseCase(
        repo = repository,
        onUnexpectedError = {
            stateModifier(DeleteTrackUnexpectedErrorStateModifier)
        },
        onErrorAction = { messageRes: StringResource ->
            stateModifier {
                // This error is wrapped in an Event for the banner, unlike the other errors here,
                // which are stored as plain toast text.
                copy(
                    openGeneralErrorBanner = Event(messageRes),
                )
            }
        },
    )
    private val audiobookSleepTimerUseCase = PlayAudiobookUseCase(
        repo = repository,
        onClose = {
            stateModifier(ClosePlayerStateModifier)
        },
        onOpenAdvertisement = {
            stateModifier(OpenAdvertisementStateModifier)
        },
        onOpenPlayerError = { messageRes: StringResource ->
            stateModifier {
                copy(
                    toastMessageText = messageRes,
                )
            }
        },
    )
    private val audiobookChaptersUseCase = DownloadAudiobookUseCase(
        repo = repository,
        onShowChapters = {
            stateModifier(ShowChaptersStateModifier)
        },
        onSaveSleepTimerValue = { sleepTimerValue: StringResource ->
            stateModifier {
                copy(
                    playbackSleepTimer = sleepTimerValue,
                )
            }
        },
    )
    private val audiobookSpeedUseCase = CancelDownloadAudiobookUseCase(
        repo = repository,
        onShowPlaybackSpeed = {
            stateModifier(ShowPlaybackSpeedStateModifier)
        },
        onSavePlaybackSpeedValue = { playbackSpeedValue: StringResource ->
            stateModifier {
                copy(
                    playbackSpeed = playbackSpeedValue,
                )
            }
        }
    )

    /**
     * Each Int seek position from the intent becomes a ContinuePlayback state for that position.
     */
    private val seekPositionHandler = useCaseToState<Int> { upstream ->
        upstream.mapToState { seekPosition ->
            ContinuePlayback(seekPosition)
        }
    }

    private val miniPlayerStateFlow = useCaseToState<Any> { upstream ->
        upstream.openPlayer(this)
    }
    private val errorStateFlow = useCaseToState<Any> { upstream ->
        upstream.goBack(this)
    }

    /**
     * Every intent type is routed to exactly one use case, and all the resulting StateModifier
     * streams are merged into the one flow the view model applies.
     */
    override fun Flow<MviIntent>.processedIntents(): Flow<StateModifier<AudiobookDetailViewState>> =
        merge(
            merge(
                intentFlowWith(ScreenAction::class) { this },
                intentFlowWith(Retry::class) { this },
            ).processWith(detailLoadUseCase),
            intentFlowWith(SeekTo::class) {
                processWith(
                    useCase = seekPositionHandler,
                )
            },
            intentFlowWith(PlayerAction::class) {
                processWith(audiobookActionUseCase)
            },

            intentFlowWith(BannerError::class) {
                processWith(detailMiniPlayerUseCase)
            },

            intentFlowWith(PlaybackCommand::class) {
                processWith(errorStateFlow)
            },
            merge(
                intentFlowWith(BookmarkAction::class) { this },
                intentFlowWith(Download::class) { this },
                intentFlowWith(Refresh::class) { this },
            ).processWith(detailBookmarkUseCase),

            intentFlowWith(PlayTrack::class) {
                processWith(detailDownloadUseCase)
            },
            intentFlowWith(DownloadTrack::class) {
                processWith(detailRemoveUseCase)
            },
            intentFlowWith(ShareAction::class) {
                processWith(detailShareUseCase)
            },
            intentFlowWith(HalogenAction::class) {
                processWith(detailPlaybackUseCase)
            },
            intentFlowWith(OpenPlayerHalogen::class) {
                processWith(audiobookSleepTimerUseCase)
            },
            intentFlowWith(SeekToDown::class) {
                processWith(audiobookChaptersUseCase)
            },
            intentFlowWith(MaskAction::class) {
                processWith(audiobookSpeedUseCase)
            },
            intentFlowWith(ErrorBannerClick::class) {
                processWith(miniPlayerStateFlow)
            },
        )
}
