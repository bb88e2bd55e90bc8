/*
 * Declares the shared contract of form fields, each with a type, a name, a nullable typed value
 * and flags for editing, visibility, requirement and validity, plus string constants for item
 * types and semantic hints.
 */
package cz.pridador.base.utils.form.model.response

interface Value<T> {

    val itemType: String
    val label: String?
    val name: String
    val placeholder: String?
    val semanticItemType : String?
    val validationError: String?
    val value: T?

    val isEditable: Boolean
    val isHidden: Boolean
    val isRequired: Boolean
    val isValid: Boolean

    /**
     * Strings stored in itemType; TextValue.simpleKeyValue uses STRING.
     */
    object ItemType {
        const val DATE = "dateTime"

        const val FORM_ARRAY = "objectArray"
        const val SUBMIT_BUTTON = "submitButton"

        const val STRING = "string"
        const val DECIMAL = "decimal"

        const val INTEGER = "integer"
        const val BOOLEAN = "boolean"
        const val ATTACHMENTS = "attachments"
        const val SET = "set"
        const val BLOB_ATTACHMENT = "blobAttachment"
    }

    /**
     * Values for semanticItemType, where TextValue defaults to COMMON.
     */
    object SemanticItemType {
        const val COMMON = "common"
        const val DATE = "date"
        const val PASSWORD = "password"
        const val EMAIL = "email"
        const val TEXT_AREA = "textArea"
        const val PHONE = "phone"
        const val IMAGE = "image"
    }

    companion object {
        const val TAG = "cz.pridador.base.model.Value"
    }

}
