/*
 * Converts a response parameter group into the data model, renaming groupId to id and converting
 * each parameter with the ComparisonParameter response constructor, so null values inside
 * parameters are dropped.
 */
package cz.pridador.base.api.comparison.api.model.data

data class ComparisonParameterGroup(
    val id: Int,
    val groupName: String,
    val parameters: List<ComparisonParameter>,
) {
    internal constructor(response: cz.pridador.base.api.comparison.api.model.response.ComparisonParameterGroup) : this(
        id = response.groupId,
        groupName = response.groupName,
        parameters = response.parameters.map(::ComparisonParameter),
    )
}
