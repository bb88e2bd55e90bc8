/*
 * For each upstream item, asks UpdateChecker whether an update should be shown and emits exactly
 * one value: the onNavCommand mapping of a start-update command, or the onSuccess result
 * otherwise.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.setup.navigation.command.AppUpdateCommand
import cz.pridador.base.setup.update.UpdateChecker
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class AppUpdateUseCase<T>(
    private val appUpdateHelper: UpdateChecker,
    private val onNavCommand: (NavCommand) -> T,
    private val onSuccess: () -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return this
            .flatMapLatest { flow {
                // The check runs again for every item; flatMapLatest drops a pending check's
                // output once a newer item arrives.
                if (appUpdateHelper.shouldShowUpdate()) {
                    emit(onNavCommand(AppUpdateCommand(AppUpdateParams.StartUpdate, 2)))
                } else {
                    emit(onSuccess())
                }
            } }
    }

}
