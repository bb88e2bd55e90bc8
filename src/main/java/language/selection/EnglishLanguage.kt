/*
 * English selection entry. Its locale tags come out as en-GB and en_GB.
 */
package language.selection

import flags.FlagIcons

object EnglishLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagGb
    override val country: String get() = "GB"
    override val language: String get() = "en"
    override val name: String get() = "English"
}
