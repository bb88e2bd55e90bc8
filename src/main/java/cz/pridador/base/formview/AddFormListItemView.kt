/*
 * Abstract "add" row for a form list: after the base setup its text field stops accepting focus
 * and typing, shows grey text and hands taps to the inherited click listener.
 */
package cz.pridador.base.formview

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText

abstract class AddFormListItemView : InputFormItemView {
  constructor(context: Context) : super(context) {}
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

  /**
   * Runs the base input setup first, then overrides focus and input type, so a tap only reaches
   * the listener and never starts text entry.
   */
  override fun initInput(inputET: EditText) {
    super.initInput(inputET)

    inputET.setOnClickListener(onInputClickListener)
    inputET.isFocusable = false
    inputET.isFocusableInTouchMode = false
    inputET.inputType = InputType.TYPE_NULL
    inputET.setTextColor(Color.LTGRAY)
  }
}
