/*
 * Chooses the server country automatically by trying sources in a fixed order and stopping at the
 * first one that yields a country: a country id stored in the user repository, then migration of
 * legacy preferences, then the loaded country list. Each success writes a Country into
 * localeCountryRepository and returns true, while false means the user must pick the country. The
 * device locale countries are read lazily and only in the preferred-country case.
 */
package cz.pridador.base.setup.util

import country.Country
import country.CountryRepository
import cz.pridador.base.api.settings.api.model.Country as SettingsCountry
import app.google.DeviceProvider
import kotlinx.coroutines.flow.first
import repository.LocaleCountryRepository
import user.UserRepository
import java.util.Locale

internal class CountrySetupLocaleManager(
    private val userCommonRepository: UserRepository<*, *>,
    private val localeCountryRepository: LocaleCountryRepository,
    private val countryRepository: CountryRepository,
    private val migrateServerSetupProvider: MigrateServerSetupProvider,
    deviceProvider: DeviceProvider,
) : CountrySetupLocaleApi {

    /**
     * Computed once, on first access, by taking the region part of each device locale tag.
     */
    private val phoneLocaleCountries: List<String> by lazy {
        deviceProvider.device().locales.map { Locale.forLanguageTag(it).country }
    }
    private val phonePrimaryLocaleCountry: String by lazy {
        Locale.forLanguageTag(deviceProvider.device().primaryLocale).country
    }

    @Suppress("ReturnCount")
    override suspend fun tryToSetupServers(): Boolean {
        val appsCommonDefaultCountry = userCommonRepository.getSetupCountryId()
        // Int.MAX_VALUE is treated as "no stored id", and any other value is passed straight to
        // Country.setupForCountryId.
        if (appsCommonDefaultCountry != Int.MAX_VALUE) {
            localeCountryRepository.setCountry(Country.setupForCountryId(appsCommonDefaultCountry))
            return true
        }

        // The migration writes the country itself, so only its result flag is checked here.
        val migrated = migrateServerSetupProvider.migrateServerSetup()
        if (migrated) return true

        // first() suspends until the flow emits and uses only that first list.
        val countries = countryRepository.loadCountries().first()
        // with other than exactly one country, only the preferred one may be chosen
        if (countries.size != 1) {
            // get preferred country that matches one of the phone locale countries
            var country: SettingsCountry? = countries.firstOrNull { it.isPreferred }
            // The preferred country is kept only if its code matches a device locale country. For
            // example, preferred "SK" with locales en-US and cs-CZ gives ["US", "CZ"], so country
            // becomes null and the method returns false.
            if (country != null && !phoneLocaleCountries.contains(country.code)) {
                country = null
            }
            // This branch matches by country code, whereas the single-country path below matches
            // by id.
            val countryId = country?.let { preferred ->
                Country.allCountries.firstOrNull { it.countryCode == preferred.code }
            }
            // An empty country list also ends here, because there is no preferred entry and
            // countryId stays null.
            if (countryId != null) {
                localeCountryRepository.setCountry(countryId)
                return true
            } else {
                return false
            }
        }

        // With exactly one country, its id is looked up in Country.allCountries. If it is
        // missing there, the user must pick the country.
        val countryId = Country.allCountries.firstOrNull { it.countryId == countries.first().id }
            ?: return false
        localeCountryRepository.setCountry(countryId)
        return true
    }
}
