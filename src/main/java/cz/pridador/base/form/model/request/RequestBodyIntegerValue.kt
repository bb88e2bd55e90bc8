/*
 * Sends one named Int. It goes out as a JSON number in both JSON builders. In OkHttp multipart and
 * the single URL query pair it goes out as decimal text, for example 42 as "42". Ktor multipart
 * gets it through the number overload of append. shouldEncode does not change the output, and the
 * helper is unused.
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

class RequestBodyIntegerValue(
    name: String,
    value: Int
) : RequestBodyValue<Int>(name, value) {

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
