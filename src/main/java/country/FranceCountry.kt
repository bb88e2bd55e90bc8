/*
 * Fixed settings for France, with id 12. France is a dedicated-domain country, so
 * setupForCountryId(12) returns this class. It shares the euro values with several neighbours but
 * is told apart by id, language and country.
 */
package country

import countryicons.CountryDrawables

class FranceCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "fr"
    override val country: String
        get() = "FR"
    override val currencySymbol: String
        get() = "€"
    override val currency: String
        get() = "EUR"
    override val menuLogo: Int
        get() = CountryDrawables.logoFrance
    override val countryName: String
        get() = "France"
    override val countryDomain: String
        get() = "fr"
    override val countryId: Int
        get() = 12
    override val countryCode: String
        get() = "FR"
    override val flag: Int
        get() = CountryDrawables.flagFrance
    override val alzaCreditStep: Int
        get() = 5
}
