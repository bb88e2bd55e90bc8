/*
 * Supplies account menu header data as a flow. When user info is requested, each authorization
 * state from the user data source is mapped one for one into header data for either a signed-in
 * user or a guest. The mapping is done by a custom Flow whose collect wraps the downstream
 * collector in a mapping collector, so nothing runs until someone collects. Navigation targets are
 * wrapped in command-block references, so the routers are called only when those blocks are
 * invoked.
 */
package cz.pridador.base.user.web.account.menu.repository

import navigation.personal.PersonalDataNavigation
import app.storage.AppInfoProvider
import buildinfo.AppVersionInfo
import buildinfo.R
import cz.pridador.base.account.menu.model.AppMenuInfo
import cz.pridador.base.account.menu.repository.AccountInfoLoader
import cz.pridador.base.account.menu.repository.AccountMenuRepository
import cz.pridador.base.account.menu.viewmodel.usecase.LoadAccountHeaderUseCase
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.identity.navigation.command.RegisterNavCommand
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.text.util.TextFormat
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo
import cz.pridador.base.user.web.data.repository.model.data.AuthUserWeb
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.login.LoginNavigation
import app.navigation.resolve.NavigationReference
import user.UserRepository
import app.userdata.UserDataSource
import web.WebNavigationRouter

class UserWebAccountRepository(
    private val accountNavigationRouter: PersonalDataNavigation,
    private val userWebDataRepository: UserDataSource,
    private val menuRepository: AccountMenuRepository,
    private val appProvider: AppInfoProvider,
    private val loginNavigationRouter: LoginNavigation,
    private val webNavigationRouter: WebNavigationRouter,
    private val remoteConfiguration: RemoteConfig2,
    private val serverConfigRepository: ServerRepository,
    private val userCommonRepository: UserRepository<*, *>,
) : AccountInfoLoader<AccountUserInfo> {

    override fun loadAccountInfo(
        showUserInfo: Boolean,
    ): Flow<LoadAccountHeaderUseCase.AccountInfoData<AccountUserInfo>> {
        return AccountInfoFlow(
            authorizationFlow = flow {
                // With showUserInfo false the block emits nothing, so the returned flow completes
                // without any header data. With true, every Authorization from userData() is
                // forwarded in order.
                if (showUserInfo) emitAll(userWebDataRepository.userData())
            },
        )
    }

    /**
     * With versionName 1.2 and versionCode 34 the text is debugPrefix followed by "1.2 (34)". A
     * non-null AppVersionInfo.appVersion is appended after a newline; a null one adds nothing.
     */
    private fun getAppVersion(): String {
        return appProvider.app().run {
            val linkAppVersion = AppVersionInfo.appVersion
            "$debugPrefix$versionName ($versionCode)${linkAppVersion?.let { "\n$it" } ?: ""}"
        }
    }

    // Maps each authorization state to the account header data.
    private inner class AccountInfoFlow(
        private val authorizationFlow: Flow<Authorization<AuthUserWeb, UnauthorizedUserWeb>>,
    ) : Flow<LoadAccountHeaderUseCase.AccountInfoData<AccountUserInfo>> {

        /**
         * Each call starts a new collection of the upstream flow, and the caller stays suspended
         * until that upstream completes.
         */
        override suspend fun collect(collector: FlowCollector<LoadAccountHeaderUseCase.AccountInfoData<AccountUserInfo>>) {
            authorizationFlow.collect(
                collector = AccountInfoMapCollector(collector),
            )
        }

        /**
         * An inner class, so it can reach the repository's getAppVersion and routers. It holds the
         * downstream collector that every mapped header is forwarded to.
         */
        inner class AccountInfoMapCollector(
            private val collector: FlowCollector<LoadAccountHeaderUseCase.AccountInfoData<AccountUserInfo>>,
        ) : FlowCollector<Authorization<AuthUserWeb, UnauthorizedUserWeb>> {

            override suspend fun emit(value: Authorization<AuthUserWeb, UnauthorizedUserWeb>) {
                // Rebuilt for every emission, so the version text is read afresh each time. Server
                // info is always an empty list here.
                val appParameters = AppMenuInfo(
                    appVersion = StringResource.fromString(getAppVersion()),
                    serverInfo = emptyList(),
                )
                // Authorized values become a SignedIn header with the name, the login as email and
                // the premium state. Unauthorized values become an Unsigned guest header. Both
                // carry the same appInfo.
                val accountInfoData = when (value) {
                    is Authorization.Authorized -> {
                        LoadAccountHeaderUseCase.AccountInfoData<AccountUserInfo>(
                            accountInfo = AccountUserInfo.SignedIn(
                                name = value.data.name,
                                email = value.data.basicUser.login,
                                personalDataNavigationReference = NavigationReference.CommandBlockReference {
                                    // This block is not run during mapping; the personal data
                                    // router is called only if it is invoked later.
                                    accountNavigationRouter.personalData()
                                },
                                isPremium = value.data.basicUser.isPremiumEnabledByDate,
                                premiumVisible = remoteConfiguration.getBoolean(
                                    "alzaPremiumPromoEnabled"
                                ),
                                premiumNavigationReference = NavigationReference.CommandBlockReference {
                                    webNavigationRouter.premium()
                                },
                            ),
                            appInfo = appParameters,
                        )
                    }
                    is Authorization.Unauthorized -> {
                        LoadAccountHeaderUseCase.AccountInfoData<AccountUserInfo>(
                            accountInfo = AccountUserInfo.Unsigned(
                                info = FormattedText.run {
                                    // Builds the guest text from the greeting, a single space,
                                    // then the log-in string formatted as a link whose reference
                                    // produces a RegisterNavCommand.
                                    fromInt(R.string.bottom_bar_title_guest_greeting)
                                        .plus(fromText(" "))
                                        .plus(
                                            fromText(
                                                AndroidStringResource.fromInt(R.string.bottom_bar_title_log_in),
                                                TextFormat.TextNavigationReferenceFormat(
                                                    navigationReference = NavigationReference.CommandBlockReference {
                                                        RegisterNavCommand()
                                                    },
                                                )
                                            )
                                        )
                                },
                                login = NavigationReference.CommandBlockReference {
                                    loginNavigationRouter.login()
                                },
                            ),
                            appInfo = appParameters,
                        )
                    }
                }
                // The emit runs inside the upstream collect, so the upstream stays suspended until
                // the downstream has handled this header. Exceptions from the downstream propagate
                // back into that collection.
                collector.emit(accountInfoData)
            }
        }
    }
}
