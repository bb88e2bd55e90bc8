/*
 * Turns each confirmed country choice into a stream of caller-defined states. It first shows the
 * new country and a loading state, then calls updatedUserUnauthorized, stores the country and
 * emits a navigation command. On failure it restores the previous country and emits an error
 * message. The four lambdas map each outcome to the caller's type T.
 */
package cz.pridador.base.settings.viewmodel.country.usecase

import country.CountryRepository
import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.settings.navigation.command.country.CountryExitCommand
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import app.navigation2.AppNavigation
import repository.LocaleCountryRepository
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import service.control.ServiceController
import coroutines.dispatchers.DispatchersProvider

class CountryConfirmedUseCase<T>(
    private val repository: CountryRepository,
    private val userRepository: UserRepository<*, *>,
    private val localeCountryRepository: LocaleCountryRepository,
    private val setupApiProvider: AppNavigation,
    private val signalRProvider: ServiceController,
    private val onCountrySelected: (Country) -> T,
    private val onLoading: () -> T,
    private val onSuccess: (command: NavCommand) -> T,
    private val onError: (message: StringResource) -> T,
) : UseCase<CountryConfirmedUseCase.CountrySelectedData, T> {

    /**
     * flatMapLatest cancels an unfinished change when a newer confirmation arrives, so only the
     * latest choice reaches its navigation result.
     */
    override fun Flow<CountrySelectedData>.process(): Flow<T> =
        flatMapLatest { (currentCountry, newCountry, intro) ->
            flow {
                // If either call throws, no command is emitted and the catch below runs instead.
                userRepository.updatedUserUnauthorized()
                repository.setCountry(newCountry)

                // During the intro the screen just finishes, otherwise the country change is applied on exit
                if (intro) {
                    emit(onSuccess(FinishCommand2(FinishCommand2.ResultCode.OK)))
                } else {
                    emit(onSuccess(CountryExitCommand(setupApiProvider, signalRProvider)))
                }
            }.onStart {
                // onStart emits before the body runs, so the UI switches to the new country before
                // the repositories are touched.
                emit(onCountrySelected(newCountry))
                emit(onLoading())
            }.catchAndPrint {
                // Reverting to currentCountry undoes the optimistic selection shown in onStart.
                emit(onCountrySelected(currentCountry))
                emit(onError(it.getMessageWithFallback()))
            }.flowOn(DispatchersProvider.IO)
        }

    /**
     * intro picks between finishing with OK and the country exit command.
     */
    data class CountrySelectedData(
        val currentCountry: Country,
        val newCountry: Country,
        val intro: Boolean,
    )
}
