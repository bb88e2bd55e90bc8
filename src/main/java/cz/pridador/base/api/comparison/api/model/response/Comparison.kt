/*
 * Serializable response root that holds the whole comparison as a list of groups.
 */
package cz.pridador.base.api.comparison.api.model.response

import kotlinx.serialization.Serializable

@Serializable
class Comparison(
    val groups: List<ComparisonGroup>
)
