package flags

import countryicons.CountryDrawables

/**
 * The flag drawables of the user languages, for the classes in package language.selection.
 */
object FlagIcons {
    val flagCz: Int = CountryDrawables.flagCzech
    val flagDe: Int = CountryDrawables.flagGermany
    val flagFr: Int = CountryDrawables.flagFrance
    val flagGb: Int = CountryDrawables.flagUnitedKingdom
    val flagHu: Int = CountryDrawables.flagHungary
    val flagSk: Int = CountryDrawables.flagSlovakia
    val flagRu: Int = R.drawable.flag_ru
    val flagUa: Int = R.drawable.flag_ua
}
