package cz.pridador.base.identity.login.oauth

/**
 * The identity server's OAuth settings of the app: client ids, scope, redirect URIs, the extra
 * request parameters and the hidden client secret with its key.
 */
interface OAuthConfigurationProvider {
    val serverConfigurationUrl: String
    val clientIdLogin: String
    val clientIdMigrate: String
    val scope: String
    val acrValues: String?
    val acrValuesDefault: String?
    val nonce: String?
    val loginRedirectUri: String
    val logoutRedirectUri: String
    val additionalParameters: Map<String, String>
    val secret: String
    val secretKey: String

    /** Whether the identity server must be reached over HTTPS. */
    val checkHttps: Boolean
}
