/*
 * Copies a server country saved in a legacy preferences file into localeCountryRepository, then
 * removes the legacy keys so the same value is migrated only once. It returns false and changes
 * nothing when the file holds no country id.
 */
package cz.pridador.base.setup.util

import android.content.Context
import android.content.SharedPreferences
import country.Country
import country.CzechCountry
import repository.LocaleCountryRepository

internal class MigrateServerSetupManager(
    private val context: Context,
    private val localeCountryRepository: LocaleCountryRepository
) : MigrateServerSetupProvider {

    override suspend fun migrateServerSetup(): Boolean {
        val prefs = context.getSharedPreferences(
            COUNTRY_SHARED_PREFS_FILE,
            Context.MODE_PRIVATE
        ) ?: return false

        // Without this presence check, getInt would return its default, and a fresh install would
        // be migrated to the Czech country.
        if (!prefs.contains(COUNTRY_ID)) {
            return false
        }

        // The default is never used here, because the key's presence was checked above.
        val country = Country.setupForCountryId(prefs.getInt(COUNTRY_ID, CzechCountry().countryId))
        localeCountryRepository.setCountry(country)

        // Clearing COUNTRY_ID after setCountry makes any later call return false at the presence
        // check.
        deleteMigratedValues(prefs)

        return true
    }

    private fun deleteMigratedValues(preferences: SharedPreferences) {
        // Removes every legacy setup key, not just the id. apply() updates the in-memory values at
        // once and writes to disk asynchronously.
        preferences.edit().remove(COUNTRY_ID)
            .remove(DOMAIN_CODE)
            .remove(URL_DOMAIN)
            .remove(APPLICATION_LOCALE)
            .remove(URL_DOMAIN_NAME)
            .remove(IS_URL_PREFIX_SELECTED)
            .remove(COUNTRY_NAME_KEY)
            .remove(URL_DEBUG).apply()
    }

    companion object {
        private const val COUNTRY_SHARED_PREFS_FILE = "alza"
        private const val COUNTRY_ID = "countryId"
        private const val DOMAIN_CODE = "domainCode"
        private const val URL_DOMAIN = "urlDomain"
        private const val URL_DOMAIN_NAME = "urlDomainName"
        private const val IS_URL_PREFIX_SELECTED = "isUrlPrefixSelected"
        private const val APPLICATION_LOCALE = "appLocale"
        private const val COUNTRY_NAME_KEY = "countryName"
        private const val URL_DEBUG = "urlDebug"
    }
}
