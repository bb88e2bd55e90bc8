/*
 * Maps each incoming request code to a navigation command for a dynamic-form dialog that has one
 * text input and one submit button. It then passes that command to onSuccess to produce the
 * emitted value. Nothing here reads what the dialog returns; the caller decides how the command is
 * used and how the submitted code comes back.
 */
package cz.pridador.base.identity.viewmodel.usecase

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import app.res.layout.ErrorStrings

internal class ShowValidationCodeDialogUseCase<T : Any>(
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    private val resourceResolver: ResourceProvider,
    private val onSuccess: (command: NavCommand) -> T,
) : UseCase<Int, T> {

    override fun Flow<Int>.process(): Flow<T> {
        // Each request code yields exactly one value, and transformLatest drops the work for an
        // earlier code if a newer one arrives first. The title is passed as a resource reference,
        // while the button label is resolved to a string right here.
        return transformLatest { requestCode ->
            emitAll(
                flowOf(
                    onSuccess(
                        dynamicFormNavigationRouter.dynamicFormDialog(
                            DynamicFormParams.ShowValues(
                                title = DynamicFormParams.DynamicFormStringRef.StringResRef(ErrorStrings.validationCodeTitle),
                                values = listOf(
                                    Value.TextValue(name = "ValidationCode", validationError = null),
                                    Value.SubmitButton(
                                        label = resourceResolver.resolveString(ErrorStrings.validationCodeSubmit),
                                        name = "ValidationCodeButton"
                                    )
                                )
                            ),
                            requestCode = requestCode
                        )
                    )
                )
            )
        }
    }

    /**
     * RegisterUseCase passes this value as the request code when registration needs an e-mail
     * code.
     */
    companion object {
        // Request code of the e-mail validation code dialog
        internal const val OPEN_EMAIL_DIALOG = 425
    }
}
