/*
 * Models a serializable text form field as a Value<String> whose value and validation state can
 * change after construction; the companion builds read-only key-value fields.
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.Serializable

@Serializable
class TextValue(
    override val itemType: String,
    override val label: String? = null,
    override val name: String,
    override val semanticItemType: String? = Value.SemanticItemType.COMMON,
    override val isHidden: Boolean = false,

    override var isValid: Boolean = true,
    override var validationError: String? = null,

    override val isRequired: Boolean = true,
    override val isEditable: Boolean = true,
    override val placeholder: String? = null,
    override var value: String? = null,
    val min: Int? = null,
    val max: Int? = null
) : Value<String> {
    companion object {
        /**
         * Only itemType, name and value are set, with editing off; other fields keep their
         * defaults, so the field still counts as required.
         */
        fun simpleKeyValue(name: String, value: String): TextValue {
            return TextValue(
                itemType = Value.ItemType.STRING,
                name = name,
                isEditable = false,
                value = value
            )
        }
    }
}
