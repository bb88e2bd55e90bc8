/*
 * Base for the per-country settings and a companion registry that rebuilds a Country from saved
 * key/value pairs. savedValues writes only "countryId", and getCountry reads it back through
 * setupForCountryId, so the id alone must restore the country. Dedicated-domain ids map to their
 * own subclass; any other id becomes a ShopCountry. Every registry getter builds new instances on
 * each access.
 */
package country

import common.Pair2
import countryicons.CountryDrawables
import cz.pridador.base.serverconfig.SavedValuesSource

abstract class Country : SavedValuesSource {

    abstract val countryId: Int
    abstract val countryCode: String

    abstract val countrySubdomains: Array<String>
    abstract val countryName: String
    abstract val country: String
    abstract val currencySymbol: String
    abstract val currency: String
    abstract val countryDomain: String

    abstract val menuLogo: Int
    abstract val flag: Int

    abstract val language: String

    abstract val alzaCreditStep: Int

    companion object {
        /**
         * This returns null when the "countryId" key is absent. toInt throws on a non-numeric
         * value.
         */
        private fun getCountryId(values: List<Pair2<String?, String?>>): Int? =
            SavedValuesSource.getValue("countryId", values)?.toInt()

        /**
         * The list holds 11 countries and includes non-dedicated ones such as Croatia, so their
         * flags can still be found by id.
         */
        val allCountries: List<Country>
            get() = listOf(
                AustriaCountry(), CroatiaCountry(), CzechCountry(), FranceCountry(),
                GermanyCountry(), HungaryCountry(), PolandCountry(),
                RomaniaCountry(), SlovakiaCountry(), SloveniaCountry(), UnitedKingdomCountry()
            )

        /**
         * An unknown id falls back to the default flag.
         */
        fun getFlagByCountryId(countryId: Int): Int {
            return allCountries.find { it.countryId == countryId }?.flag ?: CountryDrawables.flagDefault
        }

        private val allDedicatedDomainCountries: Array<Country>
            get() {
                return arrayOf(
                    AustriaCountry(), CzechCountry(), FranceCountry(), GermanyCountry(), HungaryCountry(),
                    SlovakiaCountry(), UnitedKingdomCountry()
                )
            }

        val allDomainCountries: Array<Country>
            get() {
                val arr = allDedicatedDomainCountries
                // ShopCountry.defaultShop has id -1, which puts it after the 7 dedicated
                // countries.
                return arr + ShopCountry.defaultShop
            }

        /**
         * A missing key makes this throw IllegalStateException rather than guess a country.
         */
        fun getCountry(values: List<Pair2<String?, String?>>): Country {
            return getCountryId(values)?.let { setupForCountryId(it) }
                ?: throw IllegalStateException("CountryId wasn't found in saved bundle")
        }

        /**
         * For example, 28 is not a dedicated id, so it gives ShopCountry(28, flagCroatia), which
         * reports language "en" and country "GB". An id found in no list gets the default flag.
         */
        fun setupForCountryId(countryId: Int): Country {
            return allDedicatedDomainCountries.firstOrNull { it.countryId == countryId }
                ?: ShopCountry(countryId, getFlagByCountryId(countryId))
        }
    }

    fun isOneOf(vararg countries: Country): Boolean {
        return countries.any { country ->
            equals(country)
        }
    }

    override val savedValues: List<Pair2<String, String?>>
        get() = listOf(Pair2("countryId", countryId.toString()))

    /**
     * Only id, language and country are compared, not the subclass. So ShopCountry(6) equals
     * UnitedKingdomCountry, since both have id 6, "en" and "GB".
     */
    override fun equals(other: Any?): Boolean {
        val otherCountry = other as? Country
        return otherCountry != null &&
                countryId == otherCountry.countryId &&
                language == otherCountry.language &&
                country == otherCountry.country
    }

    /**
     * The hash sums the same three fields that equals compares, so equal countries hash alike.
     */
    override fun hashCode(): Int = countryId + language.hashCode() + country.hashCode()
}
