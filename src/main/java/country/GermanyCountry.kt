/*
 * Fixed settings for Germany, with id 3, restored by setupForCountryId because it is a
 * dedicated-domain country. Austria also uses "de", so only the id and the "DE" country separate
 * the two under equals and hashCode.
 */
package country

import countryicons.CountryDrawables

class GermanyCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "de"
    override val country: String
        get() = "DE"
    override val currencySymbol: String
        get() = "€"
    override val currency: String
        get() = "EUR"
    override val menuLogo: Int
        get() = CountryDrawables.logoGermany
    override val countryName: String
        get() = "Germany"
    override val countryDomain: String
        get() = "de"
    override val countryId: Int
        get() = 3
    override val countryCode: String
        get() = "DE"
    override val flag: Int
        get() = CountryDrawables.flagGermany
    override val alzaCreditStep: Int
        get() = 5
}
