package cz.pridador.base.form.model.response

import cz.pridador.base.utils.form.model.response.DecimalValue
import java.lang.reflect.Type
import jd.j_2
import jd.k_2
import jd.l_2
import jd.m_2

/**
 * Deserializer of [DecimalValue].
 *
 */
class DecimalValueDeserializer : k_2<DecimalValue> {
    /**
     * Returns null instead of throwing when the input is null, k() gives null, or itemType or name
     * is absent.
     */
    override fun deserialize(
            json: l_2?,
            typeOfT: Type,
            context: j_2,
    ): DecimalValue? {
        if (json == null) return null

        val jsonObject = json.k() ?: return null

        // itemType and name are the only required keys. Each field maps an m_2 element to null, so
        // it counts the same as a missing key.
        val itemType = jsonObject.F("itemType")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()
                ?: return null

        val label = jsonObject.F("label")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()

        val name = jsonObject.F("name")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()
                ?: return null

        // A missing or m_2 semanticItemType becomes "common".
        val semanticItemType = jsonObject.F("semanticItemType")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()
                // default value
                ?: "common"

        // value, min and max are read with f(), unlike the text fields, which use s(). Each stays
        // null when absent, and nothing checks that value lies within min and max.
        val value = jsonObject.F("value")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.f()

        // The flags default to not hidden, valid, required and editable, so a bare item with only
        // itemType and name is a required, editable input.
        val isHidden = jsonObject.F("isHidden")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.a()
                // default value
                ?: false

        val isValid = jsonObject.F("isValid")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.a()
                // default value
                ?: true

        val isRequired = jsonObject.F("isRequired")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.a()
                // default value
                ?: true

        val isEditable = jsonObject.F("isEditable")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.a()
                // default value
                ?: true

        val validationError = jsonObject.F("validationError")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()

        val placeholder = jsonObject.F("placeholder")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()

        val min = jsonObject.F("min")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.f()

        val max = jsonObject.F("max")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.f()

        return DecimalValue(
                itemType = itemType,
                label = label,
                name = name,
                semanticItemType = semanticItemType,
                isHidden = isHidden,
                isValid = isValid,
                validationError = validationError,
                isRequired = isRequired,
                isEditable = isEditable,
                placeholder = placeholder,
                value = value,
                min = min,
                max = max,
        )
    }
}
