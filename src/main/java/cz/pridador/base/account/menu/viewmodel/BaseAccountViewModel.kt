package cz.pridador.base.account.menu.viewmodel

import app.navigation.resolve.NavigationActionResolver
import app.storage.AppInfoProvider
import app.contact2.ContactNavigation
import cz.pridador.base.account.menu.repository.AccountInfoLoader
import cz.pridador.base.account.menu.repository.AccountMenuRepository
import cz.pridador.base.account.menu.viewmodel.usecase.CallUsUseCase
import cz.pridador.base.account.menu.viewmodel.usecase.LoadAccountHeaderUseCase
import cz.pridador.base.account.menu.viewmodel.usecase.LoadAccountMenuUseCase
import cz.pridador.base.contact.repository.contact.ContactRepository
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.identity.login.viewmodel.logout.usecase.LogoutUseCase2
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateIntent
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import app.google.DeviceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.navigation2.AppNavigation
import user.UserRepository

/**
 * H is the header data type that accountRepository produces and headerState holds.
 */
abstract class BaseAccountViewModel<H>(
    userRepository: UserRepository<*, *>,
    contactRepository: ContactRepository,
    setupApiProvider: AppNavigation,
    actionNavigationRouter: NavigationActionResolver,
    contactNavigationRouter: ContactNavigation,
    accountRepository: AccountInfoLoader<H>,
    menuRepository: AccountMenuRepository,
    loginRepository: LoginRepository,
    deviceProvider: DeviceProvider,
    appProvider: AppInfoProvider,
) : MviViewModel<AccountViewState<H>>(AccountViewState()) {

    /**
     * This is the shared start step of the menu, reference, call-us and logout flows. Each of them
     * therefore also puts the header and footer back to Loading and hides the progress dialog.
     */
    private val resetStateIntent: () -> StateIntent<AccountViewState<H>> = {
        stateModifier {
            copy(
                headerState = DataResult.Loading,
                footerState = DataResult.Loading,
                progressDialogVisible = false,
            )
        }
    }

    private val showMessageIntent: (StringResource) -> StateIntent<AccountViewState<H>> = { message ->
        stateModifier { copy(messageAction = Event(message)) }
    }

    private val showNavigation: (NavCommand) -> StateIntent<AccountViewState<H>> = { command ->
        stateModifier { copy(navCommand = Event(command)) }
    }

    private val updateActionUseCase = LoadAccountHeaderUseCase(
        accountRepository,
        {
            stateModifier {
                copy(
                    headerState = DataResult.Loading,
                    footerState = DataResult.Loading,
                )
            }
        },
        {
            // Header and footer come from one result, so they are always Success at the same time.
            stateModifier {
                copy(
                    headerState = DataResult.Success(it.accountInfo),
                    footerState = DataResult.Success(it.appInfo),
                )
            }
        },
        { resource ->
            stateModifier {
                // Header and footer fail together because one load fills both. The message reaches
                // the screen only on this path.
                copy(
                    headerState = DataResult.Error(),
                    footerState = DataResult.Error(),
                    messageAction = Event(resource)
                )
            }
        }
    )

    /**
     * A failed menu load returns the state unchanged, so the previous menu stays and no message is
     * shown.
     */
    private val loadAccountMenuUseCase = LoadAccountMenuUseCase(
        menuRepository,
        { resetStateIntent() },
        { stateModifier { copy(menu = it) } },
        { stateModifier { this } },
    )

    private val userReferenceUseCase = NavigationReferenceToNavCommandUseCase(
        actionNavigationRouter,
        resetStateIntent,
        showNavigation,
        showMessageIntent,
    )

    private val callUsActionUseCase = CallUsUseCase(
        contactRepository,
        contactNavigationRouter,
        resetStateIntent,
        showNavigation,
        showMessageIntent,
    )

    /**
     * Unlike the call-us and reference flows, no message callback is passed here.
     */
    private val infoActionUseCase = LogoutUseCase2(
        userRepository,
        setupApiProvider,
        loginRepository,
        deviceProvider,
        appProvider,
        resetStateIntent,
        showNavigation,
    )

    /**
     * Each branch handles only its own intents. StartIntent is taken once per branch, so a
     * repeated start reloads neither the header nor the menu.
     */
    override fun Flow<Pair<Any, AccountViewState<H>>>.processedIntents(): Flow<*> = merge(
        // The header is loaded on the first start and again on each action, once a debounced intent has arrived
        merge(
            intents<StartIntent>().take(1),
            intents<AccountIntent.Action>()
                .withLatestFrom(intents<AccountIntent.DebouncedIntent>())
                .map { it.first },
        ).map { Unit }
            .processWith(updateActionUseCase),
        merge(
            intents<StartIntent>().take(1),
            intents<OnMenuItemSelected>(),
        ).processWith(loadAccountMenuUseCase),
        intents<OnItemClicked>()
            .map { it.first }
            .processWith(userReferenceUseCase),
        merge(
            intents<OnLogoutItemClicked>().map { it.first },
            intents<OnLogoutClicked>().map { it.first },
        ).map { Unit }
            .processWith(infoActionUseCase),
        merge(
            intents<OnCallUsItemClicked>().map { it.first },
            intents<OnCallUsClicked>().map { it.first },
        ).map { Unit }
            .processWith(callUsActionUseCase),
        intents<OnNavigationReference>()
            .map { it.first }
            .processWith(userReferenceUseCase),
    )
}
