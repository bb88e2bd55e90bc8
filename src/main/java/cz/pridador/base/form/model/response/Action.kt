package cz.pridador.base.form.model.response

import cz.pridador.base.utils.form.model.response.Form
import kd.c_2
import kotlinx.serialization.Serializable

/**
 * Represents action.
 */
@Serializable
internal class Action(
        val form: Form,
        @c_2("name")
        val title: String?,
        val enabled: Boolean?
)
