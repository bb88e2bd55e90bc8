package cz.pridador.base.utils.ktx

import java.text.Normalizer

/**
 * Removes diacritics by decomposing each character and dropping the combining marks; a precomposed
 * letter such as "č" becomes one "c", so the length of most texts is kept.
 */
object StringDiacritics {
    private val combiningMarks = Regex("\\p{Mn}+")

    fun removeDiacritic(text: String): String =
        combiningMarks.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
}

fun String.removeDiacritic(): String = StringDiacritics.removeDiacritic(this)

/** Whether this text contains [other], ignoring diacritics and case. */
fun String.containsIgnoreDiacritic(other: String): Boolean =
    removeDiacritic().contains(other.removeDiacritic(), ignoreCase = true)

@JvmName("containsIgnoreDiacriticOf")
fun containsIgnoreDiacritic(text: String, other: String): Boolean = text.containsIgnoreDiacritic(other)
