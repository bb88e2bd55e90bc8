/*
 * Checks that a country comes back the same from its saved values, and that an id without its own
 * domain maps to a ShopCountry.
 */
package country

import countryicons.CountryDrawables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CountryTest {

    @Test
    fun savedValuesRestoreTheSameCountry() {
        val restored = Country.getCountry(GermanyCountry().savedValues)
        assertTrue(restored is GermanyCountry)
    }

    @Test
    fun idWithoutOwnDomainGivesShopCountryWithThatCountrysFlag() {
        // Croatia's id gives a ShopCountry that still carries the Croatian flag.
        val country = Country.setupForCountryId(CroatiaCountry().countryId)
        assertTrue(country is ShopCountry)
        assertEquals(CountryDrawables.flagCroatia, country.flag)
    }
}
