/*
 * Applies stored server settings each time an event arrives: the first server list is saved server
 * by server, then the first country is set, then the service is stopped and the user debug record
 * updated before success is emitted. Callers supply the loading, success and error states of type
 * T.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import repository.LocaleCountryRepository
import userdebug.UserDebugRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import service.control.ServiceController

class SaveSettingsUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val localeCountryRepository: LocaleCountryRepository,
    private val serverConfigRepository: ServerRepository,
    private val userDebugRepository: UserDebugRepository,
    private val signalRProvider: ServiceController,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // transformLatest cancels an unfinished save when a new event arrives, and the event's
        // value is ignored.
        return transformLatest {
            emitAll(
                serverSettingsRepository.getServers()
                    .take(1)
                    .onEach { serverList ->
                        serverList.forEach { serverConfigRepository.saveServer(it) }
                    }
                    .flatMapConcat {
                        // take(1) makes this step finish after one country instead of waiting for
                        // updates; it runs only once the servers are saved.
                        serverSettingsRepository.country
                            .take(1)
                            .onEach { localeCountryRepository.setCountry(it) }
                    }
                    .flatMapConcat {
                        flow<T> {
                            // onSuccess is emitted only after both of these calls return.
                            signalRProvider.stopService()
                            userDebugRepository.updatedUserUnauthorizedWithVisitorId()
                            emit(onSuccess())
                        }
                    }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        // Any upstream exception becomes the general error passed to onError.
                        emit(ErrorData.generalErrorExceptionData().let { onError(it) })
                    }
            )
        }
    }
}
