/*
 * Turns each login request into an OAuth authorization navigation command or an error value. For
 * every Params it takes the repository's server configuration, swaps in a QR-supplied
 * authorization endpoint when a login URI is present, builds the request via OAuthFlow and hands
 * an AuthorizationCommand to onSuccess. Both flatMapLatest levels drop earlier work when new
 * params or a new configuration arrives. Errors passed to catchAndPrint are emitted through
 * onError with the login error message.
 */
package cz.pridador.base.identity.login.viewmodel.login.usecase.authorizationcode

import app.analytics2.AnalyticsTracker
import android.net.Uri
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.identity.login.navigation.command.AuthorizationCommand
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import net.openid.appauth.AuthorizationServiceConfiguration
import app.ids.main.ResourceIds

/**
 * T lets callers pick the emitted type; onSuccess and onError map a command or message into it.
 */
internal class InitLoginUseCase<T>(
    private val loginRepository: LoginRepository,
    private val oAuthProvider: OAuthFlow,
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (StringResource) -> T
) : UseCase<InitLoginUseCase.Params, T> {

    data class Params(val loginUri: String?, val loginRequestCode: Int)

    override fun Flow<Params>.process(): Flow<T> = flatMapLatest { params ->
        loginRepository.getServerConfiguration().flatMapLatest { configuration ->
            flow {
                var serviceConfiguration = configuration.authorizationServiceConfiguration
                when (params.loginUri) {
                    null -> serviceConfiguration
                    else -> {
                        analyticsNavigationRouter.sendEvent(AnalyticsEvent.QrLogin)
                        val qrServiceConfiguration = serviceConfiguration
                        // The authorization endpoint follows the "uri" marker and one separator character
                        val qrUri = params.loginUri.substring(params.loginUri.indexOf("uri") + 4)
                        // Only the authorization endpoint changes; token, registration and
                        // end-session endpoints come from the server configuration.
                        AuthorizationServiceConfiguration(
                            Uri.parse(qrUri),
                            qrServiceConfiguration.tokenEndpoint,
                            qrServiceConfiguration.registrationEndpoint,
                            qrServiceConfiguration.endSessionEndpoint
                        )
                    }
                }.also { serviceConfiguration ->
                    val request = oAuthProvider.getLoginRequest(serviceConfiguration)
                    emit(onSuccess(AuthorizationCommand(request, params.loginRequestCode)))
                }
            }
        }.catchAndPrint { emit(onError(AndroidStringResource.fromInt(ResourceIds.loginErrorMessage))) }
    }

    companion object
}
