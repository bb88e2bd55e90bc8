/*
 * Base for use cases that can also emit loading, saved-data and error results; the navigation and
 * success callbacks pass on to NavCommandUseCase, and each subclass must implement process.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow

abstract class LoadingStateUseCase<R, T : Any>(
    protected val onLoading: () -> T,
    override val onNavCommand: (NavCommand) -> T,
    protected val onSaveData: (R) -> T,
    override val onSuccess: () -> T,
    protected val onError: (StringResource) -> T
) : NavCommandUseCase<R, T>(onNavCommand, onSuccess) {

    abstract override fun Flow<R>.process(): Flow<T>
}
