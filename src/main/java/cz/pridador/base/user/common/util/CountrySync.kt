/*
 * Reads the stored country and, when setting one, saves the server list for it through
 * ServerRepository before persisting its id.
 */
package cz.pridador.base.user.common.util

import country.Country
import cz.pridador.base.serverconfig.repository.ServerRepository
import com.russhwolf.settings.Settings

class CountrySync {

    /**
     * Unlike CountrySettings.getCountry, this passes Integer.MAX_VALUE straight to
     * setupForCountryId when no id is stored.
     */
    fun getCountry(settingsFactory: Settings.Factory): Country {
        return Country.setupForCountryId(CountrySettings.getCountryId(settingsFactory))
    }

    fun setCountry(
        country: Country,
        serverConfigRepository: ServerRepository,
        settingsFactory: Settings.Factory
    ) {
        serverConfigRepository.saveAllServers(Country.setupForCountryId(country.countryId))
        CountrySettings.saveGlobalServerConfig(country, settingsFactory)
    }
}
