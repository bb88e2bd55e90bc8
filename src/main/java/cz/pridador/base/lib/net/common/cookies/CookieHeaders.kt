/*
 * Builds name=value cookie strings from the current configuration: screen density, the network
 * type for images, and a platform value. The platform value is androidtablet on large screens and
 * android otherwise. The configuration is read again on each call, so the strings follow later
 * changes.
 */
package cz.pridador.base.lib.net.common.cookies

import app.configuration.ConfigurationProvider

class CookieHeaders(private val configurationProvider: ConfigurationProvider) {

    fun getDensityCookieValue(): String {
        return "$KEY_COOKIE_DENSITY=${configurationProvider.configuration().density}"
    }

    fun getNetworkCookieValue(): String {
        return "$KEY_COOKIE_NETWORK=${configurationProvider.configuration().networkTypeForImages}"
    }

    fun getPlatformCookieValue(): String {
        return "$KEY_COOKIE_PLARFORM=${getPlatformCookie()}"
    }

    private fun getPlatformCookie() = if (configurationProvider.configuration().isLargeScreen) {
        COOKIE_ANDROID_TABLET
    } else {
        COOKIE_ANDROID
    }

    companion object {
        const val KEY_COOKIE_NETWORK = "network"
        const val KEY_COOKIE_DENSITY = "density"
        const val KEY_COOKIE_PLARFORM = "platform"

        const val COOKIE_ANDROID = "android"
        const val COOKIE_ANDROID_TABLET = "androidtablet"
    }
}
