/*
 * Fixed settings for Austria, with id 22. Because Austria is a dedicated-domain country,
 * setupForCountryId(22) returns this class. It shares language "de" with Germany, so equals tells
 * the two apart only by id and country.
 */
package country

import countryicons.CountryDrawables

class AustriaCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "de"
    override val country: String
        get() = "AT"
    override val currencySymbol: String
        get() = "€"
    override val currency: String
        get() = "EUR"
    override val menuLogo: Int
        get() = CountryDrawables.logoAustria
    override val countryName: String
        get() = "Austria"
    override val countryDomain: String
        get() = "at"
    override val countryId: Int
        get() = 22
    override val countryCode: String
        get() = "AT"
    override val flag: Int
        get() = CountryDrawables.flagAustria
    override val alzaCreditStep: Int
        get() = 5

}
