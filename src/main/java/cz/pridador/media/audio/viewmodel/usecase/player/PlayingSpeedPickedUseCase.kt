/*
 * Writes picked playing speeds to the repository, one setPlayingSpeed call per value, in arrival
 * order.
 */
package cz.pridador.media.audio.viewmodel.usecase.player

import cz.pridador.media.audio.repository.AudiobookRepository
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Stores each picked playing speed in the repository; emits nothing.
 */
class PlayingSpeedPickedUseCase<ViewEvent>(
    private val repository: AudiobookRepository,
) : UseCase<Float, ViewEvent> {

    override fun Flow<Float>.process(): Flow<ViewEvent> =
        transform<Float, Nothing> { playingSpeed ->
            repository.setPlayingSpeed(playingSpeed)
        }
}
