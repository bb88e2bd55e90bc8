/*
 * Submits a form and turns the server's auth response into an AuthToken, emitted by a cold flow on
 * the IO dispatcher. Client errors are rethrown, wrapped with the server's message when the error
 * body provides a non-empty one. Subclasses supply only the two-factor check.
 */
package cz.pridador.base.net.api.twofactor

import cz.pridador.base.form.api.FormSubmitter
import cz.pridador.base.net.model.response.twofactor.AuthResponse
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Response

internal abstract class TwoFactorApiRepository2 constructor(
    private val formApiService: FormSubmitter,
) : TwoFactorApi2 {

    /**
     * Emits at most one token per collection, and nothing is submitted until the flow is
     * collected.
     */
    override fun getAuthToken(form: Form): Flow<AuthToken> = flow {
        val response = formApiService.submitForm(form) { statement ->
            try {
                statement.execute { it.call.receive<AuthResponse>() }
            } catch (e: ClientRequestException) {
                // Prefer the server's error message when the error body carries a non-empty one
                val errorMessage = runCatching { e.response.call.receive<ErrorMessageResponse>() }
                    .getOrNull()
                    ?.message

                if (!errorMessage.isNullOrEmpty()) {
                    throw AlzaApiException(
                        StringResource.fromString(errorMessage),
                        e,
                    )
                } else {
                    // With no usable message, the original client exception propagates unchanged,
                    // keeping its status and response.
                    throw e
                }
            }
        }.let {
            // Only the two tokens are kept from the decoded response.
            AuthToken(
                accessToken = it.accessToken,
                refreshToken = it.refreshToken,
            )
        }
        emit(response)
    }
        .flowOn(Dispatchers.IO)

    /**
     * Redeclared abstract so every subclass must implement the check.
     */
    abstract override fun isTwoFactor(response: Response): Boolean
}
