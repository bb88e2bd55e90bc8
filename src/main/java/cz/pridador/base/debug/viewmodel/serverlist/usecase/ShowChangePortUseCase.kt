/*
 * Builds, for each incoming request, one navigation command that opens a dynamic form dialog for
 * editing a server's port, and passes it through the caller's onSuccess mapper to produce the use
 * case's output. The dialog holds one integer field bounded to 0..65535, prefilled from the
 * server, plus a submit button. Its title is given as a string resource reference. transformLatest
 * cancels any still-running inner flow when a new Data arrives, though each inner flow emits just
 * once.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import debugresources.DebugStrings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import navigation.dynamicform.DynamicFormNavigation

class ShowChangePortUseCase<T>(
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    private val resourceResolver: ResourceProvider,
    private val onSuccess: (NavCommand) -> T,
) : UseCase<ShowChangePortUseCase.Data, T> {

    /**
     * requestCode is not read here; it is handed unchanged to dynamicFormDialog.
     */
    data class Data(
        val server: Server,
        val requestCode: Int,
    )

    /**
     * Each Data produces exactly one T, so the output count matches the input count unless a newer
     * Data cancels an unfinished emission.
     */
    override fun Flow<Data>.process(): Flow<T> =
        transformLatest { data ->
            emitAll(
                flow<T> {
                    // The submit label is resolved to text right away through resourceResolver,
                    // while the title stays a resource reference passed to the dialog params.
                    emit(
                        onSuccess(
                            dynamicFormNavigationRouter.dynamicFormDialog(
                                params = DynamicFormParams.ShowValues(
                                    values = listOf(
                                        Value.IntegerValue(
                                            name = "PortPickerValue",
                                            label = data.server.displayName,
                                            // 52789 is used when the server has no port set
                                            value = data.server.port?.port ?: 52789,
                                            min = 0,
                                            max = 65535,
                                        ),
                                        Value.SubmitButton(
                                            name = "PortPickerButton",
                                            label = resourceResolver.resolveString(DebugStrings.changePortSubmit),
                                        ),
                                    ),
                                    title = DynamicFormParams.DynamicFormStringRef.StringResRef(
                                        DebugStrings.changePortTitle,
                                    ),
                                ),
                                requestCode = data.requestCode,
                            )
                        ),
                    )
                }
            )
        }

    companion object
}
