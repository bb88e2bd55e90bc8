/*
 * Turns every incoming event, whatever its value, into a postponement of the rating prompt, then
 * one finish command mapped through onSuccess. transformLatest cancels a run that is still going
 * when a newer event arrives.
 */
package cz.pridador.base.apprating.viewmodel.usecase

import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class MaybeLaterUseCase<R>(
    private val appRatingHelper: AppRatingHelper,
    private val onSuccess: (NavCommand) -> R,
) : UseCase<Any, R> {
    override fun Flow<Any>.process(): Flow<R> {
        return transformLatest {
            emitAll(
                flow {
                    appRatingHelper.ratingPostponed()
                    // Emitted only after ratingPostponed returns without throwing.
                    emit(onSuccess(FinishCommand2(afterTransition = true)))
                },
            )
        }
    }
}
