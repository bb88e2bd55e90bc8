package app.network.di

import app.storage.AppInfoProvider
import cz.pridador.base.identity.login.oauth.AuthConfig
import cz.pridador.base.serverconfig.repository.ServerConfigRepository

class MediaLoginProvider: AuthConfig {

    /**
     * Fixed value returned as this app's OAuth ACR values.
     */
    private val acrValues = "regLink:mobileApp_media_registration"
    
    companion object {}

    /**
     * Hands both dependencies straight to AuthConfig; only the ACR value is overridden.
     */
    constructor(
        serverConfigRepository: ServerConfigRepository,
        appProvider: AppInfoProvider) : super(serverConfigRepository, appProvider){

    }

    override fun getAcrValues(): String {
        return acrValues
    }
}
