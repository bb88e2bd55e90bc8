/*
 * Builds the domain-picker navigation command for one server at a time. Each upstream Server
 * starts a getDomains query, and each result becomes a DomainDialogCommand that carries that
 * server's display name and is wrapped by onSuccess. onLoading's value is handed to
 * emitItemIfNotEmittedInTime, and the catchAndPrint handler emits onError with general error data.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.debug.navigation.command.DomainDialogCommand
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import resources.DebugStrings

class ShowSelectDomainUseCase<T>(
    private val serverSettingsRepository: ServerSettingsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Server, T> {

    override fun Flow<Server>.process(): Flow<T> {
        // flatMapLatest cancels the previous server's query once a new server arrives, so a slow
        // earlier lookup cannot produce a dialog for a server no longer selected.
        return flatMapLatest { server ->
            serverSettingsRepository.getDomains(server)
                .map { result ->
                    onSuccess(
                        DomainDialogCommand(
                            productionDomainName = AndroidStringResource.fromInt(DebugStrings.selectDomainMessage),
                            serverDisplayName = server.displayName,
                            domains = result
                        )
                    )
                }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
        }
    }
}
