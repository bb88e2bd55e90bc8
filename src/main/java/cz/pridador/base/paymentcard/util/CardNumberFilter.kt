/*
 * Restricts text entering an EditText to digits and space characters, dropping everything else
 * from each typed or pasted chunk. A mutable SpannableStringBuilder source is trimmed in place and
 * returned; any other source yields a new filtered String. The companion's EditText extension adds
 * a new instance after the field's current filters.
 */
package cz.pridador.base.paymentcard.util

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.EditText

class CardNumberFilter private constructor() : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {

        if (source is SpannableStringBuilder) {
            // Edit the builder in place, walking backwards so deletions keep earlier indices valid
            for (i in end - 1 downTo start) {
                val currentChar = source[i]

                // Character.isSpaceChar also accepts Unicode space, line and paragraph separators,
                // but tabs and newlines are removed.
                if (!Character.isDigit(currentChar) && !Character.isSpaceChar(currentChar)) {
                    source.delete(i, i + 1)
                }
            }

            // The returned text replaces the inserted range, so "4111-11" is inserted as "411111".
            return source
        } else {
            val filteredStringBuilder = StringBuilder()

            for (element in start until end) {
                val currentChar = source[element]

                if (Character.isDigit(currentChar) ||
                    Character.isSpaceChar(currentChar)
                ) {
                    filteredStringBuilder.append(currentChar)
                }
            }

            // This returns an empty string when no character is kept, so the insertion is dropped.
            return filteredStringBuilder.toString()
        }
    }

    companion object {
        fun EditText.setPaymentCardNumberFilter() {
            val oldFilters = filters
            // The array is one slot longer than the current filters, or a single slot when there
            // are none.
            val newFilters = kotlin.arrayOfNulls<InputFilter>(if (oldFilters == null) 1 else oldFilters.size + 1)
            if (oldFilters != null) {
                System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.size)
            }
            // The card filter is placed last, so it runs after the filters already on the field.
            newFilters[newFilters.size - 1] = CardNumberFilter()
            filters = newFilters
        }
    }
}
