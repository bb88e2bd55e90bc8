/*
 * Builds a loading-state use case for home proxy data that maps each outcome (loading, navigation,
 * data, retry or error) through its callback into a caller-chosen type T.
 */
package cz.pridador.base.setup.util

import cz.pridador.base.setup.model.data.homeproxy.HomeProxyData
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.LoadingStateUseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

interface HomeProxyUseCaseProvider {
    fun <T : Any> getInitUseCase(
        onLoading: () -> T,
        onNavCommand: (command: NavCommand) -> T,
        onData: (data: HomeProxyData) -> T,
        onRetry: () -> T,
        onError: (message: StringResource) -> T,
    ): LoadingStateUseCase<HomeProxyData, T>
}
