/*
 * Fixed settings for Slovenia, with id 25. The id is not dedicated, so setupForCountryId(25)
 * returns ShopCountry(25, flagSlovenia) in place of this class.
 */
package country

import countryicons.CountryDrawables

class SloveniaCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "sl"
    override val country: String
        get() = "SI"
    override val currencySymbol: String
        get() = "€"
    override val currency: String
        get() = "EUR"
    override val menuLogo: Int
        get() = CountryDrawables.logoDefault
    override val countryName: String
        get() = "Slovenia"
    override val countryDomain: String
        get() = "si"
    override val countryId: Int
        get() = 25
    override val countryCode: String
        get() = "SI"
    override val flag: Int
        get() = CountryDrawables.flagSlovenia
    override val alzaCreditStep: Int
        get() = 5
}
