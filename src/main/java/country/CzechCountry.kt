/*
 * Fixed settings for the Czech Republic, with id 0. The id is the value saved under "countryId",
 * and getCountry restores this class from it. The getters build new strings and arrays on each
 * read.
 */
package country

import countryicons.CountryDrawables

class CzechCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "cs"
    override val country: String
        get() = "CZ"
    override val currencySymbol: String
        get() = "Kč"
    override val currency: String
        get() = "CZK"
    override val menuLogo: Int
        get() = CountryDrawables.logoCzech
    override val countryName: String
        get() = "Czech Republic"
    override val countryDomain: String
        get() = "cz"
    override val countryId: Int
        get() = 0
    override val countryCode: String
        get() = "CZ"
    override val flag: Int
        get() = CountryDrawables.flagCzech
    override val alzaCreditStep: Int
        get() = 100
}
