/*
 * Sends one named boolean in every request format. It goes out as a JSON boolean in both the
 * org.json and kotlinx builders. In OkHttp multipart, Ktor multipart and URL query pairs it goes
 * out as the text "true" or "false". The helper argument is not used here, and shouldEncode does
 * not change the output, so a query always gets exactly one pair, such as ("agree", "true").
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

class RequestBodyBooleanValue(
    name: String,
    value: Boolean
) : RequestBodyValue<Boolean>(name, value) {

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
        append(name, value.toString())
    }

    override fun getUrlQueryBody(shouldEncode: Boolean): List<Pair<String, String>> {
        return listOf(
            name to value.toString()
        )
    }
}
