/*
 * Describes a serializable form response item carrying an optional integer value with optional min
 * and max bounds, typed as both Value<Int> and NumericalValue<Int>.
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.Serializable

/**
 * Only value, isValid and validationError can be reassigned after construction; omitted arguments
 * take defaults, such as semanticItemType "common" and isRequired true.
 */
@Serializable
class IntegerValue(
    override val itemType: String,
    override val label: String? = null,
    override val name: String,
    override val semanticItemType: String? = "common",
    override val isHidden: Boolean = false,
    override var isValid: Boolean = true,
    override var validationError: String? = null,
    override val isRequired: Boolean = true,
    override val isEditable: Boolean = true,
    override val placeholder: String? = null,
    override var value: Int? = null,
    override val min: Int? = null,
    override val max: Int? = null,
) : Value<Int>, NumericalValue<Int>
