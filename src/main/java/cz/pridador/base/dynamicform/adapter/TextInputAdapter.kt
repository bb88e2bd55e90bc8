/*
 * Configures the text field that BaseInputAdapter shows for DynamicFormValue.Text items, based on
 * each item's semantic type. Edits are reported through the onTextChanged callback, which is
 * handed straight to the base class. This class adds only the per-type keyboard and layout setup.
 */
package cz.pridador.base.dynamicform.adapter

import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value.TextValue

internal class TextInputAdapter(
    onTextChanged: (DynamicFormValue.Text, String) -> Unit
) : BaseInputAdapter<DynamicFormValue.Text>(onTextChanged) {

    /**
     * This is an EditText receiver lambda, so inputType, gravity and the setters act on the field
     * being set up.
     */
    override val inputInitializer: EditText.(DynamicFormValue.Text) -> Unit = { text ->
        when (text.value.semanticItemType) {
            TextValue.Type.EMAIL -> {
                inputType =
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            TextValue.Type.PASSWORD -> {
                inputType =
                    InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            TextValue.Type.PHONE -> {
                inputType =
                    InputType.TYPE_TEXT_VARIATION_NORMAL or
                        InputType.TYPE_CLASS_PHONE
            }
            TextValue.Type.TEXT -> {
                inputType =
                    InputType.TYPE_TEXT_VARIATION_NORMAL or
                        InputType.TYPE_CLASS_TEXT
            }
            TextValue.Type.TEXT_AREA -> {
                inputType =
                    InputType.TYPE_TEXT_VARIATION_NORMAL or
                        InputType.TYPE_CLASS_TEXT
                // This must come after the inputType assignment, because setSingleLine(false) adds
                // the multi-line flag to a text-class input type, and assigning inputType
                // afterwards would drop it.
                setSingleLine(false)
                setLines(5)
                // In a five-line box, text starts at the top-left corner instead of being centred
                // vertically.
                gravity =
                    Gravity.TOP or Gravity.START
            }
            else -> {
                // Do nothing
            }
        }
    }
}
