package cz.pridador.base.user.web.repository

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.user.web.data.repository.model.data.AuthUserWeb
import cz.pridador.base.user.web.data.repository.model.data.AuthorizedUserNavigation
import cz.pridador.base.user.web.data.repository.model.data.UnauthorizedUserNavigation
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import org.json.JSONObject

internal class UserWebMergeRepository(
    scope: CoroutineScope,
    private val loadNavigation: suspend () -> ResourceState<Authorization<AuthorizedUserNavigation, UnauthorizedUserNavigation>>,
) {

    /**
     * No replay or buffer, so a signal reaches only active collectors; the eager shareIn keeps the
     * flatMapLatest collector running so signals are not lost.
     */
    private val refreshSignals = MutableSharedFlow<Unit>()

    // Each refresh signal restarts the navigation load, a failed load is turned into an error state
    @OptIn(ExperimentalCoroutinesApi::class)
    private val navigationStates: SharedFlow<ResourceState<Authorization<AuthorizedUserNavigation, UnauthorizedUserNavigation>>> =
        refreshSignals
            .flatMapLatest {
                // Calling loadNavigation inside flow lets flatMapLatest cancel a load still
                // running when a newer signal arrives.
                flow { emit(loadNavigation()) }
                    .catch { emit(ResourceState.Error(it)) }
            }
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * Every collection triggers a fresh load. Success values are emitted, an Error ends the flow
     * with its throwable, and other states are ignored.
     */
    fun navigation(): Flow<Authorization<AuthorizedUserNavigation, UnauthorizedUserNavigation>> =
        flow {
            // Snapshot the cached state before asking for a refresh, so dropWhile skips that stale
            // value and waits for a result the new load produces.
            val current = navigationStates.replayCache.lastOrNull()
            navigationStates
                .onStart { refreshSignals.emit(Unit) }
                // skips the state known before the refresh was requested
                .dropWhile { it == current }
                .collect { state ->
                    when (state) {
                        is ResourceState.Success -> emit(state.data)
                        is ResourceState.Error -> throw state.throwable
                        else -> Unit
                    }
                }
        }

    @PublishedApi
    internal class UserDataMerger {
        suspend operator fun invoke(
            basicAuth: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>,
            orjUserData: Authorization<AuthUserWeb, UnauthorizedUserWeb>,
        ): Authorization<AuthUserWeb, UnauthorizedUserWeb> {
            // An unauthorized orjUserData always wins. If it is authorized but basicAuth is not,
            // the result is unauthorized with basicAuth's data. Only when both are authorized is
            // basicAuth copied into orjUserData.
            return when (orjUserData) {
                is Authorization.Unauthorized -> {
                    orjUserData
                }

                is Authorization.Authorized -> {
                    when (basicAuth) {
                        is Authorization.Unauthorized -> {
                            Authorization.Unauthorized(basicAuth.data)
                        }

                        is Authorization.Authorized -> {
                            orjUserData.copy(
                                data = orjUserData.data.copy(
                                    basicAuth = basicAuth.data
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @PublishedApi
    internal object IsAuthorizedMapper :
        (Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>) -> Boolean {
        override fun invoke(it: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>): Boolean {
            return it.isAuthorized
        }
    }

    @PublishedApi
    internal class PhonePrefixMapper(
        private val requestUrl: String,
        private val orjUserData: JSONObject,
    ) : (Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>) -> String {
        override fun invoke(
            currentUser: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>,
        ): String {
            // Case-insensitive substring match on the request URL; other URLs read the prefix from
            // orjUserData, where getString throws if the key is missing.
            return if (requestUrl.contains("v1/getAllDeliveryCountries", ignoreCase = true)) {
                when (currentUser) {
                    is Authorization.Authorized -> currentUser.data.phonePrefix
                    is Authorization.Unauthorized -> currentUser.data.phonePrefix
                }
            } else {
                orjUserData.getString("countryPhonePrefix")
            }
        }
    }
}
