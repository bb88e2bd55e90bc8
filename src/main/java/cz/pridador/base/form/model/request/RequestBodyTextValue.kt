/*
 * Writes one named string into each request format that the base type supports, always as a single
 * entry: a JSON string, one multipart part or one query pair.
 */
package cz.pridador.base.form.model.request

import cz.pridador.base.form.util.FileUploadHelper
import io.ktor.client.request.forms.formData
import io.ktor.http.content.PartData
import java.net.URLEncoder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MultipartBody
import org.json.JSONObject

/**
 * Represents request body with text representation.
 */
internal class RequestBodyTextValue(name: String, value: String) : RequestBodyValue<String>(name, value) {

    override fun addToJsonObject(jsonObject: JSONObject) {
        jsonObject.put(name, value)
    }

    override fun addToKtorJsonObject(jsonObject: JsonObjectBuilder) {
        jsonObject.put(name, JsonPrimitive(value))
    }

    /**
     * An empty string still adds a part, unlike an empty list in the array variant.
     */
    override fun addToMultipartForm(requestBodyUtils: FileUploadHelper, builder: MultipartBody.Builder) {
        builder.addFormDataPart(name, value)
    }

    override fun getMultipartData(requestBodyUtils: FileUploadHelper): List<PartData> = formData {
        append(name, value)
    }

    /**
     * With encoding on, "a&b c" becomes a%26b+c, so the value cannot split the query. The name is
     * left as it is.
     */
    override fun getUrlQueryBody(shouldEncode: Boolean): List<Pair<String, String>> =
            listOf(name to (if (shouldEncode) URLEncoder.encode(value, "UTF-8") else value))
}
