/*
 * German selection entry. Its locale tags come out as de-DE and de_DE.
 */
package language.selection

import flags.FlagIcons

object GermanLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagDe
    override val country: String get() = "DE"
    override val language: String get() = "de"
    override val name: String get() = "Deutsch"
}
