/*
 * Czech selection entry. Its locale tags come out as cs-CZ and cs_CZ.
 */
package language.selection

import flags.FlagIcons

object CzechLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagCz
    override val country: String get() = "CZ"
    override val language: String get() = "cs"
    override val name: String get() = "Čeština"
}
