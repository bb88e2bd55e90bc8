/*
 * Defines a closed, serializable set of login variants, so code that handles a LoginType can
 * `when` over every case.
 */
package cz.pridador.base.api.identity.login.navigation.model

import java.util.HashMap

import kotlinx.serialization.Serializable

@Serializable
sealed class LoginType {
    @Serializable
    object AuthorizationCode : LoginType()

    @Serializable
    data class Password(
        val username: String,
        val password: String
    ) : LoginType()

    /**
     * Carries extra string key-value parameters in a mutable HashMap.
     */
    @Serializable
    data class Federated(
        val additionalParams: HashMap<String, String>
    ) : LoginType()
}
