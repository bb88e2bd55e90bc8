package cz.pridador.base.paymentcard.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Groups the digits of a card number by four, e.g. "4111111111111111" becomes
 * "4111 1111 1111 1111". Characters other than digits and spaces are left to the input filter.
 */
internal class CardNumberTextWatcher : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* empty */
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* empty */
    }

    override fun afterTextChanged(s: Editable) {
        // The replace below calls this watcher again.
        if (formatting) return
        val grouped = s.filter { it.isDigit() }.chunked(4).joinToString(" ")
        if (grouped != s.toString()) {
            formatting = true
            s.replace(0, s.length, grouped)
            formatting = false
        }
    }
}
