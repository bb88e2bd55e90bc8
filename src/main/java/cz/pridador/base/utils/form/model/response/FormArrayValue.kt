/*
 * Describes a serializable form field whose value is a nullable list of nested Form objects, with
 * defaults of visible, valid, required, editable and semantic type "common".
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer; isValid, validationError and value
 * are var, so they can change after decoding.
 */
@Serializable
class FormArrayValue(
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
    override var value: List<Form>? = null,
) : Value<List<Form>?>
