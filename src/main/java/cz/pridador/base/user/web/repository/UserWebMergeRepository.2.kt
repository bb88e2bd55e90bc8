/*
 * Keeps the current user's authorization in a state flow seeded from persistence, and sends every
 * change through updateUser. That method runs the identity logout when the user drops from
 * authorized, picks an authorization event for the listeners, commits to persistence and then
 * re-emits the persisted value. Navigation state is built from distinct user changes merged with
 * refresh signals, while userData pairs the user flow with server data fetched again only when the
 * authorized flag flips. The other mutators read the current user, copy it with new token, claim,
 * header, locale or country fields and hand the result to updateUser.
 */
package cz.pridador.base.user.web.repository

import com.auth0.android.jwt.JWT
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.AuthorizationException
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.user.common.util.JwtTokenHelper
import cz.pridador.base.user.web.api.UserWebKtorService
import cz.pridador.base.user.web.data.repository.model.data.AuthUserWeb
import cz.pridador.base.user.web.data.repository.model.data.AuthorizedUserNavigation
import cz.pridador.base.user.web.data.repository.model.data.UnauthorizedUserNavigation
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb
import cz.pridador.base.user.web.repository.model.distinctByUser
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.mergeWith
import cz.pridador.base.utils.ktx.sharedReplayLatest

import country.Country

import language.selection.Language

import app.userdata.UserDataSource
import app.userdata.UserNavigationSource

import auth.AuthRepository
import auth.AuthorizationListener
import auth.ClassLoaderModule
import auth.LocaleCountryRepository
import auth.UserDebugRepository
import auth.UserPersistence

import formapi.FormService

import identity.LogoutRepository
import identity.LoginApiProvider

import coroutines.dispatchers.DispatchersProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transformLatest

import net.openid.appauth.AuthState

import org.json.JSONObject

