/*
 * Turns a stream of registration inputs into UI values of caller-chosen type T by validating the
 * fields, calling the registration repository and mapping the outcome through the constructor's
 * callbacks. Each Params first yields onLoading, then at most one result value. When the
 * repository asks for an e-mail code, the work is handed to an internal
 * ShowValidationCodeDialogUseCase, and the navigation command it produces is wrapped by
 * onNeedEmailCode.
 */
package cz.pridador.base.identity.viewmodel.usecase

import cz.pridador.base.identity.model.register.data.RegisterState
import cz.pridador.base.identity.repository.register.RegisterRepository
import cz.pridador.base.navigation.command.BackCommand
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.res.layout.ErrorStrings

internal class RegisterUseCase<T : Any>(
    private val registerRepository: RegisterRepository,
    dynamicFormRouter: DynamicFormNavigation,
    resourceResolver: ResourceProvider,
    private val onLoading: () -> T,
    private val onRegister: (message: StringResource, onOk: NavCommand) -> T,
    private val onNeedEmailCode: (message: StringResource, onOk: NavCommand) -> T,
    private val onWrongCode: (message: StringResource) -> T,
    private val onValidateError: (message: StringResource) -> T,
    private val onError: (message: StringResource) -> T,
) : UseCase<RegisterUseCase.Params, T> {

    /**
     * Built once per instance; its onSuccess pairs the dialog command with the code-required
     * message, so its output is already a T.
     */
    private val validationCodeDialog: ShowValidationCodeDialogUseCase<T> =
        ShowValidationCodeDialogUseCase(
            dynamicFormNavigationRouter = dynamicFormRouter,
            resourceResolver = resourceResolver,
            onSuccess = { onNeedEmailCode(AndroidStringResource.fromInt(ErrorStrings.emailCodeRequired), it) }
        )

    override fun Flow<Params>.process(): Flow<T> {
        // transformLatest cancels the flow of an earlier Params when a newer one arrives, so a
        // stale result is not emitted after a newer submission.
        return transformLatest { params ->
            emitAll(
                flow {
                    val email = params.email
                    val phone = params.phone
                    val password = params.password

                    // Null and empty both fail, while code is optional; for example, phone = ""
                    // emits the validation error and returns without calling the repository.
                    if (email.isNullOrEmpty() || phone.isNullOrEmpty() || password.isNullOrEmpty()) {
                        emit(onValidateError(AndroidStringResource.fromInt(ErrorStrings.registerValidationError)))
                        return@flow
                    }
                    // A present code is uppercased, so "ab12" is sent as "AB12"; a null code stays
                    // null.
                    val state = registerRepository.register(
                        email,
                        phone,
                        password,
                        params.code?.uppercase()
                    )

                    // A state matching none of these three branches emits nothing, so loading
                    // stays the last value for that Params.
                    if (state is RegisterState.OnSuccess) {
                        emit(
                            onRegister(
                                AndroidStringResource.fromInt(ErrorStrings.registerSuccess),
                                BackCommand()
                            )
                        )
                    } else if (state is RegisterState.OnNeedEmailCode) {
                        // Waits for the first non-null value from the dialog use case, fed the
                        // e-mail request code, before emitting it.
                        emit(
                            validationCodeDialog.processItem(
                                ShowValidationCodeDialogUseCase.OPEN_EMAIL_DIALOG
                            ).filterNotNull().first()
                        )
                    } else if (state is RegisterState.OnWrongEmailCode) {
                        emit(onWrongCode(AndroidStringResource.fromInt(ErrorStrings.wrongEmailCode)))
                    }
                }
                    .onStart { emit(onLoading()) }
                    .catchAndPrint {
                        // Failures from the repository or the dialog flow become an onError value
                        // built from messageWithFallback on the throwable.
                        emit(
                            onError(
                                it.messageWithFallback()
                            )
                        )
                    }
            )
        }
    }

    /**
     * Fields are nullable, so emptiness is checked in process rather than at construction.
     */
    data class Params(
        val email: String?,
        val phone: String?,
        val password: String?,
        val code: String?,
    )
}
