/*
 * Turns each incoming trigger into a domain-picker navigation command that lists the domains from
 * allDomains, with no single server named. Each mapped result is wrapped by onSuccess, onLoading's
 * value is handed to emitItemIfNotEmittedInTime, and the catchAndPrint handler emits onError with
 * general error data.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.debug.navigation.command.DomainDialogCommand
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import resources.DebugStrings

class ShowSelectDomainForAllServersUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // The trigger value is ignored, and flatMapLatest cancels a query still running when a
        // newer trigger arrives, so only the latest request produces output.
        return flatMapLatest {
            serverSettingsRepository.allDomains
                .map { result ->
                    onSuccess(DomainDialogCommand(
                        productionDomainName = AndroidStringResource.fromInt(DebugStrings.selectDomainMessage),
                        serverDisplayName = null,
                        domains = result
                    ))
                }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
        }
    }
}
