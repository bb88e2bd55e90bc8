/*
 * The values are plain vals, set once when the object is first accessed. Flags cover eleven
 * countries plus a default; logos cover seven countries plus a default.
 */
package countryicons

/**
 * The flag and menu logo drawables of each country, for the classes in package country.
 */
object CountryDrawables {
    /**
     * Country.getFlagByCountryId falls back to this flag for an id that no country in allCountries
     * has, e.g. 99.
     */
    val flagDefault: Int = R.drawable.flag_default
    val flagAustria: Int = R.drawable.flag_austria
    val flagCroatia: Int = R.drawable.flag_croatia
    val flagCzech: Int = R.drawable.flag_czech
    val flagFrance: Int = R.drawable.flag_france
    val flagGermany: Int = R.drawable.flag_germany
    val flagHungary: Int = R.drawable.flag_hungary
    val flagPoland: Int = R.drawable.flag_poland
    val flagRomania: Int = R.drawable.flag_romania
    val flagSlovakia: Int = R.drawable.flag_slovakia
    val flagSlovenia: Int = R.drawable.flag_slovenia
    val flagUnitedKingdom: Int = R.drawable.flag_united_kingdom

    /**
     * Logos exist only for Austria, Czech, France, Germany, Hungary, Slovakia and the United
     * Kingdom; Croatia, Poland, Romania and Slovenia have flags but no logo here.
     */
    val logoDefault: Int = R.drawable.logo_default
    val logoAustria: Int = R.drawable.logo_austria
    val logoCzech: Int = R.drawable.logo_czech
    val logoFrance: Int = R.drawable.logo_france
    val logoGermany: Int = R.drawable.logo_germany
    val logoHungary: Int = R.drawable.logo_hungary
    val logoSlovakia: Int = R.drawable.logo_slovakia
    val logoUnitedKingdom: Int = R.drawable.logo_united_kingdom
}
