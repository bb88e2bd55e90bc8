/*
 * Serializable named comparison parameter whose list of values may contain null entries.
 */
package cz.pridador.base.api.comparison.api.model.response

import kotlinx.serialization.Serializable

@Serializable
class ComparisonParameter(
    val name: String,
    val values: List<String?>
)
