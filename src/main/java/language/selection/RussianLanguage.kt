/*
 * Russian selection entry. Its locale tags come out as ru-RU and ru_RU.
 */
package language.selection

import flags.FlagIcons

object RussianLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagRu
    override val country: String get() = "RU"
    override val language: String get() = "ru"
    override val name: String get() = "Ruština"
}
