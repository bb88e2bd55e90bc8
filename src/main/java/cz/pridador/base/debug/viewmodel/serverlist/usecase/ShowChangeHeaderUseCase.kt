/*
 * Turns each incoming Data (server, header, request code) into a navigation command that opens a
 * dynamic form dialog for editing one header's value, then passes that command through onSuccess
 * to produce this use case's output. The form holds one text field, labelled with the server's
 * display name and named after the header, plus a submit button whose label is resolved from
 * DebugStrings. Because of flatMapLatest, a newer Data cancels the inner flow of the previous one,
 * and each inner flow emits exactly once.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import resources.DebugStrings

/**
 * T is whatever onSuccess builds from the NavCommand, so the caller picks the emitted type.
 */
internal class ShowChangeHeaderUseCase<T>(
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    private val resourceResolver: ResourceProvider,
    private val onSuccess: (cmd: NavCommand) -> T,
) : UseCase<ShowChangeHeaderUseCase.Data, T> {

    override fun Flow<Data>.process() = flatMapLatest { data ->
        flow {
            emit(
                onSuccess(
                    dynamicFormNavigationRouter.dynamicFormDialog(
                        params = DynamicFormParams.ShowValues(
                            values = listOf(
                                Value.TextValue(
                                    label = data.server.displayName,
                                    name = data.header.name,
                                    // An empty header value falls back to its default
                                    value = data.header.value.ifEmpty { data.header.defaultValue },
                                ),
                                Value.SubmitButton(
                                    name = "HeaderPickerButton",
                                    label = resourceResolver.resolveString(DebugStrings.submitButtonText)
                                )
                            ),
                            title = DynamicFormParams.DynamicFormStringRef.StringRef(data.header.displayName),
                        ),
                        requestCode = data.requestCode
                    )
                )
            )
        }
    }

    /**
     * requestCode is forwarded unchanged to dynamicFormDialog, so the dialog's result can be
     * matched to this request.
     */
    data class Data(val server: Server, val header: Header, val requestCode: Int)

    /**
     * An empty companion still allows extension functions to be declared on
     * ShowChangeHeaderUseCase.Companion.
     */
    companion object Companion
}
