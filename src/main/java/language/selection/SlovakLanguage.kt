/*
 * Slovak selection entry. Its locale tags come out as sk-SK and sk_SK.
 */
package language.selection

import flags.FlagIcons

object SlovakLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagSk
    override val country: String get() = "SK"
    override val language: String get() = "sk"
    override val name: String get() = "Slovenčina"
}
