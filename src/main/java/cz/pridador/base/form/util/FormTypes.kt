package cz.pridador.base.form.util

import cz.pridador.base.form.model.response.DateTimeValueDeserializer
import cz.pridador.base.form.model.response.DecimalValueDeserializer
import cz.pridador.base.form.model.response.ErrorMessageResponseDeserializer
import cz.pridador.base.form.model.response.FormDeserializer
import cz.pridador.base.form.model.response.IntegerValueDeserializer
import cz.pridador.base.form.model.response.SetValueDeserializer
import cz.pridador.base.form.model.response.TextValueDeserializer
import cz.pridador.base.form.model.response.ValueDeserializer
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.response.DateTimeValue
import cz.pridador.base.utils.form.model.response.DecimalValue
import cz.pridador.base.utils.form.model.response.Form
import cz.pridador.base.utils.form.model.response.IntegerValue
import cz.pridador.base.utils.form.model.response.SetValue
import cz.pridador.base.utils.form.model.response.TextValue
import cz.pridador.base.utils.form.model.response.Value

import jd.g_2

/**
 * Registers one deserializer for each form response type. Each concrete Value subtype gets its own
 * entry next to Value itself. The chained calls end in g_2, which this function returns.
 */
fun g_2.registerFormTypes(): g_2 {
    return c(Form::class.java, FormDeserializer())
        .c(Value::class.java, ValueDeserializer())
        .c(IntegerValue::class.java, IntegerValueDeserializer())
        .c(DecimalValue::class.java, DecimalValueDeserializer())
        .c(DateTimeValue::class.java, DateTimeValueDeserializer())
        .c(SetValue::class.java, SetValueDeserializer())
        .c(TextValue::class.java, TextValueDeserializer())
        .c(ErrorMessageResponse::class.java, ErrorMessageResponseDeserializer())
}
