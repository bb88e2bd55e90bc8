/*
 * Models a serializable form field that holds an optional decimal value with optional bounds,
 * where value, validity and validation error can change after creation.
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take these defaults, so only itemType and name must be given;
 * semanticItemType falls back to "common" but an explicit null is kept.
 */
@Serializable
class DecimalValue(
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
    override var value: Double? = null,
    override val min: Double? = null,
    override val max: Double? = null
) : Value<Double>, NumericalValue<Double>
