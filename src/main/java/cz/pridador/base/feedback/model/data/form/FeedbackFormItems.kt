/*
 * Bundles the pieces of a feedback form: texts, form values, attachments and product info. Every
 * property defaults to null, so callers set only the parts they have.
 */
package cz.pridador.base.feedback.model.data.form

import cz.pridador.base.utils.form.model.data.Value

data class FeedbackFormItems(
    val title: String? = null,
    val description: String? = null,
    val email: Value.TextValue? = null,
    val comment: Value.TextValue? = null,
    val attachment: AttachmentItems? = null,
    val button: String? = null,
    val productName: String? = null,
    val productImgUrl: String? = null,
    val options: List<Value.BooleanValue>? = null,
    val reason: Value.SetValue? = null,
)
