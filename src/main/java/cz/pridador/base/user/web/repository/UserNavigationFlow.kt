/*
 * Fetches the user navigation description from the web service, then submits the form it contains
 * through the form service, choosing a handler by whether the response has a user section. The
 * submitted result is wrapped as Authorized or Unauthorized and emitted as a single Success. Each
 * handler executes the form's HTTP statement and deserializes the body into the matching
 * navigation model. On a client error it tries to read the API's error message and throw an API
 * exception carrying it, and otherwise rethrows the original exception.
 */
package cz.pridador.base.user.web.repository

import app.action2.toData
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.AuthorizedUserNavigation
import cz.pridador.base.user.common.repository.model.UnauthorizedUserNavigation
import cz.pridador.base.user.web.data.repository.model.data.AuthorizedUserNavigation as AuthorizedUserNavigationData
import cz.pridador.base.user.web.data.repository.model.data.UnauthorizedUserNavigation as UnauthorizedUserNavigationData
import cz.pridador.base.utils.resource.StringResource
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.flow.FlowCollector

/**
 * Both the web service provider and the form service are read from this repository, and no other
 * state is kept.
 */
internal class UserNavigationFlow(
    private val repository: UserWebMergeRepository,
) {

    /**
     * Suspends for the navigation call and then for the form submission before emitting one
     * Success; an exception from either step propagates to the caller with nothing emitted.
     */
    suspend fun FlowCollector<ResourceState<Authorization<AuthorizedUserNavigationData, UnauthorizedUserNavigationData>>>.collectNavigation() {
        val navigationResponse = repository.userWebService.get().getNavigation()
        // Uses the user section when present and the anonymous one otherwise, so the form always
        // comes from the same section that the when below branches on.
        val form = (navigationResponse.user ?: navigationResponse.anonymous)
            .toData()
            .form
        // A non-null user selects the authorized handler and model, and null selects the
        // unauthorized ones.
        val navigation = when (navigationResponse.user) {
            null ->
                Authorization.Unauthorized(
                    UnauthorizedUserNavigationData(
                        repository
                            .formService
                            .submitForm(
                                form = form,
                                handler = UnauthorizedSubmitFormHandler(repository.formService)::invoke
                            )
                    )
                )
            else ->
                Authorization.Authorized(
                    AuthorizedUserNavigationData(
                        repository
                            .formService
                            .submitForm(
                                form = form,
                                handler = AuthorizedSubmitFormHandler(repository.formService)::invoke
                            )
                    )
                )
        }
        emit(
            ResourceState.Success(
                data = navigation
            )
        )
    }

    private class AuthorizedSubmitFormHandler(
        private val formService: FormService
    ) {

        suspend operator fun invoke(formSubmission: HttpStatement) =
            try {
                // execute runs the request and hands the response to the receiver, whose
                // deserialized result becomes this method's return value.
                formSubmission
                    .execute(
                        AuthorizedNavigationReceiver()::invoke
                    )
            } catch (clientRequestException: ClientRequestException) {
                // Prefer the API's own error message over the raw client error
                val apiError = runCatching {
                    // Reading the error body can itself fail, for example when it is not an
                    // ErrorMessageResponse; runCatching turns that failure into null, so the
                    // original exception is rethrown instead.
                    clientRequestException
                        .response
                        .receive<ErrorMessageResponse>()
                }
                    .getOrNull()
                    ?.message
                if (apiError.isNullOrEmpty()) {
                    throw clientRequestException
                } else {
                    // Keeps the client exception as the cause, so its status and response stay
                    // reachable.
                    throw AlzaApiException(
                        StringResource.fromString(apiError),
                        clientRequestException,
                    )
                }
            }

        private class AuthorizedNavigationReceiver {

            suspend operator fun invoke(response: HttpResponse) =
                response
                    .receive<AuthorizedUserNavigation>()
        }
    }

    /**
     * Follows the same steps as AuthorizedSubmitFormHandler, but deserializes into the
     * unauthorized navigation model.
     */
    private class UnauthorizedSubmitFormHandler(
        private val formService: FormService
    ) {

        suspend operator fun invoke(formSubmission: HttpStatement) =
            try {
                formSubmission
                    .execute(
                        UnauthorizedNavigationReceiver()::invoke
                    )
            } catch (clientRequestException: ClientRequestException) {
                // Prefer the API's own error message over the raw client error
                val apiError = runCatching {
                    clientRequestException
                        .response
                        .receive<ErrorMessageResponse>()
                }
                    .getOrNull()
                    ?.message
                if (apiError.isNullOrEmpty()) {
                    throw clientRequestException
                } else {
                    throw AlzaApiException(
                        StringResource.fromString(apiError),
                        clientRequestException,
                    )
                }
            }

        private class UnauthorizedNavigationReceiver {

            suspend operator fun invoke(response: HttpResponse) =
                response
                    .receive<UnauthorizedUserNavigation>()
        }
    }
}
