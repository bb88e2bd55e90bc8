/*
 * Fixed settings for the United Kingdom, with id 6, and it is the only class listing two
 * subdomains. Because ShopCountry also reports "en" and "GB", ShopCountry(6) compares equal to
 * this class and has the same hash.
 */
package country

import countryicons.CountryDrawables

class UnitedKingdomCountry : Country() {
    override val countrySubdomains: Array<String>
        get() = arrayOf("examplestore", "co")
    override val language: String
        get() = "en"
    override val country: String
        get() = "GB"
    override val currencySymbol: String
        get() = "£"
    override val currency: String
        get() = "GBP"
    override val menuLogo: Int
        get() = CountryDrawables.logoUnitedKingdom
    override val countryName: String
        get() = "United Kingdom"
    override val countryDomain: String
        get() = "uk"
    override val countryId: Int
        get() = 6
    override val countryCode: String
        get() = "GB"
    override val flag: Int
        get() = CountryDrawables.flagUnitedKingdom
    override val alzaCreditStep: Int
        get() = 5
}
