/*
 * Turns a debug screen's user actions into view state updates. Each action type is filtered out of
 * the shared intent flow and handed to one of three use cases, whose callbacks copy new values
 * into the state. Menu items pass through loading, success and error results. Cookie removal
 * toggles a progress dialog and posts a one-shot toast message. Item clicks resolve a navigation
 * reference into a command stored in the state.
 */
package cz.pridador.base.debug.viewmodel.userdata

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.debug.repository.MenuItemsProvider
import cz.pridador.base.debug.viewmodel.userdata.usecase.LoadUserDataMenuItemsUseCase
import cz.pridador.base.debug.viewmodel.userdata.usecase.RemoveCookiesUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.user.common.util.UserCookieJar
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import network.cookies.CookieCleaner

class UserDataViewModel(
    userDataMenuRepository: MenuItemsProvider,
    alzaCookieManager: UserCookieJar,
    cookieStorageProvider: CookieCleaner,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<UserDataAction, UserDataViewState>(
    initialState = UserDataViewState()
) {

    /**
     * The callbacks map each phase of the use case onto a DataResult in menuItems, so the screen
     * sees Loading before either Success with the items or Error.
     */
    private val menuUseCase = LoadUserDataMenuItemsUseCase(
        userDataMenuRepository = userDataMenuRepository,
        onLoading = {
            stateModifier { copy(menuItems = DataResult.Loading) }
        },
        onSuccess = { menuItems ->
            stateModifier { copy(menuItems = DataResult.Success(menuItems)) }
        },
        onError = { error ->
            stateModifier { copy(menuItems = DataResult.Error(error)) }
        }
    )

    /**
     * Both outcomes hide the progress dialog and wrap the message in an Event, so success and
     * failure differ only in the message text.
     */
    private val cookieUseCase = RemoveCookiesUseCase(
        alzaCookieManager = alzaCookieManager,
        cookieStorageProvider = cookieStorageProvider,
        onLoading = {
            stateModifier { copy(progressDialogVisible = true) }
        },
        onSuccess = { message ->
            stateModifier { copy(progressDialogVisible = false, toastMsg = Event(message)) }
        },
        onError = { message ->
            stateModifier { copy(progressDialogVisible = false, toastMsg = Event(message)) }
        }
    )

    /**
     * Loading and error return the state unchanged; only a resolved command changes navCommand.
     */
    private val navigationUseCase = NavigationReferenceToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = {
            stateModifier { this }
        },
        onSuccess = { navigationCommand ->
            stateModifier { copy(navCommand = navigationCommand) }
        },
        onError = {
            stateModifier { this }
        }
    )

    /**
     * Each branch calls increaseCounter and posts a sync on start before filtering by action type,
     * and merge runs the branches concurrently, so actions of different types are not ordered
     * against each other.
     */
    override fun Flow<Pair<UserDataAction, UserDataViewState>>.processedIntents() = merge(
            merge(
                run {
                    // Because of take(1), only the first Dismiss passes and later ones are
                    // dropped, while every Close reaches the same menu use case.
                    increaseCounter()
                    onStart { postSync() }
                }
                    .filter { it.first is UserDataAction.Dismiss }
                    .take(1),
                run {
                    increaseCounter()
                    onStart { postSync() }
                }
                    .filter { it.first is UserDataAction.Close }
            ).processWith(menuUseCase),
            run {
                // Refresh actions run the cookie removal use case, not the menu load.
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is UserDataAction.Refresh }
                .processWith(cookieUseCase),
            run {
                increaseCounter()
                onStart { postSync() }
            }
                .filter {
                    // The cast in map holds because this filter passes only OnItemClicked actions;
                    // the use case receives just the navigation reference.
                    it.first is UserDataAction.OnItemClicked
                }.map {
                    (it.first as UserDataAction.OnItemClicked).navigationReference
                }
                .processWith(navigationUseCase),
    )
}
