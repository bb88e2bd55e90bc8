/*
 * Adapts Android's TextWatcher to a one-method listener that gets the text as a String on each
 * change, while the before and after callbacks do nothing.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(
    private val listener: TextChangeListener
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // Do nothing.
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Do nothing.
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // onTextChanged runs once the edit has been applied, so s already holds the new text that
        // the listener receives.
        listener.onTextChanged(s.toString())
    }

    fun interface TextChangeListener {
        fun onTextChanged(text: String)
    }
}
