/*
 * Ktor cookie store backed by Settings. saveAll writes each cookie under a key built from scheme,
 * domain, path and name, then notifies syncCookiesProvider once for the whole batch.
 */
package cz.pridador.base.lib.net.common.cookies

import com.russhwolf.settings.Settings

import io.ktor.http.Cookie

/**
 * [AbstractCookieStorage] passing serialized [Cookie] using [Settings].
 */
class SettingsCookieStorage(
    settingsFactory: Settings.Factory,
    cookiesFile: String,
    private val syncCookiesProvider: CookiesManager
) : AbstractCookieStorage<Cookie>(
    settingsFactory = settingsFactory,
    cookiesFile = cookiesFile
) {
    override fun Cookie.key(): String {
        val scheme = if (this.secure) "https" else "http"
        return scheme + "://" + this.domain + this.path + "|" + this.name
    }

    suspend fun saveAll(cookies: Collection<Cookie>) {
        cookies.forEach { cookie ->
            settings.putString(cookie.key(), cookie.serialize())
        }
        syncCookiesProvider.onCookiesChanged(this)
    }

    override fun Cookie.serialize() =
        CookieSerializer.encode(this)

    override fun String.deserialize() =
        CookieSerializer.decode(this)
}
