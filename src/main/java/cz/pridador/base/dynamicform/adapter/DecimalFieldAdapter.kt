package cz.pridador.base.dynamicform.adapter

import android.text.InputType
import android.widget.EditText
import cz.pridador.base.dynamicform.model.data.DynamicFormValue

/**
 * Class for fields holding a [DynamicFormValue.Decimal] values.
 *
 * @param onTextChanged conditionally invoked when text in the editText changes.
 */
internal class DecimalFieldAdapter(
    onTextChanged: ((DynamicFormValue.Decimal, String) -> Unit),
) : BaseInputAdapter<DynamicFormValue.Decimal>(onTextChanged) {

    /** Sets correct [InputType] for decimal numbers */
    override val inputInitializer: EditText.(DynamicFormValue.Decimal) -> Unit = {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
