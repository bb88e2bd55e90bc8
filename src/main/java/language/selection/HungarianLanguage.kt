/*
 * Hungarian selection entry. Its locale tags come out as hu-HU and hu_HU.
 */
package language.selection

import flags.FlagIcons

object HungarianLanguage : Language() {
    override val icon: Int get() = FlagIcons.flagHu
    override val country: String get() = "HU"
    override val language: String get() = "hu"
    override val name: String get() = "Magyar"
}
