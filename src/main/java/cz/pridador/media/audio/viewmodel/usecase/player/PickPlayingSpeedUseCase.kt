/*
 * Opens the playback-speed picker for each incoming event, whatever its value: it reads the
 * current speed and emits one onNavigation event wrapping a PlaybackSpeedCommand.
 */
package cz.pridador.media.audio.viewmodel.usecase.player

import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.audio.navigation.command.PlaybackSpeedCommand
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class PickPlayingSpeedUseCase<ViewEvent : Any>(
    private val repository: AudiobookRepository,
    private val dynamicFormRouter: DynamicFormNavigation,
    private val onNavigation: (NavCommand) -> ViewEvent
) : UseCase<Any, ViewEvent> {

    override fun Flow<Any>.process(): Flow<ViewEvent> =
        flatMapLatest {
            flow {
                // Snapshot of the speed at the time of the event.
                val currentPlayingSpeed = repository.playerSettings().value.playingSpeed
                // 3 / 4f divides an Int by a Float, giving 0.75f, so the options run 0.75, 1,
                // 1.25, 1.5, 1.75 and 2.
                val availableSpeeds = listOf(3 / 4f, 1f, 5 / 4f, 3 / 2f, 7 / 4f, 2f)
                emit(
                    onNavigation(
                        PlaybackSpeedCommand(
                            currentPlayingSpeed,
                            availableSpeeds,
                            dynamicFormRouter,
                        ),
                    ),
                )
            }
        }
}
