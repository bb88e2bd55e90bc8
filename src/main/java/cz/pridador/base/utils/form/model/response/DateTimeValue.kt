/*
 * Describes one date-time form field as a serializable Value<String>, with dateOnly computed from
 * semanticItemType instead of stored.
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.Serializable

/**
 * The value and both date bounds are optional plain strings, and nothing here parses them or
 * compares them.
 */
@Serializable
public class DateTimeValue(
    override val itemType: String,
    override val label: String? = null,
    override val name: String,
    override val semanticItemType: String? = "common",
    override val isHidden: Boolean = false,
    override val isValid: Boolean = true,
    override val validationError: String? = null,
    override val isRequired: Boolean = true,
    override val isEditable: Boolean = true,
    override val placeholder: String? = null,
    override val value: String? = null,
    public val minimumDate: String? = null,
    public val maximumDate: String? = null,
): Value<String> {

    /**
     * True only for "date"; the default "common" or null gives false, and having no backing field
     * it is not serialized.
     */
    public val dateOnly: Boolean
        get() = semanticItemType == "date"

}
