/*
 * Turns fullscreen player client actions into changes of FullscreenPlayerViewState. Each action
 * type is taken from the intent stream, sometimes cut down to the action object or one of its
 * fields, and passed to a use case that emits StateModifier values. All these streams are merged
 * into one. The use cases share one repository, the two pickers also share the navigation router,
 * and lambdas passed to each use case say how its results rewrite the state.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.InitFullscreenPlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayTrackUseCase
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.PickPlayingSpeedUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.PickSleepTimerUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.PlayingSpeedPickedUseCase
import cz.pridador.media.audio.viewmodel.usecase.player.SleepTimerPickedUseCase
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import repository.AudiobookRepository

/**
 * Starts from a default FullscreenPlayerViewState, which is also the state both clear mappers
 * below reset to.
 */
internal class FullscreenPlayerViewModel(
    repository: AudiobookRepository,
    dynamicFormNavigationRouter: DynamicFormNavigation,
) : MviViewModel<FullscreenPlayerViewState>(FullscreenPlayerViewState()) {

    /**
     * On success the loaded value becomes a Success content state. On failure the resource becomes
     * a toast event and the data is kept inside the Error state.
     */
    private val initFullscreenPlayerUseCase = InitFullscreenPlayerUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository = repository,
        loadDataMod = { stateModifier { copy(playerContentState = DataResult.Success(it)) } },
        clearMod = { stateModifier { FullscreenPlayerViewState() } },
        loadFailMod = { data, resource ->
            stateModifier { copy(toastMsg = Event(resource), playerContentState = DataResult.Error(data)) }
        }
    )
    /**
     * Retry puts content back into the idle loading state. An update result only yields a copy of
     * the current state, so it leaves every field as it was.
     */
    private val playerUseCase = PlayerUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository = repository,
        retryMod = { stateModifier { copy(playerContentState = DataResult.Loading.IdleValue) } },
        updateModMapper = { stateModifier { copy() } },
        updateErrorModMapper = {
            stateModifier { copy(toastMsg = Event(it), playerContentState = DataResult.Error()) }
        }
    )
    /**
     * Unlike a failed init, a track error only shows a toast and leaves the content state as it
     * is.
     */
    private val playTrackUseCase = PlayTrackUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository = repository,
        loadingMod = { stateModifier { copy(playerContentState = DataResult.Loading.IdleValue) } },
        clearMod = { stateModifier { FullscreenPlayerViewState() } },
        errorMod = { stateModifier { copy(toastMsg = Event(it)) } }
    )
    /**
     * Setting toastMsg to null after the client sends ToastShown removes the message from state.
     */
    private val toastShownUseCase = useCaseToState<Any> {
        map { stateModifier { copy(toastMsg = null) } }
    }
    private val pickPlayingSpeedUseCase = PickPlayingSpeedUseCase<StateModifier<FullscreenPlayerViewState>>(
        repository = repository,
        dynamicFormNavigationRouter = dynamicFormNavigationRouter,
        navMod = { stateModifier { copy(navigate = it) } }
    )
    /**
     * Wired the same way as the speed picker: the navigation target it produces is stored in
     * navigate.
     */
    private val pickSleepTimerUseCase =
        PickSleepTimerUseCase<StateModifier<FullscreenPlayerViewState>>(
            repository = repository,
            dynamicFormNavigationRouter = dynamicFormNavigationRouter,
            navMod = { stateModifier { copy(navigate = it) } }
        )
    /**
     * These two are built from the repository alone and get no mappers.
     */
    private val playingSpeedPickedUseCase = PlayingSpeedPickedUseCase<StateModifier<FullscreenPlayerViewState>>(repository)
    private val sleepTimerPickedUseCase = SleepTimerPickedUseCase<StateModifier<FullscreenPlayerViewState>>(repository)
    /**
     * Receives the mode Int but emits a copy of the state with no field changed.
     */
    private val shuffledModeUseCase = useCaseToState<Int> {
        map { stateModifier { copy() } }
    }

    /**
     * Six player actions are merged into one stream of the action objects, so playerUseCase gets
     * them in arrival order. LoadData, ToastShown and both pick requests are passed as the whole
     * pair.
     */
    override fun Flow<Pair<Any, Any?>>.processedIntents(): Flow<StateModifier<FullscreenPlayerViewState>> = merge(
        intents<ClientAction.LoadData>()
            .processWith(initFullscreenPlayerUseCase),
        intents<ClientAction.ToastShown>()
            .processWith(toastShownUseCase),
        merge(
            intents<ClientAction.TogglePlay>().map { it.first },
            intents<ClientAction.DataReload>().map { it.first },
            intents<ClientAction.Retry>().map { it.first },
            intents<ClientAction.Reload>().map { it.first },
            intents<ClientAction.Gesture>().map { it.first },
            intents<ClientAction.ProgressMsChanged>().map { it.first },
        ).processWith(playerUseCase),
        intents<ClientAction.PickPlayingSpeed>()
            .processWith(pickPlayingSpeedUseCase),
        intents<ClientAction.PlayingSpeedPicked>()
            .map { it.first }
            .processWith(playingSpeedPickedUseCase),
        intents<ClientAction.ShuffledMode>()
            .map { it.first.mode }
            .processWith(shuffledModeUseCase),
        intents<ClientAction.PickSleepTimer>()
            .processWith(pickSleepTimerUseCase),
        intents<ClientAction.SleepTimerPicked>()
            .map { it.first }
            .processWith(sleepTimerPickedUseCase),
    )
}
