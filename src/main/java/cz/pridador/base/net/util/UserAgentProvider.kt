/*
 * Builds a semicolon-separated User-Agent string from device details, app details and the current
 * user's locale. Each call reads the providers and the user state afresh.
 */
package cz.pridador.base.net.util

import app.storage.AppInfoProvider
import cz.pridador.base.user.common.repository.model.Authorization
import app.google.DeviceProvider
import user.UserRepository

object UserAgentProvider {

    fun getUserAgent(
        appProvider: AppInfoProvider,
        deviceProvider: DeviceProvider,
        userCommonRepository: UserRepository<*, *>,
    ): String {
        val app = appProvider.app()
        val device = deviceProvider.device()
        // Both authorized and unauthorized states carry user data, so a locale is available before
        // login too.
        val userData = when (val authorization = userCommonRepository.user().value) {
            is Authorization.Authorized -> authorization.data
            is Authorization.Unauthorized -> authorization.data
        }
        val userLocale = userData.userLocale

        // The field order is fixed: client tag, manufacturer/model, OS version, underscore locale
        // tag, version code, version name, project ID, and application ID last, with no trailing
        // semicolon.
        return "okhttp/4.9.1;" +
            "${device.manufacturer}/${device.model};" +
            "${device.osVersion};" +
            "${userLocale.localeTagUnderscore};" +
            "${app.versionCode};" +
            "${app.versionName};" +
            "${app.projectId};" +
            app.applicationId
    }
}
