/*
 * Fixed settings for Poland, with id 9. Poland is not a dedicated-domain country, so
 * setupForCountryId(9) yields ShopCountry(9, flagPoland), with language "en" and the euro, instead
 * of this class.
 */
package country

import countryicons.CountryDrawables

class PolandCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "pl"
    override val country: String
        get() = "PL"
    override val currencySymbol: String
        get() = "zł"
    override val currency: String
        get() = "PLN"
    override val menuLogo: Int
        get() = CountryDrawables.logoDefault
    override val countryName: String
        get() = "Poland"
    override val countryDomain: String
        get() = "pl"
    override val countryId: Int
        get() = 9
    override val countryCode: String
        get() = "PL"
    override val flag: Int
        get() = CountryDrawables.flagPoland
    override val alzaCreditStep: Int
        get() = 15
}
