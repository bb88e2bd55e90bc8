/*
 * Serializable block of comparison parameters gathered under a numeric id and a name.
 */
package cz.pridador.base.api.comparison.api.model.response

import kotlinx.serialization.Serializable

@Serializable
class ComparisonParameterGroup(
    val groupId: Int,
    val groupName: String,
    val parameters: List<ComparisonParameter>
)
