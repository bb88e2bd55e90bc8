/*
 * Keeps the user's chosen language and country in "localeManager" settings and resolves the
 * effective Language. It tries the stored pair, then CountrySettings, then the device locale, then
 * CzechCountry, and matches the result by language code.
 */
package cz.pridador.base.user.common.util

import android.content.Context
import country.CzechCountry
import language.selection.CzechLanguage
import language.selection.Language
import com.russhwolf.settings.Settings
import java.util.Locale

class LocaleManager(
    private val settingsFactory: Settings.Factory,
    private val context: Context,
) {
    companion object {
        private const val KEY_USER_LOCALE_LANGUAGE = "userLocaleLanguage"
        private const val KEY_USER_LOCALE_COUNTRY = "userLocaleCountry"
    }

    /**
     * The settings store is created on first access, so the factory is not touched until a locale
     * is read or written.
     */
    private val settings by lazy {
        settingsFactory.create("localeManager")
    }

    private fun getLocale(): Locale {
        var language: String? = settings.getStringOrNull(KEY_USER_LOCALE_LANGUAGE)
        var country: String? = settings.getStringOrNull(KEY_USER_LOCALE_COUNTRY)

        if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
            CountrySettings.getCountry(settingsFactory, context)?.also {
                language = it.language
                country = it.country
            }
        }

        if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
            language = Locale.getDefault().language
            country = Locale.getDefault().country
        }

        return Locale(
            language ?: CzechCountry().language,
            country ?: CzechCountry().country,
        )
    }

    fun getUserLocale(): Language {
        val locale = getLocale()
        // Only the language code is compared, so a locale such as en_GB matches the first user
        // language whose code is "en". With no match, the result is CzechLanguage.
        return Language.getAllUserLanguages().firstOrNull { it.language == locale.language }
            ?: CzechLanguage
    }

    fun getUserLocaleIfSet(): Language? {
        // Unlike getUserLocale, this applies no fallbacks. It returns null when nothing was saved
        // or the saved code matches no user language.
        val language = settings.getStringOrNull(KEY_USER_LOCALE_LANGUAGE) ?: return null
        return Language.getAllUserLanguages().firstOrNull { it.language == language }
    }

    fun setUserLocale(userLocale: Language) {
        settings.putString(KEY_USER_LOCALE_LANGUAGE, userLocale.language)
        settings.putString(KEY_USER_LOCALE_COUNTRY, userLocale.country)
    }
}
