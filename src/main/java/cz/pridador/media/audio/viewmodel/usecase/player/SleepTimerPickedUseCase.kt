/*
 * Each picked string is parsed to a key, mapped to a SleepTimer and written to the repository, but
 * only when it differs from the current setting. The returned flow only collects the input; it
 * emits nothing of its own.
 */
package cz.pridador.media.audio.viewmodel.usecase.player

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.media.api.audio.api.model.data.SleepTimer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import cz.pridador.media.audio.repository.AudiobookRepository

internal class SleepTimerPickedUseCase<T : Any>(
    private val repository: AudiobookRepository
) : UseCase<String, T> {
    override fun Flow<String>.process(): Flow<T> = flow<T> {
        // Each upstream value goes to SleepTimerCollector, which reaches the repository through
        // the use case reference it holds.
        this@process.collect(SleepTimerCollector(collector = this, useCase = this@SleepTimerPickedUseCase))
    }

    class SleepTimerCollector(
        private val collector: FlowCollector<*>,
        private val useCase: SleepTimerPickedUseCase<*>
    ) : FlowCollector<String> {
        /**
         * Non-numeric text becomes key 0 and is
         * matched like any other key.
         */
        override suspend fun emit(value: String) {
            // Maps the picked key to a sleep timer; unknown keys fall back to no timer.
            val newTimer = when (val key = value.toIntOrNull() ?: 0) {
                SleepTimer.None.key -> SleepTimer.None
                SleepTimer.EndOfTrack.key -> SleepTimer.EndOfTrack
                in SleepTimer.DEFAULT_SLEEP_TIMES -> SleepTimer.Timer(key, 0L)
                else -> SleepTimer.None
            }

            // Reads the current settings value at this moment, not a stream of updates.
            useCase.repository.playerSettings().value.sleepTimer.let { currentTimer ->
                if (currentTimer != newTimer ||
                    (currentTimer is SleepTimer.Timer && newTimer is SleepTimer.Timer && currentTimer.timerMinutes != newTimer.timerMinutes)
                )
                    // Picking the same option again does not write again.
                    useCase.repository.setSleepTimer(newTimer)
            }
        }
    }
}
