/*
 * Supplies the login configuration's login and logout messages as string resources built from
 * resource ids.
 */
package app.auth.messages

import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

import app.auth.config.LoginConfigurationProvider

import app.ids.main.ResourceIds

/**
 * The class is open, so a subclass can override either message; both values are created once per
 * instance.
 */
internal open class AuthMessages : LoginConfigurationProvider {
    override val logoutMessage: StringResource = AndroidStringResource.fromInt(ResourceIds.logoutMessage)
    override val loginMessage: StringResource = AndroidStringResource.fromInt(ResourceIds.loginMessage)
}
