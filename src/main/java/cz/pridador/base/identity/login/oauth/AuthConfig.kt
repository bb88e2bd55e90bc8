package cz.pridador.base.identity.login.oauth

import app.storage.AppInfoProvider
import cz.pridador.base.serverconfig.repository.ServerRepository

/**
 * The app's OAuth configuration, read from the identity server of the server configuration and
 * the running app's identity. Apps subclass it to set their own ACR values.
 */
open class AuthConfig(
    private val serverConfigRepository: ServerRepository,
    private val appProvider: AppInfoProvider,
) : OAuthConfigurationProvider {

    /** The identity server's discovery document, which OAuthManager fetches (with a trailing slash). */
    override val serverConfigurationUrl: String
        get() = serverConfigRepository.identityServer().serverConfig.url + "/.well-known/openid-configuration"

    // The code names no client ids: these are plain ids of this build.
    override val clientIdLogin: String
        get() = "media"

    override val clientIdMigrate: String
        get() = "media-migrate"

    override val scope: String
        get() = "openid profile email offline_access"

    override val acrValues: String?
        get() = null

    override val acrValuesDefault: String?
        get() = null

    override val nonce: String?
        get() = null

    /** Private-use scheme of the app's own package, as AppAuth redirects expect. */
    override val loginRedirectUri: String
        get() = appProvider.app().packageName + ":/oauth2redirect"

    override val logoutRedirectUri: String
        get() = appProvider.app().packageName + ":/oauth2logout"

    override val additionalParameters: Map<String, String>
        get() = emptyMap()

    // The product's own client secret is not in the tree. These are the settings of this machine's
    // identity server stand-in (stubs/server-data.json, client "media"), in the form OAuthManager reads:
    // the hex of the secret's Blowfish encryption under secretKey (made with DeviceIds.encryptBlowfish).
    override val secret: String
        get() = "c64bc08b4c2315762a09bd95b18afcbe72556eff4a406c33b19071c18774027a1a441f4ebd9c1603"

    override val secretKey: String
        get() = "71caf2530b050bca"

    override val checkHttps: Boolean
        get() = serverConfigurationUrl.startsWith("https")
}
