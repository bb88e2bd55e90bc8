/*
 * Adds child views to a ViewGroup and moves focus through its fields. focusNextFieldUntil moves
 * focus downward, but when the given last field already has focus, it clears that focus and hides
 * the soft keyboard.
 */
package cz.pridador.base.utils.ktx

import android.content.Context
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Appends the given views in order
 *
 * @param views  the views to append
 * @return this ViewGroup
 */
fun ViewGroup.appendViews(vararg views: View): ViewGroup = appendViews(views.toList())

fun ViewGroup.focusNextFieldUntil(lastFocusable: EditText) {
    val currentFocused = findFocus()
    if (currentFocused == lastFocusable) {
        currentFocused.clearFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(lastFocusable.windowToken, 0)
        return
    }

    // FocusFinder searches downward from the focused view within this group, and a null result
    // leaves focus unchanged.
    val nextField =
        FocusFinder.getInstance().findNextFocus(
        this,
        currentFocused,
        View.FOCUS_DOWN)
    nextField?.requestFocus()
}

fun ViewGroup.appendViews(views: List<View>): ViewGroup =
    apply {
        views.forEach {
            addView(it)
        }
    }
