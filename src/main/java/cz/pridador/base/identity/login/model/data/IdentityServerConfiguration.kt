package cz.pridador.base.identity.login.model.data

import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Data class for storing used configuration for IdentityServer.
 *
 * @param authorizationServiceConfiguration Authorization configuration
 */
data class IdentityServerConfiguration(
    val authorizationServiceConfiguration: AuthorizationServiceConfiguration,
)
