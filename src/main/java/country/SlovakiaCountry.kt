/*
 * Fixed settings for Slovakia, with id 1. Slovakia is a dedicated-domain country, so getCountry
 * restores this class from a saved id of 1. All values are constants, and the array getter
 * allocates on each read.
 */
package country

import countryicons.CountryDrawables

class SlovakiaCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore")
    override val language: String
        get() = "sk"
    override val country: String
        get() = "SK"
    override val currencySymbol: String
        get() = "€"
    override val currency: String
        get() = "EUR"
    override val menuLogo: Int
        get() = CountryDrawables.logoSlovakia
    override val countryName: String
        get() = "Slovakia"
    override val countryDomain: String
        get() = "sk"
    override val countryId: Int
        get() = 1
    override val countryCode: String
        get() = "SK"
    override val flag: Int
        get() = CountryDrawables.flagSlovakia
    override val alzaCreditStep: Int
        get() = 5
}
