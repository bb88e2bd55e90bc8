/*
 * Maps each Data (server, request code) to a navigation command that opens a dynamic form dialog
 * for editing the server's IP address, and emits whatever onSuccess returns for that command. The
 * form has one text field, prefilled with the current address or a fixed fallback when the server
 * has none, plus a submit button labelled from DebugStrings. The title comes from a string
 * resource rather than from the data. flatMapLatest switches to the newest Data and cancels the
 * previous inner flow.
 */
package cz.pridador.base.debug.viewmodel.serverlist.usecase

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.resource.ResourceProvider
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
 * Same constructor shape as ShowChangeHeaderUseCase, with T chosen through the caller's onSuccess.
 */
internal class ShowChangeIpAddressUseCase<T>(
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    private val resourceResolver: ResourceProvider,
    private val onSuccess: (cmd: NavCommand) -> T,
) : UseCase<ShowChangeIpAddressUseCase.Data, T> {

    override fun Flow<Data>.process() = flatMapLatest { data ->
        flow {
            // Unlike the header form, the field and button names here are fixed strings, so every
            // server's form uses the same keys.
            emit(
                onSuccess(
                    dynamicFormNavigationRouter.dynamicFormDialog(
                        params = DynamicFormParams.ShowValues(
                            values = listOf(
                                Value.TextValue(
                                    label = data.server.displayName,
                                    name = "IpAddressPickerValue",
                                    // Falls back to the emulator's host address
                                    value = data.server.ipAddress?.ipAddress ?: "10.0.2.2",
                                ),
                                Value.SubmitButton(
                                    name = "IpAddressPickerButton",
                                    label = resourceResolver.resolveString(DebugStrings.submitButtonText)
                                )
                            ),
                            title = DynamicFormParams.DynamicFormStringRef.StringResRef(DebugStrings.changeIpAddressTitle)
                        ),
                        requestCode = data.requestCode,
                    )
                )
            )
        }
    }

    /**
     * requestCode is passed through unchanged to dynamicFormDialog.
     */
    data class Data(val server: Server, val requestCode: Int)

    companion object
}
