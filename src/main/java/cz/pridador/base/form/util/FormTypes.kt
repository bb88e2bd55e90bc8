/*
 * Hooks the custom form deserializers into a Gson builder, so forms, their typed values and error
 * message responses are parsed by those classes rather than by Gson's reflective defaults.
 */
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

import com.google.gson.GsonBuilder

/**
 * Registers one deserializer for each form response type. Each concrete Value subtype gets its own
 * entry next to Value itself. The chained calls return the GsonBuilder, which this function returns.
 */
fun GsonBuilder.registerFormTypes(): GsonBuilder {
    // registerTypeAdapter matches the exact registered type and not its subclasses. A field
    // declared as Value uses ValueDeserializer, while one declared as IntegerValue uses
    // IntegerValueDeserializer. A new Value subtype parsed directly therefore needs its own line
    // here.
    return registerTypeAdapter(Form::class.java, FormDeserializer())
        .registerTypeAdapter(Value::class.java, ValueDeserializer())
        .registerTypeAdapter(IntegerValue::class.java, IntegerValueDeserializer())
        .registerTypeAdapter(DecimalValue::class.java, DecimalValueDeserializer())
        .registerTypeAdapter(DateTimeValue::class.java, DateTimeValueDeserializer())
        .registerTypeAdapter(SetValue::class.java, SetValueDeserializer())
        .registerTypeAdapter(TextValue::class.java, TextValueDeserializer())
        .registerTypeAdapter(ErrorMessageResponse::class.java, ErrorMessageResponseDeserializer())
}
