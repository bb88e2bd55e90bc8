package app.auth.config

import cz.pridador.base.utils.resource.StringResource

/**
 * The messages the app shows after a login and after a logout.
 */
interface LoginConfigurationProvider {
    val logoutMessage: StringResource
    val loginMessage: StringResource
}
