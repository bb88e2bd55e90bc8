package app.auth.config

import cz.pridador.base.utils.resource.StringResource

/**
 * The messages shown to the user after logging in and after logging out.
 */
interface LoginConfigurationProvider {
    val logoutMessage: StringResource
    val loginMessage: StringResource
}
