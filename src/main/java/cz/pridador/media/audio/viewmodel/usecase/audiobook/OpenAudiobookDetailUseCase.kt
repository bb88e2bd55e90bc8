/*
 * Turns each incoming audiobook id into a navigation outcome by reading the stored audiobook once
 * and opening its detail when its state is active, or when a repository refresh confirms it is
 * active. Otherwise it yields the inactive result. Caller-supplied lambdas build every outcome
 * (loading, success, inactive, error) as T, so the use case never fixes the screen's model.
 * Failures are caught and turned into onError with a message.
 */
package cz.pridador.media.audio.viewmodel.usecase.audiobook

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.navigation.command.AudiobookDetailCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import cz.pridador.media.audio.repository.AudiobookRepository

/**
 * Use case to open detail screen of the audiobook by its id. It will try to check
 * if the audiobook is in inactive state.
 */
class OpenAudiobookDetailUseCase<T : Any>(
    private val repository: AudiobookRepository,
    private val onLoading: () -> T,
    private val onSuccess: (destination: NavCommand) -> T,
    private val onInactive: () -> T,
    private val onError: (text: StringResource) -> T
) : UseCase<Int, T> {

    override fun Flow<Int>.process(): Flow<T> {
        // flatMapMerge runs the flows for different ids concurrently, so results for quickly
        // repeated ids may arrive out of order.
        return flatMapMerge { audiobookId ->
            flow {
                val audiobook = repository.loadAudiobook(audiobookId)
                    .first()
                // Lowercasing makes the check ignore case, so "ACTIVE" and "Active" both count as
                // active.
                val activationState = audiobook.activationState.lowercase()

                // The refresh in the next branch runs only when the stored state is not active, so
                // an already active audiobook needs no extra repository call.
                if (activationState == "active") {
                    emit(onSuccess(AudiobookDetailCommand(audiobookId)))
                } else if (repository.refreshAudiobookState(audiobookId)) {
                    emit(onSuccess(AudiobookDetailCommand(audiobookId)))
                } else {
                    // Reached only when the refresh returns false.
                    emit(onInactive())
                }
            }
            .emitItemIfNotEmittedInTime(onLoading())
            .catchAndPrint { ex -> emit(onError(ex.getMessageWithFallback())) }
            .flowOn(DispatchersProvider.io)
        }
    }

    companion object
}
