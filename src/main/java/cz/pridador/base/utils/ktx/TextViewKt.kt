/*
 * Extensions that turn TextView listener callbacks (editor actions, focus, text edits) into cold
 * Flows, plus properties for underline, compound drawables and text color, and helpers that tie
 * visibility to text. Each flow registers its listener only when collected and clears it in
 * awaitClose when collection ends. A TextView holds one editor-action listener, so collecting two
 * editor-action flows on the same view at once leaves only the last one registered, and closing
 * either clears it.
 */
package cz.pridador.base.utils.ktx

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.CheckResult
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

@CheckResult
fun TextView.editorActions(handled: (TextView, actionId: Int, event: KeyEvent?) -> Boolean): Flow<Int> =
    callbackFlow {
        // The caller's predicate decides; when it returns false the event is not consumed, so the
        // TextView falls back to its default IME handling.
        setOnEditorActionListener { v, actionId, event ->
            if (handled(v, actionId, event)) {
                safeOffer(actionId)
            } else {
                false
            }
        }
        awaitClose { this@editorActions.setOnEditorActionListener(null) }
    }

@CheckResult
fun TextView.editorDone() =
    callbackFlow<Unit> {
        // Only IME_ACTION_DONE is consumed and emitted; every other action returns false.
        setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                safeOffer(Unit)
                true
            } else {
                false
            }
        }
        awaitClose { this@editorDone.setOnEditorActionListener(null) }
    }

@CheckResult
fun TextView.focusChanges(emitCurrentValue: Boolean = false): Flow<Boolean> =
    callbackFlow {
        val listener = View.OnFocusChangeListener { _, hasFocus ->
            safeOffer(hasFocus)
        }

        // The current focus state goes through the same listener before registration, so it is
        // debounced like later changes.
        if (emitCurrentValue) {
            listener.onFocusChange(this@focusChanges, hasFocus())
        }

        onFocusChangeListener = listener
        // debounce(10) keeps only the last value within 10 ms and distinctUntilChanged drops
        // repeats. For example, if the last emitted value was false, a false, true, false burst
        // inside 10 ms emits nothing.
        awaitClose { onFocusChangeListener = null }
    }.debounce(10).distinctUntilChanged()

var TextView.isUnderlined: Boolean
    get() {
        return (this.paintFlags and Paint.UNDERLINE_TEXT_FLAG) > 0
    }
    set(underline) {
        this.paintFlags = if (underline) {
            this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            // Masking with the inverted flag clears only the underline bit and keeps the other
            // paint flags.
            this.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

/**
 * compoundDrawables is ordered left, top, right, bottom. Each drawable setter here replaces all
 * four sides, clearing the other three.
 */
var TextView.drawableEnd: Drawable?
    get() = compoundDrawables[2]
    set(value) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, value, null)
    }

var TextView.drawableStart: Drawable?
    get() = compoundDrawables[0]
    set(value) {
        setCompoundDrawablesWithIntrinsicBounds(value, null, null, null)
    }

var TextView.drawableTop: Drawable?
    get() = compoundDrawables[1]
    set(value) {
        setCompoundDrawablesWithIntrinsicBounds(null, value, null, null)
    }

var TextView.drawableBottom: Drawable?
    get() = compoundDrawables[3]
    set(value) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, value)
    }

/**
 * The getter returns a resolved color int but the setter expects a color resource id, so writing
 * back a value that was read does not round-trip.
 */
var TextView.color: Int
    inline get() = textColors.defaultColor
    inline set(@ColorRes colorRes) {
        @SuppressLint("ResourceType") val color = ContextCompat.getColor(context, colorRes)
        setTextColor(color)
    }

fun TextView.textChanges(emitCurrentValue: Boolean = false): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            safeOffer(s?.toString().orEmpty())
        }
    }

    // The current text is emitted before the watcher is attached. Because of the debounce, an edit
    // arriving within 10 ms replaces it.
    if (emitCurrentValue) {
        safeOffer(text.toString())
    }

    this@textChanges.addTextChangedListener(textWatcher)
    awaitClose { this@textChanges.removeTextChangedListener(textWatcher) }
}.debounce(10).distinctUntilChanged()

@CheckResult
fun TextView.searchEditorAction(activity: FragmentActivity?, fragment: Fragment) = callbackFlow {
    setOnEditorActionListener { _, actionId, keyEvent ->
        if (activity == null || fragment.isDetachedOrRemoving) {
            return@setOnEditorActionListener false
        }

        // Search always counts; done and unspecified only with a key-down event
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) && keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
            safeOffer(true)
        } else {
            false
        }
    }

    awaitClose { this@searchEditorAction.setOnEditorActionListener(null) }
}

/**
 * Null or empty text hides the view with GONE, so it takes no layout space. Any other text makes
 * it VISIBLE.
 */
fun TextView.setTextWithVisibility(text: String?) {
    this.text = text
    this.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun TextView.setTextWithVisibility(text: CharSequence?) {
    this.text = text
    this.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun TextView.setCopyable() {
    // The lambda reads text each time it is invoked, not once when this is called.
    setCopyable { text }
}
