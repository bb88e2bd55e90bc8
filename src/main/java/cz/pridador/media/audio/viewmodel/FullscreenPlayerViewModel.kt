/*
 * Runs the fullscreen audio player screen. Each view action arrives paired with the current
 * FullscreenPlayerViewState. It is either handed to a use case or mapped straight to a
 * StateModifier that rewrites that state. Every use case shares the one AudiobookRepository, and
 * the two pickers also share the dynamic form router. Navigation leaves through the state's
 * navCommand and messages through toastMsg wrapped in Event, so each fires once. Opening the queue
 * needs player content to be loaded first.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.FinishCommand
import cz.pridador.media.audio.navigation.command.AudiobookDetailCommand
import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.InitFullscreenPlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.PickPlayingSpeedUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.PickSleepTimerUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.PlayingSpeedPickedUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.SleepTimerPickedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import navigation.dynamicform.DynamicFormNavigation

/**
 * Starts from a default FullscreenPlayerViewState. Each use case is typed on StateModifier, so its
 * callbacks return state changes directly and processWith merges them into one stream. The
 * pickers, ShowQueue and CloseSheet all write the same navCommand, so whichever of them is
 * processed last decides where the screen goes. ShowQueue uses mapNotNull on
 * playerContentState.getData(), so a click while that state holds no data (for example after
 * DataResult.Error) is dropped with no navigation and no toast.
 */
class FullscreenPlayerViewModel(
    repository: AudiobookRepository,
    dynamicFormNavigationRouter: DynamicFormNavigation,
) : MviViewModel<AudioAction, FullscreenPlayerViewState>(FullscreenPlayerViewState()) {

    /**
     * Follows the playing audiobook; a stop resets the whole state, and a failure keeps the data
     * it had with a toast.
     */
    private val initFullscreenPlayerUseCase = InitFullscreenPlayerUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository,
        { data -> stateModifier { copy(playerContentState = DataResult.Success(data)) } },
        { stateModifier { FullscreenPlayerViewState() } },
        { _, resource ->
            stateModifier { copy(toastMsg = resource?.let { Event(it) } ?: toastMsg, playerContentState = if (playerContentState.getData() != null) playerContentState else DataResult.Error()) }
        }
    )

    /**
     * A player command changes only the playback; its failure raises a toast.
     */
    private val playerUseCase = PlayerUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository,
        { noChangeStateModifier() },
        { noChangeStateModifier() },
        { message -> stateModifier { copy(toastMsg = Event(message)) } }
    )

    /**
     * Both pickers open their form through navCommand, so the later of the two wins.
     */
    private val pickPlayingSpeedUseCase = PickPlayingSpeedUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository,
        dynamicFormNavigationRouter,
    ) { command -> stateModifier { copy(navCommand = command) } }

    /**
     * Built like the speed picker, with the same repository and router. Its only effect on the
     * state is the navCommand set by its callback.
     */
    private val pickSleepTimerUseCase = PickSleepTimerUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository,
        dynamicFormNavigationRouter,
    ) { command -> stateModifier { copy(navCommand = command) } }

    /**
     * Gets no callbacks, only the repository. It receives just the playingSpeed taken from
     * OnPlayingSpeedPicked, never the current state, and whatever it emits goes through
     * processWith like the other use cases.
     */
    private val playingSpeedPickedUseCase = PlayingSpeedPickedUseCase<StateModifier<FullscreenPlayerViewState>>(repository)
    /**
     * Like the speed case, it gets only the sleepTimerKey from OnSleepTimerPicked. It cannot read
     * playerContentState or navCommand.
     */
    private val sleepTimerPickedUseCase = SleepTimerPickedUseCase<StateModifier<FullscreenPlayerViewState>>(repository)

    /**
     * The view sends PlayClicked on every start, which (re)starts following the player.
     */
    override fun Flow<Pair<AudioAction, FullscreenPlayerViewState>>.processedIntents(): Flow<StateModifier<FullscreenPlayerViewState>> = merge(
        intents<AudioAction.PlayClicked>()
            .processWith(initFullscreenPlayerUseCase),
        merge(
            intents<AudioAction.PauseClicked>().map { PlayerUseCase.PlayerAction.Play },
            intents<AudioAction.NextTrackClicked>().map { PlayerUseCase.PlayerAction.PlayNext },
            intents<AudioAction.PreviousTrackClicked>().map { PlayerUseCase.PlayerAction.PlayPrevious },
            intents<AudioAction.OnSkipToTime>().map { (action, _) -> PlayerUseCase.PlayerAction.SkipToTime(action.progressMs) },
        ).processWith(playerUseCase),
        intents<AudioAction.ShowSpeedPicker>()
            .processWith(pickPlayingSpeedUseCase),
        intents<AudioAction.OnPlayingSpeedPicked>()
            .map { (action, _) -> action.playingSpeed }
            .processWith(playingSpeedPickedUseCase),
        intents<AudioAction.ShowSleepTimerPicker>()
            .processWith(pickSleepTimerUseCase),
        intents<AudioAction.OnSleepTimerPicked>()
            .map { (action, _) -> action.sleepTimerKey }
            .processWith(sleepTimerPickedUseCase),
        // The queue is the playing audiobook's detail with its tracks
        intents<AudioAction.ShowQueue>()
            .mapNotNull { (_, state) -> state.playerContentState.getData()?.audiobookId }
            .map { audiobookId -> stateModifier { copy(navCommand = AudiobookDetailCommand(audiobookId)) } },
        intents<AudioAction.CloseSheet>()
            .map { stateModifier { copy(navCommand = FinishCommand()) } },
    )
}
