/*
 * Groups request-body values under one name. The JSON methods nest them as an object, e.g.
 * "address": {"city": "x", "zip": 1}, with each child writing itself into the inner builder. The
 * query method drops the section name and returns the children's pairs one after another in list
 * order, passing shouldEncode through, so an empty section adds no pairs.
 */
package cz.pridador.base.form.model.request

import cz.pridador.base.form.util.FileUploadHelper
import io.ktor.http.content.PartData
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject

class RequestBodySectionValue(
    name: String,
    value: List<RequestBodyValue<*>>
) : RequestBodyValue<List<RequestBodyValue<*>>>(name, value) {

    @Throws(JSONException::class)
    override fun addToJsonObject(jsonObject: JSONObject) {
        jsonObject.put(
            name,
            JSONObject().apply {
                value.forEach {
                    it.addToJsonObject(this)
                }
            }
        )
    }

    override fun addToKtorJsonObject(jsonObject: JsonObjectBuilder) {
        jsonObject.put(
            name,
            buildJsonObject {
                value.forEach {
                    it.addToKtorJsonObject(this)
                }
            }
        )
    }

    override fun addToMultipartForm(
        requestBodyUtils: FileUploadHelper,
        builder: MultipartBody.Builder
    ) {
        TODO("not implemented")
    }

    override fun getMultipartData(requestBodyUtils: FileUploadHelper): List<PartData> {
        TODO("Not yet implemented")
    }

    override fun getUrlQueryBody(shouldEncode: Boolean): List<Pair<String, String>> {
        val list = ArrayList<Pair<String, String>>()
        value.forEach {
            list.addAll(it.getUrlQueryBody(shouldEncode))
        }
        return list
    }
}
