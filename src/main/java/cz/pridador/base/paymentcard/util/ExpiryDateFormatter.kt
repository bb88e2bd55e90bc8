/*
 * Keeps an expiry-date EditText in the form of two characters, a slash and the rest, by serving as
 * both its InputFilter and TextWatcher, attached by set. The filter trims each edit first, then
 * afterTextChanged strips every slash, reinserts one at index 2 when more than two characters
 * remain, and moves the cursor past a newly added slash.
 */
package cz.pridador.base.paymentcard.util

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText

internal class ExpiryDateFormatter(private val input: EditText) : TextWatcher, InputFilter {

    companion object {
        fun set(input: EditText) {
            val expiryDateFormatter = ExpiryDateFormatter(input)
            input.addTextChangedListener(expiryDateFormatter)
            input.filters = (input.filters ?: emptyArray()) + expiryDateFormatter
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* empty */
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* empty */
    }

    override fun afterTextChanged(s: Editable) {
        // Without detaching, the setText below would call afterTextChanged again recursively.
        input.removeTextChangedListener(this)

        var cursor = input.selectionStart
        val string = s.toString()

        // For example, "1225" becomes "12/25" and "12/2" stays "12/2", while text of two or fewer
        // characters after stripping, such as "12/", is left untouched.
        StringBuilder(string.replace("/", "")).takeIf { it.length > 2 }?.let {
            it.insert(2, "/")
            input.setText(it.toString())

            // The cursor moves only when a slash was added, so typing a third digit into "12"
            // gives "12/2" with the cursor at 4.
            if (cursor > 2 && it.length > string.length) cursor = minOf(cursor + 1, it.length)
        }

        // Clamping keeps the selection inside the text after setText has shortened or replaced it.
        input.setSelection(minOf(cursor, input.length()))

        input.addTextChangedListener(this)
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Editable source: remove invalid characters in place
        if (source is SpannableStringBuilder) {
            // walk from the end, keeping digits and only the last slash
            var slash = false
            for (index in end - 1 downTo start) {
                val char = source[index]

                // delete character
                if (!(char.isDigit() || char == '/') || char == '/' && slash) {
                    // Walking from the end keeps the lower indices valid after each deletion.
                    source.delete(index, index + 1)
                }

                slash = slash or (char == '/')
            }
            return source
        } else {
            // A non-editable source is copied instead, and the returned text replaces the inserted
            // range.
            val filteredStringBuilder = StringBuilder()

            // keep letters, digits and slashes
            for (i in start until end) {
                val char = source[i]

                if (char.isLetterOrDigit() || char == '/') {
                    filteredStringBuilder.append(char)
                }
            }

            return filteredStringBuilder.toString()
        }
    }
}
