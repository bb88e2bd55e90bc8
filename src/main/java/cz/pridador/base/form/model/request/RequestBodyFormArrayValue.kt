/*
 * Sends a named list of nested forms. In both JSON builders, each Form becomes its own object,
 * filled by the request-body values that requestBodyList derives from the form's values. These
 * objects form an array under the name, e.g. "items": [{"a":1},{"a":2}]. For URL queries, the
 * pairs of every form are flattened into one list with no array name or index, so two forms that
 * each have field a give a=1 followed by a=2.
 */
package cz.pridador.base.form.model.request

import cz.pridador.base.form.api.requestBodyList
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.utils.form.model.data.Form
import io.ktor.client.request.forms.formData
import io.ktor.http.content.PartData
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MultipartBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestBodyFormArrayValue(
    name: String,
    value: List<Form>
) : RequestBodyValue<List<Form>>(name, value) {

    @Throws(JSONException::class)
    override fun addToJsonObject(jsonObject: JSONObject) {
        jsonObject.put(
            name,
            JSONArray().apply {
                // map builds every object first, then forEach appends them, so the array keeps the
                // list's order.
                value.map {
                    JSONObject().apply {
                        it.values.requestBodyList().forEach { value ->
                            value.addToJsonObject(this)
                        }
                    }
                }.forEach {
                    put(it)
                }
            }
        )
    }

    override fun addToKtorJsonObject(jsonObject: JsonObjectBuilder) {
        jsonObject.put(
            name,
            buildJsonArray {
                value.map {
                    buildJsonObject {
                        // Inside buildJsonObject, this is the nested builder, so each value writes
                        // into its own form's object and not the outer one.
                        it.values.requestBodyList().forEach { value ->
                            value.addToKtorJsonObject(this)
                        }
                    }
                }.forEach {
                    add(it)
                }
            }
        )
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
        // shouldEncode is passed down unchanged to every nested value.
        return value
            .map { form ->
                form.values.requestBodyList()
                    .map { it.getUrlQueryBody(shouldEncode) }
                    .flatten()
            }
            .flatten()
    }
}
