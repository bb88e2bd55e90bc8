/*
 * Fixed settings for Hungary, with id 10, in forint. It is a dedicated-domain country, so a saved
 * id of 10 restores this class. Every getter returns a constant, and the subdomain array is
 * rebuilt on each read.
 */
package country

import countryicons.CountryDrawables

class HungaryCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "hu"
    override val country: String
        get() = "HU"
    override val currencySymbol: String
        get() = "Ft"
    override val currency: String
        get() = "HUF"
    override val menuLogo: Int
        get() = CountryDrawables.logoHungary
    override val countryName: String
        get() = "Hungary"
    override val countryDomain: String
        get() = "hu"
    override val countryId: Int
        get() = 10
    override val countryCode: String
        get() = "HU"
    override val flag: Int
        get() = CountryDrawables.flagHungary
    override val alzaCreditStep: Int
        get() = 1000
}
