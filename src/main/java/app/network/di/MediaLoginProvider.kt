/*
 * Auth configuration that passes the server repository and app info to the base AuthConfig and
 * overrides only the acr values, which it sets to a fixed media registration link string.
 */
package app.network.di

import app.storage.AppInfoProvider
import cz.pridador.base.identity.login.oauth.AuthConfig
import cz.pridador.base.serverconfig.repository.ServerRepository

class MediaLoginProvider: AuthConfig {

    private val mediaAcrValues = "regLink:mobileApp_media_registration"
    
    companion object {}

    constructor(
        serverConfigRepository: ServerRepository,
        appProvider: AppInfoProvider) : super(serverConfigRepository, appProvider){

    }

    override val acrValues: String
        get() = mediaAcrValues
}
