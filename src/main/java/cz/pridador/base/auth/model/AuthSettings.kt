/*
 * Holds whether authentication is enabled and whether its prompt may reappear.
 */
package cz.pridador.base.auth.model

data class AuthSettings(
    val canShowAgain: Boolean,
    val isAuthenticationEnabled: Boolean
)
