/*
 * Turns the user stream into login debug menu items. Each user emission is reduced to an
 * authorized flag, repeated flags are dropped, and the flag picks which button is shown.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.debug.model.LoginMenuItemTag
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.user.common.repository.model.isAuthorized
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.login.LoginNavigation
import app.navigation.resolve.NavigationReference
import resources.DebugStrings
import user.UserRepository

/**
 * flowOn moves only the upstream steps, user() and the isAuthorized map, to the IO dispatcher.
 * Building the buttons runs in the collector's context. distinctUntilChanged stops the list from
 * being rebuilt when a user update leaves the flag unchanged.
 */
class LoginMenuLocalRepository(
    private val userRepository: UserRepository<*, *>,
    private val loginNavigationRouter: LoginNavigation,
) : LoginMenuRepository {

    // Signed-in users get the token invalidation item, everyone else the admin login item.
    override val menuItems: Flow<List<MenuItem>>
        get() = userRepository.user()
            .map { it.isAuthorized() }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .map { isAuthorized ->
                listOfNotNull(
                    if (isAuthorized) {
                        // This button has no click handler, so only its INVALIDATE_ACCESS_TOKEN
                        // tag name identifies it.
                        MenuItem.Button(
                            title = FormattedText.fromInt(DebugStrings.invalidateAccessToken),
                            onClicked = null,
                            tag = LoginMenuItemTag.INVALIDATE_ACCESS_TOKEN.name,
                        )
                    } else {
                        // The two conditions are opposite, so after listOfNotNull the list always
                        // holds exactly one button.
                        null
                    },
                    if (isAuthorized.not()) {
                        // The navigation call is wrapped in a command reference, so adminLogin
                        // runs only when that reference is invoked, not while the list is built.
                        MenuItem.Button(
                            title = FormattedText.fromInt(DebugStrings.adminLogin),
                            onClicked = NavigationReference.CommandBlockReference {
                                loginNavigationRouter.adminLogin()
                            },
                        )
                    } else {
                        null
                    },
                )
            }
}
