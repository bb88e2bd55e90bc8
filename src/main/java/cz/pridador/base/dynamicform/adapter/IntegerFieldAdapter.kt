package cz.pridador.base.dynamicform.adapter

import android.text.InputType
import android.widget.EditText
import cz.pridador.base.dynamicform.model.data.DynamicFormValue

/**
 * Class for fields holding a [DynamicFormValue.Integer] values.
 *
 * @param onTextChanged conditionally invoked when text in the editText changes.
 */
internal class IntegerFieldAdapter(
    onTextChanged: ((DynamicFormValue.Integer, String) -> Unit),
) : BaseInputAdapter<DynamicFormValue.Integer>(onTextChanged) {

    /** Sets correct [InputType] for integers */
    override val inputInitializer: EditText.(DynamicFormValue.Integer) -> Unit = {
        inputType = InputType.TYPE_CLASS_NUMBER
    }
}
