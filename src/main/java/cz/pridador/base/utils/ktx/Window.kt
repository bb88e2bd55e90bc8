package cz.pridador.base.utils.ktx

import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * Asks for the soft keyboard whenever this window has focus.
 */
fun Window.showKeyboard() {
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}

/**
 * Hides the soft keyboard of this window's focused view and keeps it hidden.
 */
fun Window.hideKeyboard() {
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    val focused = currentFocus ?: return
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(focused.windowToken, 0)
}
