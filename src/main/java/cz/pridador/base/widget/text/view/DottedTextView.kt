/*
 * Draws a dotted underline under each line of text in the current text color when isDotted is
 * true, which can be turned off by an XML attribute. The dot radius (1dp) and spacing (3dp) are
 * converted to pixels once when the view is built.
 */
package cz.pridador.base.widget.text.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.text.FontResolver

class DottedTextView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  AppCompatTextView(context, attrs, defStyleAttr) {

  private val dimensionConverter = FontResolver()
  private val paint = Paint()

  private val dotRadius = dimensionConverter.dpToPixels(this.context, 1)
  private val dotSpacing = dimensionConverter.dpToPixels(this.context, 3)

  var isDotted = true

  init {
    initView(attrs)
  }

  private fun initView(attrs: AttributeSet?) {
    attrs?.let {
      val array = context.obtainStyledAttributes(it, R.styleable.DottedTextView, 0, 0)
      isDotted = array.getBoolean(R.styleable.DottedTextView_dottedTextView_dotted, isDotted)
      array.recycle()
    }

    paint.apply {
      isAntiAlias = true
      style = Paint.Style.FILL
    }
  }

  // Draws a row of dots under each non-empty line of text
  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    if (isDotted) {
      paint.color = currentTextColor

      // Each dot sits on the line bottom, with its centre one radius above it.
      for (i in 0 until layout.lineCount) {
        val right = layout.getLineMax(i)
        val left = totalPaddingLeft + layout.getLineLeft(i)
        val baseline = layout.getLineBottom(i).toFloat() + totalPaddingTop

        val step = dotRadius + dotSpacing
        // A line of zero width gets no dots.
        if (right > 0f) {
          val start = -dotRadius
          val endInclusive = right.toInt() - dotRadius + step
          for (it in start..endInclusive step step) {
            canvas?.drawCircle(left + it.toFloat(), baseline - dotRadius, dotRadius.toFloat(), paint)
          }
        }
      }
    }
  }

}
