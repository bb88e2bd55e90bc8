/*
 * Maps each HomeProxyInit to exactly one navigation result. The intent's extras go to
 * homeActivityWithNewTask, and onNavCommand turns the returned command into the output type.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.navigation2.AppNavigation
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class HomepageUseCase<T>(
    private val setupApiProvider: AppNavigation,
    private val onNavCommand: (NavCommand) -> T,
) : UseCase<HomeProxyInit, T> {

    override fun Flow<HomeProxyInit>.process(): Flow<T> {
        return flatMapLatest { homeProxyInit ->
            flow {
                // A null intentData or an intent without extras gives a null bundle, and the
                // command is still emitted.
                val bundle = homeProxyInit.intentData?.intent?.extras
                emit(onNavCommand(setupApiProvider.homeActivityWithNewTask(bundle)))
            }
        }
    }

}
