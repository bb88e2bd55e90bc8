/*
 * Extensions for EditText that cache one EditTextFlow per view in a view tag, raise the keyboard
 * (optionally as a search keyboard after a synthetic tap), and replace text only when it differs
 * while keeping the caret sensible. setDistinctDouble and setDistinctTextWithWatcher both funnel
 * into setDistinctText.
 */
package cz.pridador.base.utils.ktx

import android.os.SystemClock
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import kotlin.math.max
import kotlin.math.min

/**
 *  The editText extension to get the Api object
 *
 *  @return the delegate stored in this view's tag, created on first use.
 */
fun EditText.getDelegate(): EditTextFlow {
    // The tag under R.id.editTextFlow holds one delegate per view, and a tag of any other type is
    // replaced with a new delegate.
    val tag = getTag(R.id.editTextFlow)
    var delegate = tag as? EditTextFlow
    if (delegate == null) {
        delegate = EditTextFlow(this)
        setTag(R.id.editTextFlow, delegate)
    }
    return delegate
}

fun EditText.openKeyboard() {
    requestFocus()
    showKeyboard()
}

fun EditText.openSearchKeyboard() {
    setKeyboardFocus()
    imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
    showKeyboard()
}

fun EditText.setKeyboardFocus() {
    // After 150 ms, a synthetic down/up tap at (0,0) gives the field focus, and then the caret
    // moves to the end of the text.
    postDelayed(150L) {
        MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_DOWN,
            0f,
            0f,
            0,
        ).let {
            dispatchTouchEvent(it)
            it.recycle()
        }
        MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_UP,
            0f,
            0f,
            0,
        )
            .let {
                dispatchTouchEvent(it)
                it.recycle()
            }

        setSelection(text.length)
    }
}

fun EditText.setDistinctDouble(value: Double, ignoreSelection: Boolean = false) {
    // Text that does not parse gives a null currentValue, so any value is written.
    this.text.toString().toDoubleOrNull().let { currentValue ->
        if (currentValue != value) {
            setDistinctText(value.toString(), ignoreSelection)
        }
    }
}

fun EditText.setDistinctText(text: String, ignoreSelection: Boolean = false) {
    // The old selection is clamped to the new text's length, and the start is also floored at 0.
    val lastKnownCurrentSelectionStart = min(max(selectionStart, 0), text.length)
    val lastKnownCurrentSelectionEnd = min(selectionEnd, text.length)
    val lastKnownCurrentText = this.text.toString()
    if (lastKnownCurrentText != text) {
        setText(text)
        // A caret at the end of the old text stays at the end, and a range selection is kept.
        // Otherwise, growing by exactly one character moves the caret one step right, e.g. "12"
        // with the caret at 1 becomes "132" with the caret at 2.
        if (ignoreSelection || lastKnownCurrentSelectionEnd == lastKnownCurrentText.length) {
            setSelection(this.text.length)
        } else if (lastKnownCurrentSelectionStart != lastKnownCurrentSelectionEnd) {
            setSelection(lastKnownCurrentSelectionStart, lastKnownCurrentSelectionEnd)
        } else {
            if (lastKnownCurrentText.length == text.length - 1) {
                setSelection(lastKnownCurrentSelectionEnd + 1)
            } else {
                setSelection(lastKnownCurrentSelectionEnd)
            }
        }
    }
}

fun EditText.setDistinctTextWithWatcher(text: String, watcher: TextWatcher, ignoreSelection: Boolean = false) {
    // Removing the watcher first stops it from reacting to this programmatic change, and it is
    // added back afterwards.
    removeTextChangedListener(watcher)
    setDistinctText(text, ignoreSelection)
    addTextChangedListener(watcher)
}

/**
 * Keeps this view enabled only while [editText] holds more than blanks.
 */
fun android.view.View.disabledByEmpty(editText: EditText) {
    // The enabled state is set now and then kept in sync by the watcher on each change.
    isEnabled = editText.text.isNotBlank()
    editText.addTextChangedListener(app.ui.text.TextChangeWatcher { text -> isEnabled = text.isNotBlank() })
}
