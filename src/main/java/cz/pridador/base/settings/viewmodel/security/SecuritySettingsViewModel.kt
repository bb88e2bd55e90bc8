/*
 * Runs the security settings screen as an MVI view model. It splits each action, paired with the
 * state current at that time, into four filtered streams, turns each stream into state modifiers
 * through a use case, and merges them. Opening the screen loads the menu items. A switch click
 * resolves the switch's navigation reference into a command. A click on the authentication switch
 * also opens authorization and stores that switch. When the authorization result arrives, it is
 * saved with the stored switch and the current menu items.
 */
package cz.pridador.base.settings.viewmodel.security

import app.navigation.resolve.NavigationActionResolver
import app.auth.menu.AuthenticationMenu
import app.auth.menu.AuthenticationMenuSource
import cz.pridador.base.auth.navigation.AuthNavigationRouter
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.usecase.GetMenuItemsUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.settings.viewmodel.security.usecase.SaveAuthorizationUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class SecuritySettingsViewModel(
    repository: AuthenticationMenuSource,
    authNavigationRouter: AuthNavigationRouter,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<SecuritySettingsAction, SecuritySettingsViewState>(SecuritySettingsViewState()) {

    private val menuUseCase = GetMenuItemsUseCase(
        repository = repository,
        onLoading = {
            stateModifier {
                // Loading and error keep the state as it is, because a copy() with no arguments
                // changes no field.
                copy()
            }
        },
        onSuccess = { menuItems ->
            stateModifier {
                // The loaded items replace the previous menuItems value wholesale.
                copy(menuItems = DataResult.Success(data = menuItems))
            }
        },
        onError = {
            stateModifier {
                copy()
            }
        }
    )

    private val actionUseCase = NavigationReferenceToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = {
            stateModifier {
                copy()
            }
        },
        onSuccess = { command ->
            stateModifier {
                // The resolved command becomes the next navCommand for the view to act on.
                copy(navCommand = command)
            }
        },
        onError = {
            stateModifier {
                copy()
            }
        },
    )

    private val securityUseCase = SaveAuthorizationUseCase(
        repository = repository,
        onSuccess = { menuItems ->
            stateModifier {
                // Clearing authorizationSwitch means that a second OnAuthorizationCompleted
                // without a new authentication click is dropped by the null check in
                // authorizationCompleted.
                copy(menuItems = DataResult.Success(data = menuItems), authorizationSwitch = null)
            }
        },
    )

    // Opens authorization and remembers the switch until the authorization result arrives.
    private val authStateFlow: UseCase<Pair<MenuItem.Switch, Int>, StateModifier<SecuritySettingsViewState>> =
        useCaseToState {
            map { pair ->
                stateModifier {
                    // The request code comes from the click action and is passed to the
                    // authorization route, while the clicked switch is kept in state for the
                    // result handler.
                    copy(navCommand = authNavigationRouter.auth(requestCode = pair.second), authorizationSwitch = pair.first)
                }
            }
        }

    override fun Flow<Pair<SecuritySettingsAction, SecuritySettingsViewState>>.processedIntents(): Flow<StateModifier<SecuritySettingsViewState>> {

        increaseCounter()
        // take(1) loads the menu only for the first OnScreenOpened, so later reopen actions on
        // this flow are ignored.
        val screenOpened = onStart { postSync() }
            .filter { it.first is SecuritySettingsAction.OnScreenOpened }
            .take(1)
            .processWith(menuUseCase)

        increaseCounter()
        // Clicked switches whose onClicked is null produce nothing here.
        val switchClicked = onStart { postSync() }
            .filter { it.first is SecuritySettingsAction.OnSwitchClicked }
            .mapNotNull { (it.first as SecuritySettingsAction.OnSwitchClicked).switch.onClicked }
            .processWith(actionUseCase)

        increaseCounter()
        val authorizationCompleted = onStart { postSync() }
            .filter { it.first is SecuritySettingsAction.OnAuthorizationCompleted }
            .mapNotNull {
                // The result is processed only if the state at that moment holds menu data and a
                // switch stored by authStateFlow; otherwise the action is dropped.
                val menuItems = it.second.menuItems.getData()
                val authorizationSwitch = it.second.authorizationSwitch
                if (menuItems != null && authorizationSwitch != null) {
                    SaveAuthorizationUseCase.Data(
                        menuItems,
                        authorizationSwitch,
                        (it.first as SecuritySettingsAction.OnAuthorizationCompleted).authResult
                    )
                } else null
            }
            .processWith(securityUseCase)

        increaseCounter()
        // An authentication-tagged switch also passes the switchClicked filter, so one click can
        // feed both that stream and this one, and each sets navCommand.
        val authenticationSwitchClicked = onStart { postSync() }
            .filter { it.first is SecuritySettingsAction.OnSwitchClicked }
            .filter {
                (it.first as SecuritySettingsAction.OnSwitchClicked).switch.tag ==
                    AuthenticationMenu.AuthenticationType.AUTHENTICATION.type
            }
            .map {
                val action = it.first as SecuritySettingsAction.OnSwitchClicked
                action.switch to action.authRequestCode
            }
            .processWith(authStateFlow)

        // merge collects all four streams at once, so their modifiers interleave in the order they
        // are emitted.
        return merge(
            screenOpened,
            switchClicked,
            authorizationCompleted,
            authenticationSwitchClicked,
        )
    }
}
