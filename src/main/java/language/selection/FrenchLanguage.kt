/*
 * French selection entry. Its locale tags come out as fr-FR and fr_FR.
 */
package language.selection

import flags.FlagIcons

object FrenchLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagFr
    override val country: String get() = "FR"
    override val language: String get() = "fr"
    override val name: String get() = "Français"
}
