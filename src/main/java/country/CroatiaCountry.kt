/*
 * Fixed settings for Croatia, with id 28. Croatia is not among the dedicated-domain countries, so
 * setupForCountryId(28) returns a ShopCountry that carries only this flag. This class itself comes
 * only from direct construction or allCountries.
 */
package country

import countryicons.CountryDrawables

class CroatiaCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "hr"
    override val country: String
        get() = "HR"
    override val currencySymbol: String
        get() = "kn"
    override val currency: String
        get() = "HRK"
    override val menuLogo: Int
        get() = CountryDrawables.logoDefault
    override val countryName: String
        get() = "Croatia"
    override val countryDomain: String
        get() = "hr"
    override val countryId: Int
        get() = 28
    override val countryCode: String
        get() = "HR"
    override val flag: Int
        get() = CountryDrawables.flagCroatia
    override val alzaCreditStep: Int
        get() = 30
}
