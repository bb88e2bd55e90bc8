package cz.pridador.base.form.model.request

import org.json.JSONException
import org.json.JSONObject

/**
 * Implemented by request values that write themselves into one shared org.json object.
 */
interface JsonBodyPartOkHttp {
    /**
     * Adds data of the Form to the given JSON Object
     *
     * @param jsonObject JSON object the data is put into
     */
    @Throws(JSONException::class)
    fun addToJsonObject(jsonObject: JSONObject)
}
