/*
 * Turns each incoming feedback filename into a flow that deletes that file's data through
 * FeedbackFileHelper and then emits the caller-mapped finish navigation command.
 */
package cz.pridador.base.feedback.viewmodel.usecase

import cz.pridador.base.feedback.util.FeedbackFileHelper
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class FinishFeedbackUseCase<T>(
    private val onSuccess: (NavCommand) -> T
) :
    UseCase<String, T> {
    /**
     * flatMapLatest cancels a previous filename's inner flow if a newer filename arrives before it
     * has emitted.
     */
    override fun Flow<String>.process(): Flow<T> = flatMapLatest { filename ->
        flow {
            FeedbackFileHelper.deleteFiles(filename)
            emit(onSuccess(FinishCommand2(afterTransition = true)))
        }
    }
}
