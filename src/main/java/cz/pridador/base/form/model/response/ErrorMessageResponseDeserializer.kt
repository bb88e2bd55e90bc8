package cz.pridador.base.form.model.response

import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import java.lang.reflect.Type
import jd.j_2
import jd.k_2
import jd.l_2
import jd.m_2

/**
 * Deserializer of [ErrorMessageResponse].
 *
 */
class ErrorMessageResponseDeserializer : k_2<ErrorMessageResponse> {
    override fun deserialize(
            json: l_2?,
            typeOfT: Type,
            context: j_2,
    ): ErrorMessageResponse? {
        if (json == null) return null

        val jsonObject = json.k() ?: return null

        // Tries "message" first and falls back to "Message". An m_2 element under either key
        // counts as absent. The result is null only when neither key gives a value.
        val message = jsonObject.F("message")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()
                ?: jsonObject.F("Message")
                        ?.let {
                            if (it is m_2) null else it
                        }
                        ?.s()
                ?: return null

        return ErrorMessageResponse(message = message)
    }
}
