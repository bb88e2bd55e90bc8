/*
 * Routes touches on a TextView: a ClickableSpan is selected on press and clicked on release, and a
 * release outside any span triggers the optional view-level callback. Each press or release is
 * mapped into the text layout to find a character offset, and the spans at that offset decide the
 * outcome. Moves and other actions fall through to the base movement method.
 */
package app.ui

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 *
 * Custom [android.text.method.MovementMethod] for text views. It allows you to add custom action
 * when user clicks on text view, but not on clickable span, or nothing
 */
internal class TextViewMovementMethod(
    private val textViewClick: (() -> Unit)? = null
) : BaseMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

        val action = event.action

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Removing padding and adding scroll turns view coordinates into layout coordinates;
            // without this, padded or scrolled text would match the wrong characters.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Only the first span is used when several overlap the offset.
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]))
                } else if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget)
                }
                return true
            } else {
                Selection.removeSelection(buffer)
                if (action == MotionEvent.ACTION_UP) {
                    // With no callback the event is reported unhandled; otherwise, after the
                    // callback runs, control still reaches the base method.
                    textViewClick?.invoke() ?: return false
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
