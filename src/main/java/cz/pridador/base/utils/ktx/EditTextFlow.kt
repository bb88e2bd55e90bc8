/*
 * Wraps an EditText so its edits reach collectors as a hot flow of strings. A watcher added at
 * construction emits the whole text after each change, and setText writes through a helper that is
 * passed that watcher.
 */
package cz.pridador.base.utils.ktx

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EditTextFlow(
    private val editText: EditText
) {

    /**
     * With no replay and one buffered slot that drops the oldest, tryEmit never suspends or fails,
     * a slow collector gets only the newest text, and a late collector gets nothing emitted
     * earlier.
     */
    internal val textChanges = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            textChanges.tryEmit(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    init {
        editText.addTextChangedListener(watcher)
    }

    fun setText(text: String?) {
        editText.setDistinctTextWithWatcher(text.orEmpty(), watcher)
    }

    /**
     * Read-only view of the same flow.
     */
    fun textChanges(): SharedFlow<String> = textChanges.asSharedFlow()
}
