/*
 * Drives the debug server-list screen as an MVI view model that starts from a default
 * ServerListViewState. Incoming intents are split by type, and each type is routed to its own use
 * case. Use cases report results only through callbacks, and each callback passes a modifier
 * object to stateModifier. Constructor dependencies are never stored as properties: the use-case
 * initializers capture them, so each repository or navigator is reachable only through the use
 * cases built around it. processedIntents builds one filtered stream per intent type, brackets
 * each stream with a counter increment and decrement, and merges the streams into one output flow.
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
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import app.debug2.DebugSettingsStore
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.navigation2.AppNavigation
import service.control.ServiceController
import userdebug.LocaleCountryRepository
import userdebug.UserDebugRepository

/**
 * serverListRepository reaches only LoadSettingsUseCase. dynamicFormRouter and resourceResolver
 * reach only the three single-callback form use cases. localeCountryRepository,
 * serverConfigRepository, userDebugRepository, signalRProvider and setupApiProvider are used only
 * by SaveSettingsUseCase or its callbacks. debugRepository serves the four user-agent and proxy
 * use cases, and serverSettingsRepository serves the rest.
 */
class ServerListViewModel constructor(
    userDebugRepository: UserDebugRepository,
    debugRepository: DebugSettingsStore,
    serverSettingsRepository: ServerSettingsRepository,
    serverListRepository: ServerListRepository,
    setupApiProvider: AppNavigation,
    dynamicFormRouter: DynamicFormNavigation,
    resourceResolver: ResourceProvider,
    serverConfigRepository: ServerRepository,
    localeCountryRepository: LocaleCountryRepository,
    signalRProvider: ServiceController
) : MviViewModel<ServerListViewState>(ServerListViewState()) {

    /**
     * The third callback names its error but never passes it on, so every failure produces the
     * same ResetWrapperStateModifier. Only the success callback forwards its data into the state.
     */
    private val serverListUseCase = LoadSettingsUseCase(
        serverListRepository,
        { stateModifier(ResetServerStateModifier) },
        { data -> stateModifier(ServerListStateModifier(data)) },
        { error -> stateModifier(ResetWrapperStateModifier) }
    )

    /**
     * This use case receives only DebugInit intents, and processedIntents lets at most one of them
     * through, so it loads once per intent pipeline.
     */
    private val debugUseCase = LoadUserAgentWgetInfoUseCase(
        debugRepository,
        { stateModifier(SetStateKindReducer) },
        { stateModifier(SetBooleanStateReducer(it)) },
        { stateModifier(SetRepositoryStateReducer(it)) }
    )

    /**
     * Despite its field name, this use case is LoadProxyInfoUseCase. It receives at most one
     * DebugToggle intent, because that stream is limited by take(1).
     */
    private val debugToggleUseCase = LoadProxyInfoUseCase(
        debugRepository,
        { stateModifier(SetStatusStateModifier) },
        { stateModifier(ProgressVisibleReducer(it)) },
        { stateModifier(WrapServerStateModifier(it)) }
    )

    /**
     * Most use cases below follow the same three-callback shape: a parameterless callback, then
     * two callbacks that each wrap the value they receive in a modifier. Each instance is created
     * once per view model, so repeated intents of one type reuse the same object.
     */
    private val serverSettingsUseCase = ShowSelectCountryUseCase(
        serverSettingsRepository,
        { stateModifier(SetFlagTrueStateModifierA) },
        { stateModifier(SetNavCommandStateModifier(it)) },
        { stateModifier(SetTitleStateModifierA(it)) }
    )

    private val serverSettingsSaveUseCase = ChangeCountryUseCase(
        serverSettingsRepository,
        { stateModifier(SetEnabledStateModifier) },
        { stateModifier(ClearEnabledStateModifier) },
        { stateModifier(TitleStateModifier(it)) }
    )

    private val serverSettingsResetUseCase = ShowSelectDomainUseCase(
        serverSettingsRepository,
        { stateModifier(SetFlagTrueStateModifierC) },
        { stateModifier(NavCommandStateModifier(it)) },
        { stateModifier(SelectDomainTitleStateModifier(it)) }
    )

    /**
     * Each form use case takes a single value callback instead of three, and it depends on the
     * router and the resource provider rather than on a settings repository.
     */
    private val dynamicFormUseCase = ShowChangeIpAddressUseCase(
        dynamicFormRouter,
        resourceResolver,
        { stateModifier(NavigateStateUpdater(it)) }
    )

    private val dynamicFormSubmitUseCase = ShowChangePortUseCase(
        dynamicFormRouter,
        resourceResolver,
        { stateModifier(NavCommandReplaceStateUpdater(it)) }
    )

    private val dynamicFormCloseUseCase = ShowChangeHeaderUseCase(
        dynamicFormRouter,
        resourceResolver,
        { stateModifier(NavCommandStateUpdater(it)) }
    )

    private val serverConfigUseCase = ChangeDomainUseCase(
        serverSettingsRepository,
        { stateModifier(SetLoadingStateModifier) },
        { stateModifier(ResetFlagReducer) },
        { stateModifier(SetTitleReducer(it)) }
    )

    private val serverConfigSaveUseCase = ChangeIpAddressUseCase(
        serverSettingsRepository,
        { stateModifier(EnableFlagStateUpdater) },
        { stateModifier(ClearFlagStateUpdater) },
        { stateModifier(TitleOnlySecondStateUpdater(it)) }
    )

    private val serverConfigResetUseCase = ChangePortUseCase(
        serverSettingsRepository,
        { stateModifier(SetFlagTrueStateModifierB) },
        { stateModifier(ClearFlagStateModifier) },
        { stateModifier(SetTitleStateModifierB(it)) }
    )

    private val serverSelectUseCase = ChangeHeaderUseCase(
        serverSettingsRepository,
        { stateModifier(ServerListClearLoadingModifier) },
        { stateModifier(ServerListClearErrorModifier) },
        { stateModifier(TitleOnlyStateUpdater(it)) }
    )

    private val serverEditUseCase = ShowSelectDomainForAllServersUseCase(
        serverSettingsRepository,
        { stateModifier(EnableStateModifier) },
        { stateModifier(SelectDomainForAllNavCommandStateModifier(it)) },
        { stateModifier(SetTitleStateModifier(it)) }
    )

    private val localeUseCase = ChangeDomainForAllServersUseCase(
        serverSettingsRepository,
        { stateModifier(EnableLoadingReducer) },
        { stateModifier(ClearErrorReducer) },
        { stateModifier(ServerListSetTitleModifier(it)) }
    )

    private val debugSettingsUseCase = ChangeUserAgentWgetUseCase(
        debugRepository,
        { stateModifier(EnableStateModifierAlt) },
        { stateModifier(ResetStateModifier) },
        { stateModifier(SetTitleStateModifierCopy(it)) }
    )

    private val stringResourceUseCase = ChangeProxyUseCase(
        debugRepository,
        { stateModifier(SetFlagTrueStateModifierD) },
        { stateModifier(MessageStateModifier(it)) },
        { stateModifier(TitleStateModifierAlt(it)) }
    )

    private val signalRUseCase = ResetSettingsUseCase(
        serverSettingsRepository,
        { stateModifier(EnableFlagReducer) },
        { stateModifier(ResetLoadedReducer) },
        { stateModifier(ResetSettingsTitleModifier(it)) }
    )

    /**
     * The second callback builds its modifier from setupApiProvider captured at construction, not
     * from any value supplied by the use case.
     */
    private val userDebugUseCase = SaveSettingsUseCase(
        serverSettingsRepository,
        localeCountryRepository,
        serverConfigRepository,
        userDebugRepository,
        signalRProvider,
        { stateModifier(ServerListSetLoadingModifier) },
        { stateModifier(ServerListSetProxyModifier(setupApiProvider)) },
        { stateModifier(TitleStateUpdater(it)) }
    )

    // Every intent stream is counted before it is built; the count is released once the stream starts collecting.
    override fun Flow<Any>.processedIntents(): Flow<Any> {
        // The decrement sits in onStart ahead of filterIsInstance, so it fires as soon as
        // collection begins, even if no matching intent ever arrives. With 19 streams, the counter
        // rises by 19 while the streams are built and returns to its starting value only after
        // merge has started collecting all of them.
        increaseCounter()
        // With take(1), only the first DebugToggle is processed, and any later ones are dropped.
        // After that first item the stream completes, and the other merged streams keep running.
        val debugToggleIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.DebugToggle>()
            .take(1)
            .processWith(debugToggleUseCase)
        increaseCounter()
        // DebugInit is also limited to one occurrence, so sending it again does not reload the
        // user-agent info.
        val debugIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.DebugInit>()
            .take(1)
            .processWith(debugUseCase)
        increaseCounter()
        // Only the first LoadServer intent starts LoadSettingsUseCase, and later LoadServer
        // intents have no effect.
        val serverListIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.LoadServer>()
            .take(1)
            .processWith(serverListUseCase)
        increaseCounter()
        // There is no take limit and no map here, so every ServerListLoadServerIntent reaches the
        // use case as the whole intent object.
        val serverSettingsIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ServerListLoadServerIntent>()
            .processWith(serverSettingsUseCase)
        increaseCounter()
        // map { it.value } unwraps the payload, so ChangeCountryUseCase receives only the value
        // and never the intent that carried it.
        val serverSettingsSaveIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ServerListChangeCountryIntent>()
            .map { it.value }
            .processWith(serverSettingsSaveUseCase)
        increaseCounter()
        val serverSettingsResetIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ServerListSelectDomainIntent>()
            .map { it.value }
            .processWith(serverSettingsResetUseCase)
        increaseCounter()
        // Each stream collects the receiver flow independently, so the intent flow is collected
        // once per stream, 19 times in total.
        val serverConfigIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.SelectServerIntent>()
            .map { it.value }
            .processWith(serverConfigUseCase)
        increaseCounter()
        val serverConfigSaveIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ChangeServerIntent>()
            .map { it.value }
            .processWith(serverConfigSaveUseCase)
        increaseCounter()
        val serverConfigResetIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.SaveServerIntent>()
            .map { it.value }
            .processWith(serverConfigResetUseCase)
        increaseCounter()
        val serverSelectIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ShownFormIntent>()
            .map { it.value }
            .processWith(serverSelectUseCase)
        increaseCounter()
        // Like the select-country stream, this stream passes the whole ServerListFormShownIntent
        // without unwrapping it.
        val serverEditIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ServerListFormShownIntent>()
            .processWith(serverEditUseCase)
        increaseCounter()
        val localeIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.CloseFormIntent>()
            .map { it.value }
            .processWith(localeUseCase)
        increaseCounter()
        // The whole SignalRToggleIntent is handed to ResetSettingsUseCase, and every occurrence is
        // processed, not just the first.
        val signalRIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.SignalRToggleIntent>()
            .processWith(signalRUseCase)
        increaseCounter()
        // Every SaveToggle runs SaveSettingsUseCase, which uses all five save-only dependencies
        // that were captured at construction.
        val userDebugIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.SaveToggle>()
            .processWith(userDebugUseCase)
        increaseCounter()
        // DebugToggleCameraIntent values go to ChangeProxyUseCase, and its second callback
        // forwards the received value into MessageStateModifier.
        val stringResourceIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.DebugToggleCameraIntent>()
            .map { it.value }
            .processWith(stringResourceUseCase)
        increaseCounter()
        val debugSettingsIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ServerListResetCountryIntent>()
            .map { it.value }
            .processWith(debugSettingsUseCase)
        increaseCounter()
        // The three dynamic-form streams unwrap their payloads and feed the single-callback form
        // use cases. Every occurrence is processed.
        val dynamicFormIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.ShowDynamicFormIntent>()
            .map { it.value }
            .processWith(dynamicFormUseCase)
        increaseCounter()
        val dynamicFormSubmitIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.SubmitDynamicFormIntent>()
            .map { it.value }
            .processWith(dynamicFormSubmitUseCase)
        increaseCounter()
        val dynamicFormCloseIntents = onStart { decreaseCounter() }
            .filterIsInstance<ServerIntent.CloseDynamicFormIntent>()
            .map { it.value }
            .processWith(dynamicFormCloseUseCase)
        // merge collects all 19 streams concurrently, so output order follows emission time and
        // not the order of the arguments. When the three take(1) streams finish early, the merged
        // flow does not end.
        return merge(
            debugToggleIntents,
            debugIntents,
            serverListIntents,
            serverSettingsIntents,
            serverSettingsSaveIntents,
            serverSettingsResetIntents,
            serverConfigIntents,
            serverConfigSaveIntents,
            serverConfigResetIntents,
            serverSelectIntents,
            serverEditIntents,
            localeIntents,
            signalRIntents,
            userDebugIntents,
            stringResourceIntents,
            debugSettingsIntents,
            dynamicFormIntents,
            dynamicFormSubmitIntents,
            dynamicFormCloseIntents,
        )
    }
}
