package cz.pridador.base.form.model.response

import cz.pridador.base.utils.form.model.response.DateTimeValue
import java.lang.reflect.Type
import jd.j_2
import jd.k_2
import jd.l_2
import jd.m_2

/**
 * Deserializer of [DateTimeValue].
 *
 */
class DateTimeValueDeserializer : k_2<DateTimeValue> {
    /**
     * Returns null instead of throwing when the input is null, k() gives null, or itemType or name
     * is absent.
     */
    override fun deserialize(
            json: l_2?,
            typeOfT: Type,
            context: j_2,
    ): DateTimeValue? {

        if (json == null) return null

        val jsonObject = json.k() ?: return null

        // Every field first maps an m_2 element to null, so such an element counts as an absent
        // key and falls to its default.
        val itemType = jsonObject.F("itemType")?.let {
            if (it is m_2) null else it
        }
                ?.s()
                ?: return null

        val name = jsonObject.F("name")?.let {
            if (it is m_2) null else it
        }
                ?.s()
                ?: return null

        // Only itemType and name are required. All other fields are optional, and semanticItemType
        // falls back to "common".
        val semanticItemType = jsonObject.F("semanticItemType")?.let {
            if (it is m_2) null else it
        }
                ?.s()
                // default value
                ?: "common"

        // value, minimumDate and maximumDate stay as the strings from s(). They are not parsed
        // here, and nothing checks that value lies between the two dates.
        val value = jsonObject.F("value")?.let {
            if (it is m_2) null else it
        }
                ?.s()

        val minimumDate = jsonObject.F("minimumDate")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()

        val maximumDate = jsonObject.F("maximumDate")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()

        val label = jsonObject.F("label")
                ?.let {
                    if (it is m_2) null else it
                }
                ?.s()

        // The flags default to not hidden, valid, required and editable.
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

        // This reads the key "Editable". When it is absent or m_2, the field counts as editable.
        val isEditable = jsonObject.F("Editable")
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

        return DateTimeValue(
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
                maximumDate = maximumDate,
                minimumDate = minimumDate,
        )
    }
}
