package cz.pridador.base.form.model.response

import cz.pridador.base.utils.form.model.response.Form
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Represents action.
 */
@Serializable
class Action(
        val form: Form,
        @SerializedName("name")
        val title: String?,
        val enabled: Boolean?
)
