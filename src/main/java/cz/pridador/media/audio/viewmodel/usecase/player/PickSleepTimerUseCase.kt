/*
 * Opens the sleep-timer picker for each incoming event, ignoring its value: it builds the option
 * list, reads the current timer from the player settings and emits one onNavigation event wrapping
 * a SleepTimerCommand with both and the dynamic form router.
 */
package cz.pridador.media.audio.viewmodel.usecase.player

import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.api.audio.api.model.data.SleepTimer
import cz.pridador.media.audio.navigation.command.SleepTimerCommand
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class PickSleepTimerUseCase<ViewEvent : Any>(
    private val repository: AudiobookRepository,
    private val dynamicFormRouter: DynamicFormNavigation,
    private val onNavigation: (NavCommand) -> ViewEvent
) : UseCase<Any, ViewEvent> {

    override fun Flow<Any>.process(): Flow<ViewEvent> =
        flatMapLatest {
            flow {
                // Read once per event, so later changes to the setting are not reflected in this
                // command.
                val currentSleepTimer = repository.playerSettings().value.sleepTimer
                // None first, then the default timed options, then end of track
                val availableSleepTimers = listOf(
                    listOf(SleepTimer.None),
                    SleepTimer.DEFAULT_SLEEP_TIMES.map { duration -> SleepTimer.Timer(duration, 0L) },
                    listOf(SleepTimer.EndOfTrack),
                ).flatten()

                emit(
                    onNavigation(
                        SleepTimerCommand(
                            currentSleepTimer,
                            availableSleepTimers,
                            dynamicFormRouter,
                        ),
                    ),
                )
            }
        }
}
