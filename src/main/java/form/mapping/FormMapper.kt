package form.mapping

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta

/**
 * Values with no mapping are dropped from the list, and a missing title becomes an empty string.
 */
fun cz.pridador.base.utils.form.model.response.Form.toData(): Form =
    Form(
        meta = Meta(meta),
        values = values.mapNotNull { it.toData() },
        title = title ?: "",
        isValid = isValid,
    )

/**
 * The mapping above under the name its Java-style callers use.
 */
object FormMapper {
    fun toData(form: cz.pridador.base.utils.form.model.response.Form): Form = form.toData()
}
