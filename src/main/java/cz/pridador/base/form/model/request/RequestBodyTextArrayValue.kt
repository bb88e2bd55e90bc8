/*
 * Writes a named list of strings into each request format that the base type supports. It becomes
 * a JSON array for the org.json and kotlinx builders, one repeated part per element for OkHttp and
 * Ktor multipart, and indexed pairs for a URL query. The list order is kept in every output.
 */
package cz.pridador.base.form.model.request

import cz.pridador.base.form.util.FileUploadHelper
import io.ktor.client.request.forms.formData
import io.ktor.http.content.PartData
import java.net.URLEncoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents request body with text array representation.
 */
internal class RequestBodyTextArrayValue(name: String, value: List<String>) : RequestBodyValue<List<String>>(name, value) {

    override fun addToJsonObject(jsonObject: JSONObject) {
        jsonObject.put(name, JSONArray(value))
    }

    override fun addToKtorJsonObject(jsonObject: JsonObjectBuilder) {
        jsonObject.put(
                name, JsonArray(
                value.map {
                    JsonPrimitive(it)
                }
            )
        )
    }
    /**
     * Each element becomes its own part under the same name, so the receiver sees the name
     * repeated. An empty list adds nothing.
     */
    override fun addToMultipartForm(requestBodyUtils: FileUploadHelper, builder: MultipartBody.Builder) {
        if (value.isNotEmpty()) {
            value.forEach { value ->
                builder.addFormDataPart(name, value)
            }
        }
    }

    override fun getMultipartData(requestBodyUtils: FileUploadHelper): List<PartData> =
        if (value.isNotEmpty()) {
            formData {
                value.forEach { value ->
                    append(name, value)
                }
            }
        } else emptyList()

    /**
     * For name "tags" and the list ["a b", "c"] with encoding on, this yields tags[0] to a+b and
     * tags[1] to c. Only the values are encoded, never the bracketed key.
     */
    override fun getUrlQueryBody(shouldEncode: Boolean): List<Pair<String, String>> =
            value.mapIndexed { index, value ->
                "$name[$index]" to (if (shouldEncode) URLEncoder.encode(value, "UTF-8") else value)
            }
}
