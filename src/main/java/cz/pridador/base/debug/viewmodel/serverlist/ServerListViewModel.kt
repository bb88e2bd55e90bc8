/*
 * Turns the debug server-list screen's intents into state changes by building one use case per
 * load or user action and running each one on its own stream. Each use case gets its repositories
 * or services plus callbacks that pass modifier objects to stateModifier. processedIntents merges
 * three start-up loads with one filtered stream per intent type, some reshaped by a map or a
 * wrapper flow, and routes each into its use case through processWith. debugRepository and
 * serverSettingsRepository are shared by many of these use cases. Modifier objects such as
 * TitleStateModifier are also shared, so changing one changes the state updates of every use case
 * that uses it.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.repository.ServerListRepository
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeCountryUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeDomainForAllServersUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeDomainUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeHeaderUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeIpAddressUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangePortUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeProxyUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ChangeUserAgentWgetUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.LoadProxyInfoUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.LoadSettingsUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.LoadUserAgentWgetInfoUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ResetSettingsUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.SaveSettingsUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowChangeHeaderUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowChangeIpAddressUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowChangePortUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowSelectCountryUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowSelectDomainForAllServersUseCase
import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowSelectDomainUseCase
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import app.debug2.DebugSettingsStore
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.navigation2.AppNavigation
import service.control.ServiceController
import repository.LocaleCountryRepository
import userdebug.UserDebugRepository

/**
 * The constructor parameters are plain parameters, not properties, so only the initializers below
 * can read them, and a new dependency needs both a parameter and a wiring here. setupApiProvider
 * reaches only the save use case, through ServerListSetProxyModifier. The screen starts from a
 * default-built ServerListViewState.
 */
