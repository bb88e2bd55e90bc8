/*
 * Sends one named Double. It goes out as a JSON number in both JSON builders and as
 * Double.toString text in OkHttp multipart and the URL query. Ktor multipart gets it through the
 * number overload of append. Kotlin's toString keeps the decimal point, so 2.0 is sent as "2.0"
 * rather than "2", and values from 1.0E7 upward switch to exponent form. shouldEncode and the
 * helper are ignored.
 */
package cz.pridador.base.form.model.request

import cz.pridador.base.form.util.FileUploadHelper
import io.ktor.client.request.forms.formData
import io.ktor.http.content.PartData
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject

class RequestBodyDecimalValue(
    name: String,
    value: Double
) : RequestBodyValue<Double>(name, value) {

    @Throws(JSONException::class)
    override fun addToJsonObject(jsonObject: JSONObject) {
        jsonObject.put(name, value)
    }

    override fun addToKtorJsonObject(jsonObject: JsonObjectBuilder) {
        jsonObject.put(name, JsonPrimitive(value))
    }

    override fun addToMultipartForm(
        requestBodyUtils: FileUploadHelper,
        builder: MultipartBody.Builder
    ) {
        builder.addFormDataPart(
            name,
            value.toString()
        )
    }

    override fun getMultipartData(
        requestBodyUtils: FileUploadHelper
    ): List<PartData> = formData {
        append(name, value)
    }

    override fun getUrlQueryBody(shouldEncode: Boolean): List<Pair<String, String>> {
        return listOf(
            name to value.toString()
        )
    }
}
