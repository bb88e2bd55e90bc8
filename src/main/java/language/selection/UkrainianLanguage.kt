/*
 * Ukrainian selection entry. Its locale tags come out as uk-UA and uk_UA.
 */
package language.selection

import flags.FlagIcons

object UkrainianLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagUa
    override val country: String get() = "UA"
    override val language: String get() = "uk"
    override val name: String get() = "Ukrajinština"
}
