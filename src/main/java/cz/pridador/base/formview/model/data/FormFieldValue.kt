/*
 * Holds one form field's text value with an optional tag.
 */
package cz.pridador.base.formview.model.data

data class FormFieldValue(val tag: String?, val value: String)
