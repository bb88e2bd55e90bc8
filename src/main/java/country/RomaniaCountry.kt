/*
 * Fixed settings for Romania, with id 23. The id is not in the dedicated-domain list, so restoring
 * id 23 produces a ShopCountry with the Romanian flag. This class is reachable only directly or
 * through allCountries.
 */
package country

import countryicons.CountryDrawables

class RomaniaCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "ro"
    override val country: String
        get() = "RO"
    override val currencySymbol: String
        get() = "L"
    override val currency: String
        get() = "RON"
    override val menuLogo: Int
        get() = CountryDrawables.logoDefault
    override val countryName: String
        get() = "Romania"
    override val countryDomain: String
        get() = "ro"
    override val countryId: Int
        get() = 23
    override val countryCode: String
        get() = "RO"
    override val flag: Int
        get() = CountryDrawables.flagRomania
    override val alzaCreditStep: Int
        get() = 20
}
