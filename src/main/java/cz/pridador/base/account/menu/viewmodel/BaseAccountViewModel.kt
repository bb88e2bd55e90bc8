/*
 * Runs the account menu screen as an MVI view model. Each event arrives paired with the current
 * state and is routed by its type into a use case. Every use case returns state modifiers, and
 * these are merged into one stream that updates AccountViewState. Two load use cases fill the
 * header, footer and menu as DataResult values. The reference, call-us and logout use cases share
 * one set of modifiers for the progress dialog, navigation and messages.
 */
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
import cz.pridador.base.account.menu.repository.BaseAccountMenuRepository.MenuItemType
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import app.google.DeviceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.navigation2.AppNavigation
import user.UserRepository

/**
 * The constructor parameters are not kept as properties. They are only handed to the use cases
 * built below, and the screen starts from a default AccountViewState.
 */
abstract class BaseAccountViewModel<H : Any>(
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
) : MviViewModel<AccountViewEvent, AccountViewState<H>>(AccountViewState()) {

    /**
     * This is the shared start step of the reference, call-us and logout flows: it shows the
     * progress dialog until their command or message arrives.
     */
    private val showProgress: () -> StateModifier<AccountViewState<H>> = {
        stateModifier { copy(progressDialogVisible = true) }
    }

    /**
     * Wraps the text in an Event and hides the progress dialog in the same copy, so a flow that
     * fails after showProgress does not leave the dialog on screen.
     */
    private val showMessage: (StringResource) -> StateModifier<AccountViewState<H>> = { message ->
        stateModifier { copy(message = Event(message), progressDialogVisible = false) }
    }

    /**
     * This is the success end of the reference, call-us and logout flows. It sets the command and
     * hides the dialog in one copy.
     */
    private val showNavigation: (NavCommand) -> StateModifier<AccountViewState<H>> = { command ->
        stateModifier { copy(navCommand = command, progressDialogVisible = false) }
    }

    /**
     * The three lambdas are the loading, success and failure modifiers. Its input is the
     * showUserInfo flag that processedIntents takes from each OnViewInitialized event.
     */
    private val loadHeaderUseCase = LoadAccountHeaderUseCase<StateModifier<AccountViewState<H>>, H>(
        accountRepository,
        {
            // Both fields go to Loading together, because a single load returns both accountInfo
            // and appInfo.
            stateModifier {
                copy(
                    headerState = DataResult.Loading,
                    footerState = DataResult.Loading,
                )
            }
        },
        { info ->
            stateModifier {
                // One result is split in two: accountInfo fills the header and appInfo fills the
                // footer.
                copy(
                    headerState = DataResult.Success(info.accountInfo),
                    footerState = DataResult.Success(info.appInfo),
                )
            }
        },
        { resource ->
            stateModifier {
                // Header and footer fail together because one load fills both.
                copy(
                    headerState = DataResult.Error(),
                    footerState = DataResult.Error(),
                    message = Event(resource)
                )
            }
        }
    )

    /**
     * Follows the header pattern for the menu items. A menu failure also posts its own message, so
     * failed header and menu loads each show one.
     */
    private val loadAccountMenuUseCase = LoadAccountMenuUseCase<StateModifier<AccountViewState<H>>>(
        menuRepository,
        { stateModifier { copy(menuItems = DataResult.Loading) } },
        { items -> stateModifier { copy(menuItems = DataResult.Success(items)) } },
        { resource -> stateModifier { copy(menuItems = DataResult.Error(), message = Event(resource)) } },
    )

    /**
     * Resolves a navigation reference into a NavCommand through the action resolver. It reports
     * through the shared progress, navigation and message modifiers.
     */
    private val userReferenceUseCase = NavigationReferenceToNavCommandUseCase(
        actionNavigationRouter,
        showProgress,
        showNavigation,
        showMessage,
    )

    /**
     * The call-us flow uses the contact repository and the contact router. Its failures reach the
     * user through showMessage.
     */
    private val callUsActionUseCase = CallUsUseCase(
        contactRepository,
        contactNavigationRouter,
        showProgress,
        showNavigation,
        showMessage,
    )

    /**
     * Unlike the reference and call-us flows, logout is given no message modifier, so it only
     * shows progress and emits navigation.
     */
    private val logoutUseCase = LogoutUseCase2(
        userRepository,
        setupApiProvider,
        loginRepository,
        deviceProvider,
        appProvider,
        showProgress,
        showNavigation,
    )

    /**
     * The header is loaded on every initialization, the menu on the first one only (its flow keeps
     * it up to date). Items and tags of the logout and call-us types run those flows; references
     * of items and of the header are resolved to commands.
     */
    override fun Flow<Pair<AccountViewEvent, AccountViewState<H>>>.processedIntents(): Flow<StateModifier<AccountViewState<H>>> {
        // Each use builds its own streams, so every collected stream is counted for the start sync.
        val tags = {
            merge(
                intents<AccountViewEvent.OnItemClicked>().mapNotNull { it.first.item.tag },
                intents<AccountViewEvent.OnTagClicked>().map { it.first.tag },
            )
        }
        // mapNotNull drops items whose onClicked or tag is null. One OnItemClicked event can feed
        // both the reference stream and the tag streams. For example, an item with both an
        // onClicked reference and the logout tag starts a resolution and a logout from a single
        // click.
        return merge(
            intents<AccountViewEvent.OnViewInitialized>()
                .map { it.first.showUserInfo }
                .processWith(loadHeaderUseCase),
            intents<AccountViewEvent.OnViewInitialized>()
                .take(1)
                .map { Unit }
                .processWith(loadAccountMenuUseCase),
            merge(
                intents<AccountViewEvent.OnItemClicked>().mapNotNull { it.first.item.onClicked },
                intents<AccountViewEvent.OnNavClicked>().map { it.first.navigationReference },
            ).processWith(userReferenceUseCase),
            tags().filter { it == MenuItemType.LOGOUT.type }
                .map { Unit }
                .processWith(logoutUseCase),
            tags().filter { it == MenuItemType.CALL_US.type }
                .map { Unit }
                .processWith(callUsActionUseCase),
        )
    }
}