class UserWebMergeRepository(
    private val userWebService: wu.a_2<UserWebKtorService>,
    private val userPersistence: UserPersistence<BasicAuthUserWeb, UnauthorizedUserWeb>,
    private val loginApiProvider: LoginApiProvider,
    private val authorizationListener: Set<AuthorizationListener>,
    private val identityLogoutRepository: LogoutRepository,
    private val formService: FormService,
) :
    UserWebRepository,
    UserDataSource,
    UserNavigationSource,
    UserDebugRepository,
    ClassLoaderModule,
    AuthRepository,
    LocaleCountryRepository {

    /**
     * Lives as long as the repository and hosts the lazily shared navigation state below; values
     * emitted into refreshSignals merge into that chain and rerun its transform for the current
     * user.
     */
    private val scope = CoroutineScope(DispatchersProvider.IO)

    /**
     * Main state holder for user authorization
     */
    private val userState = MutableStateFlow(userPersistence.user)

    /**
     * Data state of the user
     */
    private val userDataState = sharedReplayLatest<Authorization<AuthUserWeb, UnauthorizedUserWeb>>()

    /**
     * Custom signaling for refresh
     */
    private val refreshSignals = MutableSharedFlow<Unit>()

    /**
     * Holder for navigation state
     */
    private val navigationState =
        distinctByUser(userState).mergeWith(refreshSignals)
            .transformLatest(NavigationFlatMapLatest(this))
            .stateIn(scope, SharingStarted.Lazily, ResourceState.Loading)

    /**
     * Runs after the field initializers, so the listeners get the persisted authorization exactly
     * once, before any updateUser call.
     */
    init {
        val user = user().value
        authorizationListener.forEach { listener ->
            listener.initializeWithAuthorization(user)
        }
    }

    override fun navigation(): Flow<Authorization<AuthorizedUserNavigation, UnauthorizedUserNavigation>> {
        return flow {
            // A snapshot of the shared state decides the path: only a previous Error first
            // collects navigationState with the start action until the check built from that stale
            // error ends the collection, and only then the normal stream is emitted.
            val lastState = navigationState.value
            if (lastState is ResourceState.Error) {
                navigationState
                    .onStart(NavigationEmitAction(this@UserWebMergeRepository))
                    .takeWhile(NavigationSuccessCheck(lastState))
                    .collect()
            }
            // Upstream work of the unwrapping flow is moved to IO; collectors keep their own
            // context.
            emitAll(flow(NavigationUnwrapFlow(navigationState)).flowOn(DispatchersProvider.IO))
        }
    }

    override fun userData(): Flow<Authorization<AuthUserWeb, UnauthorizedUserWeb>> {
        // The second branch is keyed on IsAuthorizedMapper, so a token refresh or a locale change
        // reuses the stored user data and only a login or logout fetches again. UserDataMerger
        // then joins that data with each raw user value, and transformLatest cancels a fetch still
        // running when the flag flips.
        return combineLatest(user(),
            user().distinctUntilChangedBy(IsAuthorizedMapper).transformLatest { user ->
                when (user) {
                    is Authorization.Authorized -> {
                        // The fetch runs inside the transform, so an exception from getUserData
                        // ends the userData flow for its collector.
                        val authorization = Authorization.Authorized(
                            AuthUserWeb(
                                data = userWebService.get().getUserData(),
                                authUserWeb = user.data
                            )
                        )
                        // The value is emitted before emitAll so the replay cache already holds
                        // it; emitAll on the shared flow never completes and is only ended by
                        // transformLatest cancelling it.
                        userDataState.emit(authorization)
                        emitAll(userDataState)
                    }

                    is Authorization.Unauthorized -> {
                        userDataState.emit(Authorization.Unauthorized(user.data))
                        emitAll(userDataState)
                    }
                }
            },
            UserDataMerger()
        ).flowOn(DispatchersProvider.IO)
    }

    override fun user(): StateFlow<Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>> = userState

    override suspend fun updateUser(user: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>) {
        // Read from persistence rather than userState; the two match because updateUser re-emits
        // the persisted value after each commit.
        val oldUser = userPersistence.user
        // Logout runs only on an authorized to unauthorized transition and only when the stored
        // auth state and its c() result are non-null. It suspends on logoutChannel.receive until a
        // value arrives; any failure is swallowed so the state update below still happens.
        if (oldUser.isAuthorized() && !user.isAuthorized()) {
            try {
                userPersistence.getAuthState()?.c()?.let {
                    loginApiProvider.logout()
                    identityLogoutRepository.logoutChannel.receive()
                }
            } catch (ignored: Throwable) {
            }
        }

        // Determine authorization event based on vztx and user state
        val userData = when (user) {
            is Authorization.Authorized -> user.data
            is Authorization.Unauthorized -> user.data
        }
        val event = when {
            // The branches are checked in order and a zero vztx wins over any transition: dropping
            // from authorized to a user with vztx 0 gives Initial, not Unauthorized.
            userData.vztx == 0.toLong() -> {
                // No vztx yet
                AuthorizationListener.AuthorizationEvent.Initial
            }

            oldUser.isAuthorized() && !user.isAuthorized() -> {
                // User logged out
                AuthorizationListener.AuthorizationEvent.Unauthorized
            }

            !oldUser.isAuthorized() && user.isAuthorized() -> {
                // User logged in
                val authorizedUser = when (user) {
                    is Authorization.Authorized -> user.data
                    else -> throw AuthorizationException.UnauthorizedException("User is not authorized")
                }
                AuthorizationListener.AuthorizationEvent.AuthorizedEvent(authorizedUser)
            }

            else -> {
                // No authorization state change
                null
            }
        }

        // Notify all listeners if there's an event, ignoring their failures
        event?.let {
            // Each listener runs inside runCatching, so one throwing listener neither skips the
            // others nor stops the commit.
            authorizationListener.forEach { listener ->
                runCatching { listener.authorizationChanged(it) }
            }
        }

        // Persist to storage
        userPersistence.commitUser(user)
        // Emit the persisted user
        userState.emit(userPersistence.user)
    }

    override suspend fun updateUserAuthorized(token: AuthToken) {
        // The token is parsed first, so an access token that JWT cannot decode throws before any
        // state changes.
        val jwt = JWT(token.accessToken)
        // An authorized user keeps its profile and only swaps the token. An unauthorized one
        // becomes a new user that carries vztx, age verification, phone prefix, country and
        // locale, with empty identity fields that the JWT claims fill in.
        val updatedUser = when (val user = user().value) {
            is Authorization.Authorized -> user.data.copy(authToken = token)
            is Authorization.Unauthorized -> BasicAuthUserWeb(
                vztx = user.data.vztx,
                isAgeVerified = user.data.isAgeVerified,
                phonePrefix = user.data.phonePrefix,
                authToken = token,
                loginName = "",
                userId = 0,
                name = "",
                clientId = "",
                country = user.data.country,
                userLocale = user.data.userLocale,
                displayName = "",
                parentUserId = null,
                false,
                premiumDelivery = false,
                premiumValidTo = null,
                isEmployee = false
            )
        }
        // The inner overload only copies claims into the user; the outer suspend overload persists
        // and notifies.
        updateUser(Authorization.Authorized(updateUser(updatedUser = updatedUser, jwt = jwt)))
    }

    override suspend fun updateUserFromSvcHeader(
        url: String,
        header: JSONObject,
    ) {
        // Built once from the url and header and applied to whichever user variant is current.
        val phonePrefixMapper = PhonePrefixMapper(url, header)
        val user = user().first()
        when (user) {
            is Authorization.Authorized -> {
                val data = user.data
                // A header vzt of 0 keeps the stored value, so 0 with a stored 42 leaves 42.
                // premiumDelivery is true only for the codes 10 or 20. The org.json getters throw
                // when a key is missing, which aborts the whole update.
                updateUser(
                    user.copy(
                        data = data.copy(
                            vztx = (header.getLong("vzt").takeIf { it != 0.toLong() } ?: data.vztx),
                            premiumDelivery = header.getInt("premiumDelivery")
                                .run { this == 10 || this == 20 },
                            premiumValidTo = header.getString("premiumValidTo"),
                            phonePrefix = phonePrefixMapper(user)
                        )
                    )
                )
            }

            is Authorization.Unauthorized -> {
                // For unauthorized users only vztx and the phone prefix come from the header.
                val data = user.data
                updateUser(
                    user.copy(
                        data = data.copy(
                            vztx = (header.getLong("vzt").takeIf { it != 0.toLong() } ?: data.vztx),
                            phonePrefix = phonePrefixMapper(user)
                        )
                    )
                )
            }
        }
    }

    override suspend fun updateUserInvalidatedToken() {
        when (val user = user().first()) {
            is Authorization.Authorized -> {
                // Only the access token is replaced by the literal; the other token fields stay.
                // An unauthorized user is passed through unchanged, which still persists it and
                // emits it again.
                updateUser(
                    user.copy(
                        data = user.data.copy(
                            authToken = user.data.authToken.copy(accessToken = "TOKEN TO INVALIDATE")
                        )
                    )
                )
            }

            is Authorization.Unauthorized -> updateUser(user)
        }
    }

    override suspend fun updatedUserUnauthorized() {
        // Keeps vztx, phone prefix, country and locale but resets age verification. From an
        // authorized user, updateUser then runs the logout path and, if vztx is non-zero, the
        // Unauthorized event.
        val unauthorizedUser = when (val user = user().value) {
            is Authorization.Unauthorized -> user
            is Authorization.Authorized -> Authorization.Unauthorized(
                UnauthorizedUserWeb(
                    vztx = user.data.vztx,
                    isAgeVerified = false,
                    phonePrefix = user.data.phonePrefix,
                    country = user.data.country,
                    userLocale = user.data.userLocale
                )
            )
        }

        updateUser(unauthorizedUser)
    }

    override suspend fun updatedUserUnauthorizedWithVisitorId() {
        // Country and locale are read from the same current value, whichever variant it is.
        val country = when (val user = user().value) {
            is Authorization.Authorized -> user.data
            is Authorization.Unauthorized -> user.data
        }.country
        val userLocale = when (val user = user().value) {
            is Authorization.Authorized -> user.data
            is Authorization.Unauthorized -> user.data
        }.userLocale
        // A vztx of 0 makes updateUser report the Initial event instead of a transition event.
        val updatedUser = UnauthorizedUserWeb(
            vztx = 0,
            isAgeVerified = false,
            phonePrefix = null,
            country = country,
            userLocale = userLocale
        )
        updateUser(Authorization.Unauthorized(updatedUser))
    }

    /**
     * Returns a copy and touches no state. loginName, clientId and displayName become empty when
     * their claim is missing, and name falls back to the existing name. isEmployee is true when
     * any role entry equals "employee", ignoring case.
     */
    private fun updateUser(updatedUser: BasicAuthUserWeb, jwt: JWT): BasicAuthUserWeb {
        return updatedUser.copy(
            loginName = JwtTokenHelper.getValueFromToken(jwt, "alza_login_name")
                ?: "",
            userId = JwtTokenHelper.tokenUserId(jwt),
            name = JwtTokenHelper.tokenName(jwt) ?: updatedUser.name,
            clientId = JwtTokenHelper.getValueFromToken(jwt, "client_id")
                ?: "",
            displayName = JwtTokenHelper.getValueFromToken(jwt, "name")
                ?: "",
            parentUserId = JwtTokenHelper.getValueFromToken(jwt, "alza_parent_user_id"),
            isEmployee = jwt.getClaim("role").asArray(String::class.java).any {
                it.equals(
                    "employee",
                    ignoreCase = true
                )
            }
        )
    }


    override suspend fun setUserLocale(userLocale: Language) {
        val user = user().first()
        // The authorization variant is kept, so updateUser sees no transition and raises an event
        // only when vztx is 0.
        val updatedUser = when (user) {
            is Authorization.Authorized -> user.copy(data = user.data.copy(userLocale = userLocale))
            is Authorization.Unauthorized -> user.copy(data = user.data.copy(userLocale = userLocale))
        }
        updateUser(updatedUser)
    }

    override suspend fun setCountry(country: Country) {
        val user = user().first()
        // As with the locale, only the country changes; persistence and listeners go through
        // updateUser.
        val updatedUser = when (user) {
            is Authorization.Authorized -> user.copy(
                data = user.data.copy(country = country)
            )

            is Authorization.Unauthorized -> user.copy(
                data = user.data.copy(country = country)
            )
        }
        updateUser(updatedUser)
    }

    override fun setAuthState(state: AuthState) {
        // Goes straight to persistence without emitting on userState, so no collector sees this
        // change.
        userPersistence.setAuthState(state)
    }

    override fun getAuthState(): AuthState? {
        return userPersistence.getAuthState()
    }

    /**
     * Returned straight from persistence, not taken from the user state.
     */
    override suspend fun getSetupCountryId() = userPersistence.setupCountryId

    /**
     * True once persistence holds any setup locale, whatever the current user's locale is.
     */
    override fun isUserLocaleSet() = userPersistence.setupUserLocale != null

    companion object

}
