/*
 * Base for a cookie store kept in a lazily created Settings instance named by cookiesFile. Each
 * cookie is stored as a string under its key(), and subclasses supply the key, serialize and
 * deserialize steps.
 */
package cz.pridador.base.lib.net.common.cookies

import com.russhwolf.settings.Settings


/**
 * Base storage class providing common functionality for storing cookies.
 */
abstract class AbstractCookieStorage<T>(
    settingsFactory: Settings.Factory,
    cookiesFile: String
) : CookieStorage<T> {

    protected val settings by lazy { settingsFactory.create(cookiesFile) }

    /**
     * Entries that are missing or fail to deserialize are skipped, so one bad entry does not fail
     * the load.
     */
    override fun loadAll(): List<T> = settings.keys
        .mapNotNull { settings.getStringOrNull(it) }
        .mapNotNull { runCatching { it.deserialize() }.getOrNull() }

    override fun removeAll(cookies: Collection<T>) {
        cookies.forEach { cookie ->
            settings.remove(cookie.key())
        }
    }

    override fun clear() = settings.clear()

    abstract fun T.key(): String

    abstract fun T.serialize(): String

    abstract fun String.deserialize(): T
}
