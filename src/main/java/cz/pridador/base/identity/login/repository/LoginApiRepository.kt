/*
 * Fetches login data for the identity module: admin tokens and logout-reason logging go straight
 * to Ktor services taken from their providers on each call, while the identity server
 * configuration is loaded through OAuthFlow and kept both in a field and in a replay-one shared
 * flow. Each getServerConfiguration call first drops the cached configuration unless its
 * authorization endpoint contains both configured debug domains. It then either returns a cold
 * flow that loads and caches the configuration, or returns the shared flow replaying the last
 * loaded value.
 */
package cz.pridador.base.identity.login.repository

import cz.pridador.base.identity.login.api.LoginKtorService
import cz.pridador.base.identity.login.api.LogoutKtorService
import cz.pridador.base.identity.login.model.data.IdentityServerConfiguration
import cz.pridador.base.identity.login.model.request.AdminCredentials
import cz.pridador.base.identity.login.model.request.LogoutReason
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.AuthToken
import javax.inject.Provider
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class LoginApiRepository(
    private val loginApiService: Provider<LoginKtorService>,
    private val logoutApiService: Provider<LogoutKtorService>,
    private val oAuthProvider: OAuthFlow,
    private val serverConfigRepository: ServerRepository,
) : LoginRepository {

    /**
     * Holds only the newest configuration; with DROP_OLDEST, tryEmit never has to suspend, and the
     * flow never completes, so callers need a terminal operator such as first() to stop
     * collecting.
     */
    private val configurationChannel: MutableSharedFlow<IdentityServerConfiguration> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val loadConf: Flow<IdentityServerConfiguration>
        get() = configurationChannel

    private var cachedConfiguration: IdentityServerConfiguration? = null

    /**
     * The token type falls back to Bearer when the server omits it, and the request runs on the IO
     * dispatcher only once the flow is collected.
     */
    override fun adminLogin(login: String): Flow<AuthToken> = flow<AuthToken> {
        emit(
            loginApiService.get().adminLogin(AdminCredentials(login = login)).run {
                AuthToken(
                    tokenType = this.tokenType ?: "Bearer",
                    accessToken = this.accessToken,
                    refreshToken = this.refreshToken
                )
            }
        )
    }.flowOn(DispatchersProvider.io)

    override suspend fun getServerConfiguration(): Flow<IdentityServerConfiguration> {
        deleteServerConfiguration(serverConfigRepository.identityServer().debugDomain?.debugDomain ?: "")
        deleteServerConfiguration(serverConfigRepository.identityConnectorServer().debugDomain?.debugDomain ?: "")
        if (cachedConfiguration == null) {
            return flow {
                val configuration = oAuthProvider.loadServerConfiguration()
                // Pushing into the replay buffer is what lets later calls, which return loadConf
                // once the cache is set, receive this same configuration.
                configurationChannel.tryEmit(configuration)
                cachedConfiguration = configuration
                emit(configuration)
            }.flowOn(DispatchersProvider.io)
        }
        return loadConf
    }

    override suspend fun logLogoutReason(logoutReason: LogoutReason) {
        logoutApiService.get().logLogoutReason(logoutReason)
    }

    /**
     * Clears the cache when the endpoint's string form does not contain the given domain; a cache
     * that is already null stays null.
     */
    private fun deleteServerConfiguration(domain: String) {
        if (!cachedConfiguration?.authorizationServiceConfiguration?.authorizationEndpoint.toString()
                .contains(domain)) {
            cachedConfiguration = null
        }
    }
}
