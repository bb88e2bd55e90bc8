/*
 * Serializable response that pairs a Descriptor self-reference with a response Form, implementing
 * SelfEntity.
 */
package cz.pridador.base.utils.action.model.response

import cz.pridador.base.utils.form.model.response.Form
import kotlinx.serialization.Serializable

@Serializable
data class SelfForm(
    override val self: Descriptor,
    val form: Form,
): SelfEntity
