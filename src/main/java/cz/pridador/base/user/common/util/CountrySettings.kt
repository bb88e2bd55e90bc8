/*
 * Stores the selected country id in "countryManager" settings and resolves it to a Country. When
 * that store has no id, it falls back to the id kept in "serverGlobal" settings and copies it over
 * on first read. Integer.MAX_VALUE marks a missing id.
 */
package cz.pridador.base.user.common.util

import android.content.Context
import country.Country
import com.russhwolf.settings.Settings

object CountrySettings {

    private fun getPrefs(settingsFactory: Settings.Factory): Settings {
        return settingsFactory.create("countryManager")
    }

    fun getCountry(settingsFactory: Settings.Factory, context: Context): Country? {
        val countryId: Int = getCountryId(settingsFactory)
        if (countryId == Integer.MAX_VALUE) {
            return null
        }
        return Country.setupForCountryId(countryId)
    }

    /**
     * Returns Integer.MAX_VALUE when neither store has an id; once copied from serverGlobal, later
     * reads are answered by countryManager alone.
     */
    fun getCountryId(settingsFactory: Settings.Factory): Int {
        var countryId = getPrefs(settingsFactory).getInt("countryId", Integer.MAX_VALUE)
        if (countryId == Integer.MAX_VALUE) {
            countryId = settingsFactory.create("serverGlobal").getInt("countryId", Integer.MAX_VALUE)
            if (countryId != Integer.MAX_VALUE) {
                getPrefs(settingsFactory).putInt("countryId", countryId)
            }
        }
        return countryId
    }

    fun saveGlobalServerConfig(country: Country, settingsFactory: Settings.Factory) {
        getPrefs(settingsFactory).putInt("countryId", country.countryId)
    }
}
