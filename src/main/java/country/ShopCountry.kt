/*
 * Fallback country for any id that has no dedicated-domain class. It takes the id and flag from
 * its caller and fixes everything else to the shop values, including language "en" and country
 * "GB".
 */
package country

import countryicons.CountryDrawables

class ShopCountry(
    shopCountryId: Int,
    override val flag: Int = CountryDrawables.flagDefault
) : Country() {
    /**
     * The id is stored as given, so equals and savedValues carry the caller's id.
     */
    override val countryId: Int = shopCountryId
    override val countrySubdomains: Array<String>
        get() = arrayOf("exampleoutlet")
    override val language: String
        get() = "en"
    override val country: String
        get() = "GB"
    override val currencySymbol: String
        get() = "€"
    override val currency: String
        get() = "EUR"
    override val menuLogo: Int
        get() = CountryDrawables.logoDefault
    override val countryName: String
        get() = "ExampleOutlet"
    override val countryDomain: String
        get() = "com"
    override val countryCode: String
        get() = "EU"
    override val alzaCreditStep: Int
        get() = 5

    companion object {
        /**
         * A new instance with id -1 is built on each access, and it uses the default flag.
         */
        val defaultShop
            get() = ShopCountry(-1)
    }
}
