/*
 * For each upstream item, whatever its type, subscribes to the repository's countries flow and
 * maps every emission to a CountryDialogCommand wrapped by onSuccess. The onLoading value is
 * handed to emitItemIfNotEmittedInTime, and failures go to onError. transformLatest drops the
 * previous subscription whenever a new trigger arrives.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.debug.navigation.command.CountryDialogCommand
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ShowSelectCountryUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> =
        transformLatest {
            // Each country emission, not only the first, yields a new command.
            val countries = serverSettingsRepository.countries.map { onSuccess(CountryDialogCommand(it)) }
            emitAll(
                countries
                    .emitItemIfNotEmittedInTime(onLoading()).catchAndPrint {
                        // The exception's details are replaced by generic error data, so all
                        // failures look the same to the caller.
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    },
            )
        }
}
