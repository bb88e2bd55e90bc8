package cz.pridador.base.user.common.util

import country.Country2
import cz.pridador.base.serverconfig.repository.ServerRepository
import settings.SettingsStore.SettingsFactory

class CountrySync {

    fun getCountry(settingsFactory: SettingsFactory): Country2 {
        // With no stored id, Integer.MAX_VALUE is passed to setupForCountryId unchanged.
        return Country2.setupForCountryId(CountrySettings.getCountryId(settingsFactory))
    }

    fun setCountry(
        country: Country2,
        serverConfigRepository: ServerRepository,
        settingsFactory: SettingsFactory
    ) {
        // Servers are saved before the country id is persisted.
        serverConfigRepository.saveAllServers(Country2.setupForCountryId(country.countryId))
        CountrySettings.saveGlobalServerConfig(country, settingsFactory)
    }
}
