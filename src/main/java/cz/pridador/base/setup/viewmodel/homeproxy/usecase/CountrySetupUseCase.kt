/*
 * Maps each incoming trigger to a single result: a navigation command to the intro country
 * settings when server setup fails, otherwise the success value, both built by the constructor
 * callbacks.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import country.CountryRepository
import cz.pridador.base.setup.util.CountrySetupLocaleApi
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import navigation.SettingsCommands

class CountrySetupUseCase<T>(
    private val settingsNavigationRouter: SettingsCommands,
    private val countryRepository: CountryRepository,
    private val countrySetupManager: CountrySetupLocaleApi,
    private val onNavCommand: (NavCommand) -> T,
    private val onSuccess: () -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // A newer trigger cancels the previous inner flow if it is still running, and the trigger
        // values themselves are ignored.
        return flatMapLatest {
            flow {
                if (!countrySetupManager.tryToSetupServers()) {
                    emit(onNavCommand.invoke(settingsNavigationRouter.introCountrySettings(1)))
                } else {
                    emit(onSuccess.invoke())
                }
            }
        }
    }
}