internal class ServerListViewModel constructor(
    userDebugRepository: UserDebugRepository,
    debugRepository: DebugSettingsStore,
    serverSettingsRepository: ServerSettingsRepository,
    serverListRepository: ServerListRepository,
    setupApiProvider: AppNavigation,
    actionNavigationRouter: DynamicFormNavigation,
    resourceResolver: ResourceProvider,
    serverConfigRepository: ServerRepository,
    localeCountryRepository: LocaleCountryRepository,
    signalRProvider: ServiceController
) : MviViewModel<ServerListIntent, ServerListViewState>(ServerListViewState()) {

    /**
     * Reads serverListRepository. Only its second callback carries a value, which it wraps in
     * ServerListStateModifier; the other two apply fixed objects. processedIntents starts it from
     * a single Unit, so it runs once per intent stream without any intent.
     */
    private val serverListUseCase = LoadSettingsUseCase(
        serverListRepository,
        { stateModifier(ResetServerStateModifier) },
        { data -> stateModifier(ServerListStateModifier(data)) },
        { stateModifier(ResetWrapperStateModifier) }
    )

    /**
     * Shares debugRepository with proxyInfoUseCase, changeUserAgentWgetUseCase and
     * changeProxyUseCase. Like the server-list load, it is started from flowOf(Unit) rather than
     * by an intent.
     */
    private val userAgentWgetInfoUseCase = LoadUserAgentWgetInfoUseCase(
        debugRepository,
        { stateModifier(SetStateKindReducer) },
        { stateModifier(SetBooleanStateReducer(it)) },
        { stateModifier(SetRepositoryStateReducer(it)) }
    )

    /**
     * Wired the same way as the user-agent load. The values it reports go into
     * ProgressVisibleReducer and WrapServerStateModifier.
     */
    private val proxyInfoUseCase = LoadProxyInfoUseCase(
        debugRepository,
        { stateModifier(SetStatusStateModifier) },
        { stateModifier(ProgressVisibleReducer(it)) },
        { stateModifier(WrapServerStateModifier(it)) }
    )

    /**
     * Runs for each OnUpdateCountries intent and receives the whole intent-and-state pair. The
     * value from its second callback becomes a navigation-command modifier.
     */
    private val showSelectCountryUseCase = ShowSelectCountryUseCase(
        serverSettingsRepository,
        { stateModifier(SetFlagTrueStateModifierA) },
        { stateModifier(SetNavCommandStateModifier(it)) },
        { stateModifier(SetTitleStateModifierA(it)) }
    )

    /**
     * Receives only the countryId mapped out of OnCountryChanged. Its third callback reuses
     * TitleStateModifier, which showSelectDomainUseCase, changeProxyUseCase and
     * resetSettingsUseCase also use.
     */
    private val changeCountryUseCase = ChangeCountryUseCase(
        serverSettingsRepository,
        { stateModifier(SetEnabledStateModifier) },
        { stateModifier(ClearEnabledStateModifier) },
        { stateModifier(TitleStateModifier(it)) }
    )

    /**
     * Receives only the server taken from OnChangeDomainClicked. It shares NavCommandStateModifier
     * with showSelectDomainForAllServersUseCase.
     */
    private val showSelectDomainUseCase = ShowSelectDomainUseCase(
        serverSettingsRepository,
        { stateModifier(SetFlagTrueStateModifierC) },
        { stateModifier(NavCommandStateModifier(it)) },
        { stateModifier(TitleStateModifier(it)) }
    )

    /**
     * Like the port and header dialogs, it takes the navigation router, the resource provider and
     * a single callback instead of a settings repository. Its input is OnChangeIpAddressClicked
     * pairs passed through ServerRequestFlow.
     */
    private val showChangeIpAddressUseCase = ShowChangeIpAddressUseCase(
        actionNavigationRouter,
        resourceResolver,
        { stateModifier(NavigateStateUpdater(it)) }
    )

    /**
     * Wired like the IP-address dialog, but its input goes through ServerRequestFlow2 and its
     * callback applies NavCommandReplaceStateUpdater.
     */
    private val showChangePortUseCase = ShowChangePortUseCase(
        actionNavigationRouter,
        resourceResolver,
        { stateModifier(NavCommandReplaceStateUpdater(it)) }
    )

    /**
     * Its input is a ShowChangeHeaderUseCase.Data built positionally from the intent's server,
     * header and requestCode. That argument order must follow Data's constructor.
     */
    private val showChangeHeaderUseCase = ShowChangeHeaderUseCase(
        actionNavigationRouter,
        resourceResolver,
        { stateModifier(NavCommandStateUpdater(it)) }
    )

    /**
     * Receives whatever ServerDomainFlow emits for OnDomainChanged intents. It writes its results
     * through SetLoadingStateModifier, ResetFlagReducer and SetTitleReducer.
     */
    private val changeDomainUseCase = ChangeDomainUseCase(
        serverSettingsRepository,
        { stateModifier(SetLoadingStateModifier) },
        { stateModifier(ResetFlagReducer) },
        { stateModifier(SetTitleReducer(it)) }
    )

    /**
     * Fed by ServerIpFlow over OnIpAddressChanged intents. Its callbacks apply
     * EnableFlagStateUpdater, ClearFlagStateUpdater and TitleOnlySecondStateUpdater.
     */
    private val changeIpAddressUseCase = ChangeIpAddressUseCase(
        serverSettingsRepository,
        { stateModifier(EnableFlagStateUpdater) },
        { stateModifier(ClearFlagStateUpdater) },
        { stateModifier(TitleOnlySecondStateUpdater(it)) }
    )

    /**
     * Fed by ServerPortFlow over OnPortChanged intents. Its last callback wraps the value in
     * SetTitleStateModifierB.
     */
    private val changePortUseCase = ChangePortUseCase(
        serverSettingsRepository,
        { stateModifier(SetFlagTrueStateModifierB) },
        { stateModifier(ClearFlagStateModifier) },
        { stateModifier(SetTitleStateModifierB(it)) }
    )

    /**
     * Its input comes from a flow builder that hands its own FlowCollector and each
     * OnHeaderChanged pair to ServerHeaderMapCollector. Only what that collector emits as
     * ChangeHeaderParams reaches this use case.
     */
    private val changeHeaderUseCase = ChangeHeaderUseCase(
        serverSettingsRepository,
        { stateModifier(ServerListClearLoadingModifier) },
        { stateModifier(ServerListClearErrorModifier) },
        { stateModifier(TitleOnlyStateUpdater(it)) }
    )

    /**
     * Runs for each OnDomainResetClicked pair. It shares EnableLoadingReducer with
     * changeDomainForAllServersUseCase and NavCommandStateModifier with showSelectDomainUseCase.
     */
    private val showSelectDomainForAllServersUseCase = ShowSelectDomainForAllServersUseCase(
        serverSettingsRepository,
        { stateModifier(EnableLoadingReducer) },
        { stateModifier(NavCommandStateModifier(it)) },
        { stateModifier(SetTitleStateModifier(it)) }
    )

    /**
     * Receives what DomainFlow emits for OnDomainForAllServersChanged intents. Its results go
     * through EnableLoadingReducer, ClearErrorReducer and ServerListSetTitleModifier.
     */
    private val changeDomainForAllServersUseCase = ChangeDomainForAllServersUseCase(
        serverSettingsRepository,
        { stateModifier(EnableLoadingReducer) },
        { stateModifier(ClearErrorReducer) },
        { stateModifier(ServerListSetTitleModifier(it)) }
    )

    /**
     * Uses debugRepository rather than serverSettingsRepository, and is fed by ToggleEnabledFlow
     * over OnUserAgentWgetChanged. It shares EnableFlagReducer with resetSettingsUseCase.
     */
    private val changeUserAgentWgetUseCase = ChangeUserAgentWgetUseCase(
        debugRepository,
        { stateModifier(EnableFlagReducer) },
        { stateModifier(ResetStateModifier) },
        { stateModifier(SetTitleStateModifierCopy(it)) }
    )

    /**
     * No modifier object of this screen shows a message, so the success callback copies the
     * message into the state itself.
     */
    private val changeProxyUseCase = ChangeProxyUseCase(
        debugRepository,
        { stateModifier(SetFlagTrueStateModifierD) },
        { message -> stateModifier { copy(toastMsg = Event(message), progressDialogVisible = false) } },
        { stateModifier(TitleStateModifier(it)) }
    )

    /**
     * Runs for each OnResetAllServers pair and receives the whole pair. Its callbacks share
     * EnableFlagReducer and TitleStateModifier with other use cases.
     */
    private val resetSettingsUseCase = ResetSettingsUseCase(
        serverSettingsRepository,
        { stateModifier(EnableFlagReducer) },
        { stateModifier(ResetLoadedReducer) },
        { stateModifier(TitleStateModifier(it)) }
    )

    /**
     * Runs for each OnScreenStop pair and is the only use case given five dependencies. Its second
     * callback builds a new ServerListSetProxyModifier around setupApiProvider on every call.
     */
    private val saveSettingsUseCase = SaveSettingsUseCase(
        serverSettingsRepository,
        localeCountryRepository,
        serverConfigRepository,
        userDebugRepository,
        signalRProvider,
        { stateModifier(ServerListSetLoadingModifier) },
        { stateModifier(ServerListSetProxyModifier(setupApiProvider)) },
        { stateModifier(TitleStateUpdater(it)) }
    )

    // Every intents() stream is counted before it is built; the count is released once it starts collecting.
    override fun Flow<Pair<ServerListIntent, ServerListViewState>>.processedIntents(): Flow<StateModifier<ServerListViewState>> {
        // The three loads need no intent: each starts once with the intent stream and follows its
        // repository from then on.
        val loads = merge(
            flowOf(Unit).processWith(serverListUseCase),
            flowOf(Unit).processWith(userAgentWgetInfoUseCase),
            flowOf(Unit).processWith(proxyInfoUseCase),
        )
        // merge collects all the streams concurrently, so the listing order gives no priority, and
        // intents of different types may be processed interleaved. The use case receives the
        // intent's value where a map or a flow piece takes it out; the others get the whole pair.
        // An intent that matches none of the filtered types produces nothing.
        return merge(
            loads,
            intents<ServerListIntent.OnScreenStop>().processWith(saveSettingsUseCase),
            intents<ServerListIntent.OnResetAllServers>().processWith(resetSettingsUseCase),
            ToggleEnabledFlow(intents<ServerListIntent.OnUserAgentWgetChanged>()).processWith(changeUserAgentWgetUseCase),
            EnabledStateFlow(intents<ServerListIntent.OnProxyChanged>()).processWith(changeProxyUseCase),
            intents<ServerListIntent.OnUpdateCountries>().processWith(showSelectCountryUseCase),
            intents<ServerListIntent.OnCountryChanged>().map { it.first.countryId }.processWith(changeCountryUseCase),
            intents<ServerListIntent.OnChangeDomainClicked>().map { it.first.server }.processWith(showSelectDomainUseCase),
            ServerRequestFlow(intents<ServerListIntent.OnChangeIpAddressClicked>()).processWith(showChangeIpAddressUseCase),
            ServerRequestFlow2(intents<ServerListIntent.OnChangePortClicked>()).processWith(showChangePortUseCase),
            intents<ServerListIntent.OnChangeHeaderClicked>()
                .map { ShowChangeHeaderUseCase.Data(it.first.server, it.first.header, it.first.requestCode) }
                .processWith(showChangeHeaderUseCase),
            ServerDomainFlow(intents<ServerListIntent.OnDomainChanged>()).processWith(changeDomainUseCase),
            ServerIpFlow(intents<ServerListIntent.OnIpAddressChanged>()).processWith(changeIpAddressUseCase),
            ServerPortFlow(intents<ServerListIntent.OnPortChanged>()).processWith(changePortUseCase),
            intents<ServerListIntent.OnHeaderChanged>()
                .let { headers -> flow<ChangeHeaderUseCase.ChangeHeaderParams> { headers.collect(ServerHeaderMapCollector(this)) } }
                .processWith(changeHeaderUseCase),
            intents<ServerListIntent.OnDomainResetClicked>().processWith(showSelectDomainForAllServersUseCase),
            DomainFlow(intents<ServerListIntent.OnDomainForAllServersChanged>()).processWith(changeDomainForAllServersUseCase),
        )
    }
}
