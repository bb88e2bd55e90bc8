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
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import app.debug2.DebugSettingsStore
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import app.navigation2.AppNavigation
import cz.pridador.base.utils.navigation.command.NavCommand
import service.control.ServiceController
import repository.LocaleCountryRepository
import userdebug.UserDebugRepository

/**
 * Starts from a default ServerListViewState(). Each use case receives its state changes as
 * callbacks, and each callback builds its state change with stateModifier.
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

    private val showProgress: () -> StateModifier<ServerListViewState> =
        { stateModifier { copy(progressDialogVisible = true) } }
    private val hideProgress: () -> StateModifier<ServerListViewState> =
        { stateModifier { copy(progressDialogVisible = false) } }
    private val showError: (ErrorData) -> StateModifier<ServerListViewState> =
        { error -> stateModifier { copy(toastMsg = Event(error.title), progressDialogVisible = false) } }
    private val navigate: (NavCommand) -> StateModifier<ServerListViewState> =
        { command -> stateModifier { copy(navCommand = command, progressDialogVisible = false) } }

    /**
     * The error given to the last callback is not kept in state; the list only leaves its loading
     * state.
     */
    private val serverListUseCase = LoadSettingsUseCase(
        serverListRepository,
        { stateModifier { copy(serverList = DataResult.Loading.IdleValue) } },
        { data -> stateModifier { copy(serverList = DataResult.Success(data)) } },
        { stateModifier { copy(serverList = DataResult.Empty) } }
    )

    private val userAgentWgetInfoUseCase = LoadUserAgentWgetInfoUseCase(
        debugRepository,
        { stateModifier { copy(userAgentWgetState = DataResult.Loading.IdleValue) } },
        { enabled -> stateModifier { copy(userAgentWgetState = DataResult.Success(enabled)) } },
        { error -> stateModifier { copy(userAgentWgetState = DataResult.Error(error)) } }
    )

    private val proxyInfoUseCase = LoadProxyInfoUseCase(
        debugRepository,
        { stateModifier { copy(proxyState = DataResult.Loading.IdleValue) } },
        { enabled -> stateModifier { copy(proxyState = DataResult.Success(enabled)) } },
        { error -> stateModifier { copy(proxyState = DataResult.Error(error)) } }
    )

    private val showSelectCountryUseCase =
        ShowSelectCountryUseCase(serverSettingsRepository, showProgress, navigate, showError)

    private val changeCountryUseCase =
        ChangeCountryUseCase(serverSettingsRepository, showProgress, hideProgress, showError)

    private val showSelectDomainUseCase =
        ShowSelectDomainUseCase(serverSettingsRepository, showProgress, navigate, showError)

    /**
     * These three Show use cases take a single callback instead of three. They are built from the
     * form navigation and the resource provider rather than a repository.
     */
    private val showChangeIpAddressUseCase =
        ShowChangeIpAddressUseCase(actionNavigationRouter, resourceResolver, navigate)

    private val showChangePortUseCase =
        ShowChangePortUseCase(actionNavigationRouter, resourceResolver, navigate)

    private val showChangeHeaderUseCase =
        ShowChangeHeaderUseCase(actionNavigationRouter, resourceResolver, navigate)

    private val changeDomainUseCase =
        ChangeDomainUseCase(serverSettingsRepository, showProgress, hideProgress, showError)

    private val changeIpAddressUseCase =
        ChangeIpAddressUseCase(serverSettingsRepository, showProgress, hideProgress, showError)

    private val changePortUseCase =
        ChangePortUseCase(serverSettingsRepository, showProgress, hideProgress, showError)

    private val changeHeaderUseCase =
        ChangeHeaderUseCase(serverSettingsRepository, showProgress, hideProgress, showError)

    private val showSelectDomainForAllServersUseCase =
        ShowSelectDomainForAllServersUseCase(serverSettingsRepository, showProgress, navigate, showError)

    private val changeDomainForAllServersUseCase =
        ChangeDomainForAllServersUseCase(serverSettingsRepository, showProgress, hideProgress, showError)

    private val changeUserAgentWgetUseCase =
        ChangeUserAgentWgetUseCase(debugRepository, showProgress, hideProgress, showError)

    private val changeProxyUseCase = ChangeProxyUseCase(
        debugRepository,
        showProgress,
        { message -> stateModifier { copy(toastMsg = Event(message), progressDialogVisible = false) } },
        showError
    )

    private val resetSettingsUseCase =
        ResetSettingsUseCase(serverSettingsRepository, showProgress, hideProgress, showError)

    /**
     * This is the only use case built from several repositories plus the service controller. Its
     * success uses no value from the use case: it restarts the app through setupApiProvider,
     * captured from the constructor.
     */
    private val saveSettingsUseCase = SaveSettingsUseCase(
        serverSettingsRepository,
        localeCountryRepository,
        serverConfigRepository,
        userDebugRepository,
        signalRProvider,
        showProgress,
        { navigate(setupApiProvider.homeProxy()) },
        showError
    )

    private inline fun <reified T : ServerListIntent> Flow<Pair<ServerListIntent, ServerListViewState>>.only(): Flow<T> {
        // Each filtered stream is counted before it is built; the count is released once it starts collecting.
        increaseCounter()
        return onStart { postSync() }.filter { it.first is T }.map { it.first as T }
    }

    override fun Flow<Pair<ServerListIntent, ServerListViewState>>.processedIntents(): Flow<StateModifier<ServerListViewState>> {
        // The three loads need no intent: each starts once with the intent stream and follows its
        // repository from then on.
        val loads = merge(
            flowOf(Unit).processWith(serverListUseCase),
            flowOf(Unit).processWith(userAgentWgetInfoUseCase),
            flowOf(Unit).processWith(proxyInfoUseCase),
        )
        // merge collects all the streams concurrently, so the listing order gives no priority, and
        // intents of different types may be processed interleaved. An intent that matches none of
        // the filtered types produces nothing.
        return merge(
            loads,
            only<ServerListIntent.OnScreenStop>().processWith(saveSettingsUseCase),
            only<ServerListIntent.OnResetAllServers>().processWith(resetSettingsUseCase),
            only<ServerListIntent.OnUserAgentWgetChanged>().map { it.isEnabled }
                .processWith(changeUserAgentWgetUseCase),
            only<ServerListIntent.OnProxyChanged>().map { it.isEnabled }.processWith(changeProxyUseCase),
            only<ServerListIntent.OnUpdateCountries>().processWith(showSelectCountryUseCase),
            only<ServerListIntent.OnCountryChanged>().map { it.countryId }.processWith(changeCountryUseCase),
            only<ServerListIntent.OnChangeDomainClicked>().map { it.server }.processWith(showSelectDomainUseCase),
            only<ServerListIntent.OnChangeIpAddressClicked>()
                .map { ShowChangeIpAddressUseCase.Data(it.server, it.requestCode) }
                .processWith(showChangeIpAddressUseCase),
            only<ServerListIntent.OnChangePortClicked>()
                .map { ShowChangePortUseCase.Data(it.server, it.requestCode) }
                .processWith(showChangePortUseCase),
            only<ServerListIntent.OnChangeHeaderClicked>()
                .map { ShowChangeHeaderUseCase.Data(it.server, it.header, it.requestCode) }
                .processWith(showChangeHeaderUseCase),
            only<ServerListIntent.OnDomainChanged>()
                .map { ChangeDomainUseCase.ChangeDomainParams(it.serverDisplayName, it.domain) }
                .processWith(changeDomainUseCase),
            only<ServerListIntent.OnIpAddressChanged>()
                .map { ChangeIpAddressUseCase.ChangeIpAddressParams(it.serverDisplayName, it.ipAddress) }
                .processWith(changeIpAddressUseCase),
            only<ServerListIntent.OnPortChanged>()
                .map { ChangePortUseCase.ChangePortParams(it.serverDisplayName, it.port) }
                .processWith(changePortUseCase),
            only<ServerListIntent.OnHeaderChanged>()
                .map { ChangeHeaderUseCase.ChangeHeaderParams(it.serverDisplayName, it.header) }
                .processWith(changeHeaderUseCase),
            only<ServerListIntent.OnDomainResetClicked>().processWith(showSelectDomainForAllServersUseCase),
            only<ServerListIntent.OnDomainForAllServersChanged>().map { it.domain }
                .processWith(changeDomainForAllServersUseCase),
        )
    }
}
