/*
 * Supplies images for HTML shown in a TextView without blocking the parser. getDrawable returns an
 * empty placeholder at once. It then loads the bitmap on the IO dispatcher inside the given scope
 * and points the placeholder at the result. Finally it reassigns the text on the main thread so
 * the view shows the image.
 */
package cz.pridador.base.svg.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HtmlImageGetter(
    private val scope: CoroutineScope,
    private val textView: TextView,
) : Html.ImageGetter {
    // Placeholder returned at once; it draws the loaded image once one is set.
    class DelegatingBitmapDrawable(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {
        /**
         * Stays null until loading ends, so nothing is drawn before then.
         */
        private var drawable: Drawable? = null

        /**
         * Replaces BitmapDrawable's own drawing, so the null bitmap passed to the constructor is
         * never drawn.
         */
        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }
    }

    override fun getDrawable(url: String): Drawable {
        val drawable = DelegatingBitmapDrawable(textView.resources, null)
        scope.launch(Dispatchers.IO) {
            // A failed load is caught and dropped, which leaves the placeholder empty.
            runCatching {
                val bitmap = ImageRequestBuilder.with(textView.context).load(url).get()
                val bitmapDrawable = BitmapDrawable(textView.resources, bitmap)

                val width = bitmapDrawable.intrinsicWidth
                val height = bitmapDrawable.intrinsicHeight
                bitmapDrawable.setBounds(0, 0, width, height)

                drawable.setDrawable(bitmapDrawable)
                // The TextView sizes the image from the placeholder it was given, so the
                // placeholder needs these bounds too.
                drawable.setBounds(0, 0, width, height)
                withContext(Dispatchers.Main) {
                    // Setting the text again makes the TextView lay out the loaded image.
                    textView.text = textView.text
                }
            }
        }
        return drawable
    }
}
