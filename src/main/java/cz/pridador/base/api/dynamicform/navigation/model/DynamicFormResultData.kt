/*
 * Wraps a list of form values in one serializable object so they encode as a unit.
 */
package cz.pridador.base.api.dynamicform.navigation.model

import cz.pridador.base.utils.form.model.data.Value
import kotlinx.serialization.Serializable

@Serializable
data class DynamicFormResultData(
    val data: List<Value>,
) {
    companion object {
        internal const val TAG = "resultData"
    }
}
