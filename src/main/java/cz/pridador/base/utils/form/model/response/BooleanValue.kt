/*
 * A serializable boolean form field with flags for visibility, editing and requirement, and a
 * nullable value.
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.Serializable

/**
 * Only isValid, validationError and value are var, so they can change after construction; value is
 * null until set.
 */
@Serializable
class BooleanValue(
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
	override var value: Boolean? = null,
) : Value<Boolean>
